/*
 * Shows power readings by date, each row displaying one of three raw values chosen by loop.
 * OnCreateViewHolder inflates the shared quantity row layout. The holder's setData prints the
 * chosen value without fixed formatting. When the row has a photo URL, setData also shows the icon
 * and makes it open ViewInstallPictureActivity with that URL. Otherwise the icon is INVISIBLE.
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

/**
 * Function: 电量信息显示
 */

public class NowPowerAdapter extends RecyclerArrayAdapter<DayElectricQuantify> {

    private Context context;
    /**
     * 2 shows value2, 3 shows value3, and any other number shows value.
     */
    private final int loop;

    public NowPowerAdapter(Context context, int loop) {
        super(context);
        this.context = context;
        this.loop = loop;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context)
                .inflate(R.layout.day_electric_quantify_layout, parent, false);
        return new MyHolder(inflate);
    }

    public class MyHolder extends BaseViewHolder<DayElectricQuantify> {
        private TextView time;
        private TextView meter_num;
        private final ImageView imageView;

        public MyHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.date);
            meter_num = (TextView) itemView.findViewById(R.id.value);
            imageView = (ImageView) itemView.findViewById(R.id.edit_btn);
        }

        @Override
        public void setData(final DayElectricQuantify data) {
            time.setText(data.getDate());
            if (loop == 2) {
                // String.valueOf prints the float as it is, so 12.5 shows as "12.5" and there is
                // no fixed number of decimals.
                meter_num.setText(String.valueOf(data.getValue2()));
            } else if (loop == 3) {
                meter_num.setText(String.valueOf(data.getValue3()));
            } else {
                meter_num.setText(String.valueOf(data.getValue()));
            }

            // Only a non-empty photo URL makes the icon visible and tappable. INVISIBLE keeps the
            // icon's space in the row.
            if (!TextUtils.isEmpty(data.getPhotoUrl())) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Started from the row's context. The URL is passed as the extra
                        // key_install_photo_url.
                        Intent i = new Intent(getContext(), ViewInstallPictureActivity.class);
                        i.putExtra("key_install_photo_url", data.getPhotoUrl());
                        getContext().startActivity(i);
                    }
                });
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }


        }
    }
}
