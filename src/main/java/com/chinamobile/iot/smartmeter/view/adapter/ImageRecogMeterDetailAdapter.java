/*
 * Lists image-recognised meter readings, showing a date and a whole-number value per row with
 * either a photo icon or an edit icon. setData colours the text by type and shows only the photo
 * icon when the row has a photo URL, otherwise only the edit icon. Taps on either icon go to the
 * matching method of the OnClickMeterDetailListener given at construction. When that listener is
 * null, taps do nothing.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinamobile.iot.domain.model.DayElectricQuantify;
import com.chinamobile.iot.smartmeter.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ImageRecogMeterDetailAdapter extends RecyclerArrayAdapter<DayElectricQuantify> {
    public interface OnClickMeterDetailListener {
        void onClickItemEditBtn(DayElectricQuantify data);
        void onClickItemPhotoBtn(DayElectricQuantify data);
    }

    private OnClickMeterDetailListener listener;

    public ImageRecogMeterDetailAdapter(Context context, OnClickMeterDetailListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.day_electric_quantify_layout, parent, false);
        return new ImageRecogMeterViewHolder(view);
    }

    class ImageRecogMeterViewHolder extends BaseViewHolder<DayElectricQuantify> {
        final TextView date;
        final TextView value;
        final ImageView editBtn;
        final ImageView photoBtn;

        public ImageRecogMeterViewHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.date);
            value = (TextView) itemView.findViewById(R.id.value);
            editBtn = (ImageView) itemView.findViewById(R.id.edit_btn);
            photoBtn = (ImageView) itemView.findViewById(R.id.photo_btn);
        }

        @Override
        public void setData(DayElectricQuantify data) {
            date.setText(data.getDate());
            // The cast truncates toward zero, so 12.9 shows as 12.
            value.setText(String.valueOf((int)data.getValue()));
            int type = data.getType();
            // Types 0 and 3 get the edit colour. Every other type gets the normal colour.
            if (type == 0 || type == 3) {
                date.setTextColor(getContext().getResources().getColor(R.color.colorEditValueTxt));
                value.setTextColor(getContext().getResources().getColor(R.color.colorEditValueTxt));
            }  else {
                date.setTextColor(getContext().getResources().getColor(R.color.colorValueTxt));
                value.setTextColor(getContext().getResources().getColor(R.color.colorValueTxt));
            }

            // Only one icon shows at a time: the photo icon when a URL exists, otherwise the edit
            // icon. GONE removes the hidden one from the layout.
            if (TextUtils.isEmpty(data.getPhotoUrl())) {
                photoBtn.setVisibility(View.GONE);
                editBtn.setVisibility(View.VISIBLE);
            } else {
                photoBtn.setVisibility(View.VISIBLE);
                editBtn.setVisibility(View.GONE);
            }
            // Both click handlers are rebuilt on each bind, so a recycled row reports the item it
            // currently shows.
            editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickItemEditBtn(data);
                    }
                }
            });

            photoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClickItemPhotoBtn(data);
                    }
                }
            });
        }
    }
}
