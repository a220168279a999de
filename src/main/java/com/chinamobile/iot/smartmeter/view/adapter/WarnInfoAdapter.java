/*
 * Shows warning records in a recycler list. The adapter inflates the same row layout for every
 * item and wraps it in a holder that looks up its eight text views once. On each bind the holder
 * fills four label views from string resources and four value views from the matching fields of
 * the warning record.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chinamobile.iot.domain.model.WarnInfo;
import com.chinamobile.iot.smartmeter.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class WarnInfoAdapter extends RecyclerArrayAdapter<WarnInfo> {

    public WarnInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses one layout; attachToRoot is false because the
        // recycler adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.warn_info_item_layout, parent, false);
        return new WarnInfoViewHolder(itemView);
    }

    static class WarnInfoViewHolder extends BaseViewHolder<WarnInfo> {

        private TextView meterSnTv;
        private TextView warnTypeTv;
        private TextView warnTimeTv;
        private TextView resourceNameTv;

        private TextView meterSnTvMsg;
        private TextView warnTypeTvMsg;
        private TextView warnTimeTvMsg;
        private TextView resourceNameTvMsg;

        /**
         * Lookups happen once per holder, so setData, which runs again whenever a recycled row is
         * rebound, only sets text.
         */
        public WarnInfoViewHolder(View itemView) {
            super(itemView);
            meterSnTv = (TextView) itemView.findViewById(R.id.meter_sn);
            warnTypeTv = (TextView) itemView.findViewById(R.id.warn_type);
            warnTimeTv = (TextView) itemView.findViewById(R.id.warn_time);
            resourceNameTv = (TextView) itemView.findViewById(R.id.resource_name);

            meterSnTvMsg = (TextView) itemView.findViewById(R.id.meter_sn_message);
            warnTypeTvMsg = (TextView) itemView.findViewById(R.id.warn_type_message);
            warnTimeTvMsg = (TextView) itemView.findViewById(R.id.warn_time_message);
            resourceNameTvMsg = (TextView) itemView.findViewById(R.id.resource_name_message);
        }

        @Override
        public void setData(WarnInfo value) {
            meterSnTv.setText(getContext().getString(R.string.warn_info_meter_sn));
            meterSnTvMsg.setText(value.getMeterSn());

            warnTypeTv.setText(getContext().getString(R.string.warn_info_warn_type));
            // Type and level share one value view, e.g. type A with level 2 shows as A(2); string
            // concatenation turns a null part into the text null.
            warnTypeTvMsg.setText(value.getType() + "(" + value.getLevel() + ")");

            warnTimeTv.setText(getContext().getString(R.string.warn_info_time));
            warnTimeTvMsg.setText(value.getCreateTime());

            resourceNameTv.setText(getContext().getString(R.string.warn_info_res_name));
            resourceNameTvMsg.setText(value.getResourceName());
        }

    }
}
