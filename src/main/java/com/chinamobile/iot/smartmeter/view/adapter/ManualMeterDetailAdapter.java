/*
 * Lists manual meter details, showing number, type, organisation, spot and address in a
 * data-binding-inflated row. OnCreateViewHolder inflates the row through DataBindingUtil and hands
 * its root to the holder. The holder then finds each TextView by id and fills it in setData. The
 * type text comes from the manual_meter_types string array, chosen by the device property.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chinamobile.iot.domain.model.ManualMeterDetailInfo;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ManualMeterDetailItemLayoutBinding;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ManualMeterDetailAdapter extends RecyclerArrayAdapter<ManualMeterDetailInfo> {

    private Context context;
    /**
     * Holds only the binding from the latest OnCreateViewHolder call. Rows fill their views
     * through the holder's own lookups, not through this field.
     */
    private ManualMeterDetailItemLayoutBinding binding;

    public ManualMeterDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.manual_meter_detail_item_layout, parent, false);

        return new ManualMeterDetailViewHolder(binding.getRoot());
    }


    class ManualMeterDetailViewHolder extends BaseViewHolder<ManualMeterDetailInfo> {

        private TextView meterNum;
        private TextView meterType;
        private TextView meterOrg;
        private TextView meterSpot;
        private TextView meterDetailAddress;

        public ManualMeterDetailViewHolder(View itemView) {
            super(itemView);

            meterNum = (TextView) itemView.findViewById(R.id.meter_number);
            meterType = (TextView) itemView.findViewById(R.id.meter_type);
            meterOrg = (TextView) itemView.findViewById(R.id.meter_org);
            meterSpot = (TextView) itemView.findViewById(R.id.meter_spot);
            meterDetailAddress = (TextView) itemView.findViewById(R.id.meter_detail_address);
        }

        @Override
        public void setData(ManualMeterDetailInfo data) {
            super.setData(data);
            // Maps deviceProperty to an array index: 1 gives 1 and anything else gives 2 (for
            // example, 0 gives 2). Index 0 is never chosen. manual_meter_types must have at least
            // three entries, or the lookup throws ArrayIndexOutOfBoundsException.
            int types = data.getDeviceProperty() == 1 ? 1 : 2;

            meterNum.setText(data.getMeterNumber());
            meterType.setText(getContext().getResources().getStringArray(R.array.manual_meter_types)[types]);
            meterOrg.setText(data.getOrgName());
            meterSpot.setText(data.getSpotName());
            meterDetailAddress.setText(data.getDetailAddress());
        }
    }
}
