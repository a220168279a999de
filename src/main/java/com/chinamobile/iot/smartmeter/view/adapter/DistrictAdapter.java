/*
 * Shows a list of districts as tappable names and reports the tapped District to an
 * OnDistrictClickListener. When built with flagAll set to true, an extra "all districts" entry is
 * kept at the head of the list. resetData rebuilds the list around that entry. setData then
 * appends the given districts and notifies the view. Each holder passes the District stored in its
 * view's tag to the listener.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chinamobile.iot.domain.model.District;
import com.chinamobile.iot.smartmeter.R;

import java.util.ArrayList;
import java.util.List;

public class DistrictAdapter extends RecyclerView.Adapter<DistrictAdapter.DistrictHolder> {
    private static final String TAG = "DistrictAdapter";
    private OnDistrictClickListener listener;
    /**
     * Extra entry holding "-1" for both ids, added first when allFlag is set. It is built once, so
     * every reset reuses the same instance.
     */
    private final District allDistrict;
    private ArrayList<District> data = new ArrayList<>();
    private boolean allFlag;

    /**
     * Same as the three-argument constructor with flagAll false.
     */
    public DistrictAdapter(Context context, @NonNull OnDistrictClickListener listener) {
        this.listener = listener;
        allDistrict = new District(context.getString(R.string.warn_all_districts), "-1", "-1");
        allFlag = false;
    }

    public DistrictAdapter(Context context, @NonNull OnDistrictClickListener listener, boolean flagAll) {
        this.listener = listener;
        allDistrict = new District(context.getString(R.string.warn_all_districts), "-1", "-1");
        allFlag = flagAll;
    }

    public interface OnDistrictClickListener {
        void onItemClick(District entry);
    }

    /**
     * The list must not be null, because addAll would throw. With the flag on and 3 districts
     * passed in, the adapter shows 4 rows.
     */
    public void setData(List<District> list) {
        resetData();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the RecyclerView by itself. setData notifies after refilling, so a caller
     * using resetData alone must notify.
     */
    public void resetData() {
        data.clear();
        if (allFlag) {
            data.add(allDistrict);
        }
    }

    @Override
    public DistrictHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_item_layout, parent, false);
        return new DistrictHolder(rootView);
    }

    @Override
    public void onBindViewHolder(DistrictHolder holder, int position) {
        holder.setCityName(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }



    class DistrictHolder extends RecyclerView.ViewHolder {
        private TextView districtName;

        public DistrictHolder(View itemView) {
            super(itemView);
            districtName = (TextView) itemView.findViewById(R.id.city_name);
            // Installed once per holder. It reads the District from the tag that setCityName
            // writes, so it sends the entry last bound to this row.
            districtName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    District entry = (District) v.getTag();
                    if (null != listener) {
                        listener.onItemClick(entry);
                    }
                }
            });
        }

        public void setCityName(District entry) {
            districtName.setText(entry.getName());
            districtName.setTag(entry);
        }


    }
}
