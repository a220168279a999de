/*
 * Shows a list of daily meter readings, one date and value per row, drawing on one of three
 * value/type pairs in each DayElectricQuantify. OnCreateViewHolder inflates the shared row layout,
 * and the holder's setData picks the pair by loop, formats the value and sets colours and the edit
 * icon from the type. A tap on the icon goes to the OnClickEditListener given to the constructor.
 * If that listener is null, the tap opens ViewInstallPictureActivity with the row's photo URL, but
 * only when the URL is non-empty.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinamobile.iot.domain.model.DayElectricQuantify;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.activity.ViewInstallPictureActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.Locale;

public class DayElectricQuantityAdapter extends RecyclerArrayAdapter<DayElectricQuantify> {

    /**
     * Receives the row's data when its edit icon is tapped. Without one, a tap opens the row's
     * photo instead.
     */
    public interface OnClickEditListener {
        void onClickItemEditBtn(DayElectricQuantify data);
    }

    private OnClickEditListener editListener;
    /**
     * Chooses which value/type pair each row shows. 2 picks the second pair, 3 the third, and any
     * other number the first.
     */
    private final int loop;

    public DayElectricQuantityAdapter(Context context, OnClickEditListener editListener, int loop) {
        super(context);
        this.editListener = editListener;
        this.loop = loop;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.day_electric_quantify_layout, parent, false);
        return new DayElectricQuantifyViewHolder(view);
    }

    class DayElectricQuantifyViewHolder extends BaseViewHolder<DayElectricQuantify> {
        final TextView date;
        final TextView value;
        final ImageView editBtn;

        public DayElectricQuantifyViewHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.date);
            value = (TextView) itemView.findViewById(R.id.value);
            editBtn = (ImageView) itemView.findViewById(R.id.edit_btn);
        }

        @Override
        public void setData(DayElectricQuantify data) {
            date.setText(data.getDate());

            // Start from the first pair so that any loop other than 2 or 3 falls back to it.
            float valueCur = data.getValue();
            int typeCur = data.getType();
            if (loop == 2) {
                valueCur = data.getValue2();
                typeCur = data.getType2();
            } else if (loop == 3) {
                valueCur = data.getValue3();
                typeCur = data.getType3();
            }
            // Two decimals using the device locale, so 3.456 shows as 3.46 with the locale's
            // decimal separator.
            value.setText(String.format(Locale.getDefault(), "%2.2f", valueCur));
            // Type 1 hides the edit icon (INVISIBLE keeps its space) and uses the normal colour.
            // Type 0 shows the icon with the edit colour. Any other type shows the icon with the
            // normal colour.
            if (typeCur == 1) {
                editBtn.setVisibility(View.INVISIBLE);
                date.setTextColor(getContext().getResources().getColor(R.color.colorValueTxt));
                value.setTextColor(getContext().getResources().getColor(R.color.colorValueTxt));
            } else {
                editBtn.setVisibility(View.VISIBLE);
                if (typeCur == 0) {
                    date.setTextColor(getContext().getResources().getColor(R.color.colorEditValueTxt));
                    value.setTextColor(getContext().getResources().getColor(R.color.colorEditValueTxt));
                } else {
                    date.setTextColor(getContext().getResources().getColor(R.color.colorValueTxt));
                    value.setTextColor(getContext().getResources().getColor(R.color.colorValueTxt));
                }
            }

            // The listener is rebuilt on every bind, so a recycled row acts on the data it
            // currently shows.
            editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editListener != null) {
                        editListener.onClickItemEditBtn(data);
                    } else {
                        if (!TextUtils.isEmpty(data.getPhotoUrl())) {
                            Intent intent = new Intent(getContext(), ViewInstallPictureActivity.class);
                            intent.putExtra("key_install_photo_url", data.getPhotoUrl());
                            getContext().startActivity(intent);
                        }
                    }

                }
            });
        }
    }
}
