/*
 * Shows ResourceInfo items as four label/value pairs on the warn-info item layout: spot id, spot
 * type name, spot name and area. The layout's edit icon is hidden. On each bind the labels come
 * from string resources and the values from the model. List contents are handled through the
 * RecyclerArrayAdapter base, and no click handling is added.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinamobile.iot.domain.model.ResourceInfo;
import com.chinamobile.iot.smartmeter.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SelectMeasuringAdapter extends RecyclerArrayAdapter<ResourceInfo> {

    public SelectMeasuringAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.warn_info_item_layout, parent, false);
        return new ResourceInfoViewHolder(view);
    }

    /**
     * A separate holder from the one in ResourceInfoAdapter, with the same name, because it also
     * manages the edit icon.
     */
    static class ResourceInfoViewHolder extends BaseViewHolder<ResourceInfo> {

        private TextView meterSnTv;
        private TextView warnTypeTv;
        private TextView warnTimeTv;
        private TextView resourceNameTv;
        /**
         * Edit icon from the shared layout; it is hidden on every bind.
         */
        private ImageView resourceEditIv;

        private TextView meterSnTvMsg;
        private TextView warnTypeTvMsg;
        private TextView warnTimeTvMsg;
        private TextView resourceNameTvMsg;

        public ResourceInfoViewHolder(View view) {
            super(view);
            meterSnTv = (TextView) view.findViewById(R.id.meter_sn);
            warnTypeTv = (TextView) view.findViewById(R.id.warn_type);
            warnTimeTv = (TextView) view.findViewById(R.id.warn_time);
            resourceNameTv = (TextView) view.findViewById(R.id.resource_name);
            resourceEditIv = (ImageView) view.findViewById(R.id.resource_edit);

            meterSnTvMsg = (TextView) view.findViewById(R.id.meter_sn_message);
            warnTypeTvMsg = (TextView) view.findViewById(R.id.warn_type_message);
            warnTimeTvMsg = (TextView) view.findViewById(R.id.warn_time_message);
            resourceNameTvMsg = (TextView) view.findViewById(R.id.resource_name_message);
        }

        @Override
        public void setData(ResourceInfo info) {
            // The pairs are meter_sn with the spot id, warn_type with the spot type name,
            // warn_time with the spot name and resource_name with the area.
            meterSnTv.setText(getContext().getString(R.string.res_detail_cid));
            meterSnTvMsg.setText(info.getSpotId());
            String spotTypeName = info.getSpotTypeName();
            warnTypeTv.setText(getContext().getString(R.string.res_detail_type));
            warnTypeTvMsg.setText(spotTypeName);
            warnTimeTv.setText(getContext().getString(R.string.res_detail_name));
            warnTimeTvMsg.setText(info.getSpotName());
            resourceNameTv.setText(getContext().getString(R.string.res_detail_area));
            resourceNameTvMsg.setText(info.getArea());
            // Hidden on each bind, so rows in this list offer no edit action.
            resourceEditIv.setVisibility(View.GONE);
        }

    }

}
