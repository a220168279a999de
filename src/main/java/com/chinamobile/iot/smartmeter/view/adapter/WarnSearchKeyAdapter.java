/*
 * Backs a list of previously searched keys, one text row per key. The adapter keeps its own list:
 * setSearchedKeys copies the given keys in and clearSearchedKeys empties it, and each then asks
 * the attached view to redraw. getView recycles rows through a holder kept in the view's tag.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.R;

import java.util.ArrayList;

public class WarnSearchKeyAdapter extends BaseAdapter{

    private final ArrayList<String> searchedKeys = new ArrayList<>();

    public void setSearchedKeys(ArrayList<String> keys) {
        // Clearing first makes this a replace, not an append; duplicate keys in the input are kept
        // as separate rows.
        searchedKeys.clear();
        searchedKeys.addAll(keys);
        notifyDataSetChanged();
    }

    public void clearSearchedKeys() {
        searchedKeys.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return searchedKeys.size();
    }

    @Override
    public String getItem(int position) {
        return searchedKeys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no recycled row, inflate one and store its holder in the tag; otherwise reuse that
        // holder and skip the view lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.warn_search_history_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setKeyName(searchedKeys.get(position));
        return convertView;
    }

    static class ViewHolder {
        private TextView keyNameTv;
        public ViewHolder(View itemView) {
            keyNameTv = (TextView) itemView.findViewById(R.id.key_name);
        }

        public void setKeyName(String name) {
            keyNameTv.setText(name);
        }
    }
}
