/*
 * Lists smart meter search results as name and address rows and hands the tapped meter to the
 * listener given at construction. setData replaces the list. Each bind stores the meter in its
 * holder, so the click handler, registered once per holder, reports the meter bound most recently.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chinamobile.iot.domain.model.SmartMeter;
import com.chinamobile.iot.smartmeter.R;

import java.util.ArrayList;

public class SearchSmartMeterResultAdapter extends RecyclerView.Adapter<SearchSmartMeterResultAdapter.ResultItemHolder> {
    /**
     * May be null, in which case taps are ignored.
     */
    final OnClickSearchResultItemListener itemListener;
    private ArrayList<SmartMeter> data = new ArrayList<>();

    public SearchSmartMeterResultAdapter(OnClickSearchResultItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list have
     * no effect until setData is called again.
     */
    public void setData(ArrayList<SmartMeter> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ResultItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_item, parent, false);
        return new ResultItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ResultItemHolder holder, int position) {
        SmartMeter sm = data.get(position);
        holder.setSmartMeter(sm);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ResultItemHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;
        private TextView addressTv;
        /**
         * Set by setSmartMeter and read by the click handler.
         */
        private SmartMeter sm;

        public ResultItemHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.name);
            addressTv = (TextView) itemView.findViewById(R.id.address);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        itemListener.onClickSmartMeter(sm);
                    }
                }
            });
        }

        public void setSmartMeter(SmartMeter sm) {
            this.sm = sm;
            nameTv.setText(sm.getResourceName());
            addressTv.setText(sm.getAddress());
        }
    }

    public interface OnClickSearchResultItemListener {
        public void onClickSmartMeter(SmartMeter meter);
    }
}
