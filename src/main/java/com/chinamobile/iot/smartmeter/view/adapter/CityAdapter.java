/*
 * Shows a list of cities. Each row's text view stores its City in the view tag, so a tap hands the
 * bound city to OnCityClickListener. When the flag is true, a shared "all cities" entry built with
 * "-1" values is put back at the top of the list each time the list is reset.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chinamobile.iot.domain.model.City;
import com.chinamobile.iot.smartmeter.R;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityHolder> {

    private static final String TAG = "CityAdapter";

    private final ArrayList<City> data;
    private OnCityClickListener listener;
    /**
     * A single instance is reused for every reset. It reaches the listener like any other city, so
     * a receiver can recognise it by its "-1" values.
     */
    private final City allCity;
    private boolean allFlag;

    /**
     * Same as passing false for the flag, so no "all cities" entry is added.
     */
    public CityAdapter(@NonNull Context context, @NonNull OnCityClickListener listener) {
        data = new ArrayList<City>();
        this.listener = listener;
        this.allCity = new City(context.getString(R.string.warn_all_cities), "-1", "-1");
        allFlag =false;
    }

    public CityAdapter(@NonNull Context context, @NonNull OnCityClickListener listener,boolean flag) {
        data = new ArrayList<City>();
        this.listener = listener;
        this.allCity = new City(context.getString(R.string.warn_all_cities), "-1", "-1");
        allFlag =flag;
    }

    /**
     * Clears the old cities before adding the new ones. For example, with the flag set and 5
     * cities the count becomes 6, with "all cities" at position 0. A null list throws at addAll.
     */
    public void setData(List<City> citys) {
        resetData();
        data.addAll(citys);
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so calling it alone leaves the rows on screen out of date until the next
     * refresh.
     */
    public void resetData() {
        data.clear();
        if(allFlag){
            data.add(allCity);

        }
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                         .inflate(R.layout.city_item_layout, viewGroup, false);
        return new CityHolder(view);
    }

    @Override
    public void onBindViewHolder(CityHolder holder, int position) {
        holder.setCityName(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class CityHolder extends RecyclerView.ViewHolder {
        private TextView cityName;

        public CityHolder(View itemView) {
            super(itemView);
            cityName = (TextView) itemView.findViewById(R.id.city_name);
            cityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the city from the tag that setCityName wrote, so a recycled row always
                    // reports the city it currently shows.
                    City city = (City) v.getTag();
                    if (listener != null) {
                        listener.onItemClick(city);
                    }
                }
            });
        }

        /**
         * The tag must be set on every bind, because the click handler reads the city from it.
         */
        public void setCityName(City info) {
            cityName.setText(info.getName());
            cityName.setTag(info);
        }
    }

    public interface OnCityClickListener {
        void onItemClick(City cityInfo);
    }
}
