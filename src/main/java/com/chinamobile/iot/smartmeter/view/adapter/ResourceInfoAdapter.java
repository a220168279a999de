/*
 * Shows each ResourceInfo as four label/value pairs on the warn-info item layout: spot id, spot
 * type name, spot name and area. On every bind the labels come from string resources and the
 * values straight from the model, so a holder can be recycled for any item. The adapter adds no
 * state or click handling of its own; list contents are managed through the RecyclerArrayAdapter
 * base.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chinamobile.iot.domain.model.ResourceInfo;
import com.chinamobile.iot.smartmeter.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ResourceInfoAdapter extends RecyclerArrayAdapter<ResourceInfo> {

    public ResourceInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.warn_info_item_layout, parent, false);
        return new ResourceInfoViewHolder(view);
    }

    /**
     * Static nested holder, so it keeps no reference to the adapter instance.
     */
    static class ResourceInfoViewHolder extends BaseViewHolder<ResourceInfo> {

        /**
         * Label views; their ids come from the warning layout, but setData fills them with
         * resource labels.
         */
        private TextView meterSnTv;
        private TextView warnTypeTv;
        private TextView warnTimeTv;
        private TextView resourceNameTv;

        /**
         * Value views, each paired with the label view of the same prefix.
         */
        private TextView meterSnTvMesg;
        private TextView warnTypeTvMesg;
        private TextView warnTimeTvMesg;
        private TextView resourceNameTvMesg;

        public ResourceInfoViewHolder(View view) {
            super(view);
            meterSnTv = (TextView) view.findViewById(R.id.meter_sn);
            warnTypeTv = (TextView) view.findViewById(R.id.warn_type);
            warnTimeTv = (TextView) view.findViewById(R.id.warn_time);
            resourceNameTv = (TextView) view.findViewById(R.id.resource_name);

            meterSnTvMesg = (TextView) view.findViewById(R.id.meter_sn_message);
            warnTypeTvMesg = (TextView) view.findViewById(R.id.warn_type_message);
            warnTimeTvMesg = (TextView) view.findViewById(R.id.warn_time_message);
            resourceNameTvMesg = (TextView) view.findViewById(R.id.resource_name_message);
        }

        @Override
        public void setData(ResourceInfo info) {
            // The pairs are meter_sn with the spot id, warn_type with the spot type name,
            // warn_time with the spot name and resource_name with the area.
            meterSnTv.setText(getContext().getString(R.string.res_detail_cid));
            meterSnTvMesg.setText(info.getSpotId());
            String spotTypeName = info.getSpotTypeName();
            warnTypeTv.setText(getContext().getString(R.string.res_detail_type));
            warnTypeTvMesg.setText(spotTypeName);
            warnTimeTv.setText(getContext().getString(R.string.res_detail_name));
            warnTimeTvMesg.setText(info.getSpotName());
            resourceNameTv.setText(getContext().getString(R.string.res_detail_area));
            resourceNameTvMesg.setText(info.getArea());
        }

    }

}
