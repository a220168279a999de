/*
 * Lists provinces as clickable name rows and reports a tapped province to the listener given at
 * construction. setData replaces the whole list and refreshes the view. Each bind stores the
 * Province in the name view's tag, and the click handler reads it back from there rather than from
 * the adapter position.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chinamobile.iot.domain.model.Province;
import com.chinamobile.iot.smartmeter.R;

import java.util.ArrayList;
import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ProvinceHolder> {

    private static final String TAG = "ProvinceAdapter";

    private OnProvinceClickListener listener;

    /**
     * Backing list owned by the adapter; setData copies the caller's elements into it.
     */
    private ArrayList<Province> data = new ArrayList<>();

    public ProvinceAdapter(Context context, @NonNull OnProvinceClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<Province> list) {
        resetData();
        this.data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears without notifying the RecyclerView; setData notifies right after calling this, but a
     * direct caller must notify itself.
     */
    public void resetData() {
        this.data.clear();
    }

    @Override
    public ProvinceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.city_item_layout, parent, false);
        return new ProvinceHolder(view);
    }

    @Override
    public void onBindViewHolder(ProvinceHolder holder, int position) {
        holder.setProvinceName(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ProvinceHolder extends RecyclerView.ViewHolder {

        private TextView provinceName;

        public ProvinceHolder(View itemView) {
            super(itemView);
            provinceName = (TextView) itemView.findViewById(R.id.city_name);
            // The listener is attached once per holder and reads the current province from the
            // tag, so a recycled holder reports the province bound to it most recently.
            provinceName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Province p = (Province) view.getTag();
                    if (listener != null) {
                        listener.onItemClick(p);
                    }
                }
            });
        }

        public void setProvinceName(Province province) {
            provinceName.setText(province.getName());
            // Read back by the click handler set in the constructor.
            provinceName.setTag(province);
        }
    }

    /**
     * Callback for a tapped province row.
     */
    public interface OnProvinceClickListener {
        public void onItemClick(Province province);
    }
}
