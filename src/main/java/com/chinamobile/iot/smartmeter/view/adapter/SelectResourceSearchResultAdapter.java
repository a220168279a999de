/*
 * Shows ResourceInfo search results on the resource item layout: the spot name as title, optional
 * meter-number and spot-id lines, and a checkbox. Each optional line is hidden when its value is
 * null or empty; otherwise it is formatted through a string resource. The checkbox takes its state
 * from the row view's selected flag.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chinamobile.iot.domain.model.ResourceInfo;
import com.chinamobile.iot.smartmeter.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SelectResourceSearchResultAdapter extends RecyclerArrayAdapter<ResourceInfo> {

    /**
     * Kept to resolve the format strings used in setData.
     */
    private Context context;

    public SelectResourceSearchResultAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.resource_item_layout, parent, false);
        return new MyHolder(view);
    }

    private class MyHolder extends BaseViewHolder<ResourceInfo> {

        private TextView titleTv;
        private TextView cidTv;
        private TextView snTv;
        private CheckBox checkBox;

        public MyHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.res_title);
            cidTv = (TextView) itemView.findViewById(R.id.res_cid);
            snTv = (TextView) itemView.findViewById(R.id.res_sn);
            checkBox = (CheckBox) itemView.findViewById(R.id.select_cb);
            // The checkbox only displays state; taps go to the row.
            checkBox.setClickable(false);
        }

        @Override
        public void setData(ResourceInfo info) {
            super.setData(info);
            titleTv.setText(info.getSpotName());
            String sn = info.getMeterNums();
            String cid = info.getSpotId();
            // Hidden when empty, so a recycled row never keeps a previous result's meter number.
            if (TextUtils.isEmpty(sn)) {
                snTv.setVisibility(View.GONE);
            } else {
                snTv.setText(context.getString(R.string.sm_resource_sn, sn));
                snTv.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(cid)) {
                cidTv.setVisibility(View.GONE);
            } else {
                cidTv.setText(context.getString(R.string.sm_resource_cid, cid));
                cidTv.setVisibility(View.VISIBLE);
            }

            // The state comes from the row view's selected flag, not from the ResourceInfo.
            checkBox.setChecked(itemView.isSelected());
        }
    }
}
