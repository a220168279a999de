/*
 * Shows a generic list of ResPort items, each with a name, two optional id lines and a checkbox
 * that mirrors the item's selected flag. Tapping a row first notifies the click listener with the
 * item. It then flips the item's selected flag and asks the adapter to rebind that position, so
 * the checkbox is redrawn from the model rather than toggled directly. Selection state therefore
 * lives in the items themselves, and setData appends to the list without clearing it.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chinamobile.iot.domain.model.ResPort;
import com.chinamobile.iot.smartmeter.R;

import java.util.ArrayList;
import java.util.List;

public class ResourcePortAdapter<T extends ResPort> extends RecyclerView.Adapter {

    public static final String TAG = "ResourcePortAdapter";

    private OnResourcePortItemClickListener clickListener;

    /**
     * Grows with each setData call; nothing in this adapter removes items.
     */
    private ArrayList<T> data = new ArrayList<>();

    public ResourcePortAdapter(@NonNull OnResourcePortItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(List<T> list) {
        // Appends rather than replaces, so calling setData twice with the same list shows every
        // row twice.
        this.data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.resource_item_layout, parent, false);
        return new ResourcePortHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T resPort = data.get(position);
        // onCreateViewHolder only ever returns ResourcePortHolder, so this check always passes
        // here.
        if (holder instanceof ResourcePortAdapter.ResourcePortHolder) {
            ((ResourcePortHolder) holder).setItem(resPort, position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private class ResourcePortHolder extends RecyclerView.ViewHolder {

        /**
         * Item and position as of the last bind; the row click handler acts on these.
         */
        private T item;
        private int position;
        private TextView cidTv;
        private TextView titleTv;
        private TextView snTv;
        private CheckBox checkBox;

        public ResourcePortHolder(final View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onClickResourcePort(item);
                    }
                    // The flip runs after the listener call, so the listener sees the item's state
                    // from before the toggle.
                    item.setSelected(!item.isSelected());
                    // Rebinding redraws the checkbox from the new flag; the position used is the
                    // one captured at bind time.
                    notifyItemChanged(position);
                }
            });
            titleTv = (TextView) itemView.findViewById(R.id.res_title);
            cidTv = (TextView) itemView.findViewById(R.id.res_cid);
            snTv = (TextView) itemView.findViewById(R.id.res_sn);
            checkBox = (CheckBox) itemView.findViewById(R.id.select_cb);
            // The checkbox only displays state, so taps fall through to the row's click handler.
            checkBox.setClickable(false);
        }

        public void setItem(T item, int position) {
            this.position = position;
            this.item = item;

            Context context = titleTv.getContext();

            titleTv.setText(this.item.getName());
            String sn = this.item.getSn();
            String cid = this.item.getCid();
            // Each id line is hidden when its value is null or empty, so a recycled row never
            // keeps a previous item's text. The cid value goes into snTv with the sm_resource_sn
            // format, and the sn value goes into cidTv with sm_resource_cid.
            if (TextUtils.isEmpty(cid)) {
                snTv.setVisibility(View.GONE);
            } else {
                snTv.setText(context.getString(R.string.sm_resource_sn, cid));
                snTv.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(sn)) {
                cidTv.setVisibility(View.GONE);
            } else {
                cidTv.setText(context.getString(R.string.sm_resource_cid, sn));
                cidTv.setVisibility(View.VISIBLE);
            }
            checkBox.setChecked(item.isSelected());
        }
    }
}
