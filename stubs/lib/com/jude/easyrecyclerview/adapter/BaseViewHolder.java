// Stand-in for the EasyRecyclerView library (com.jude:easyrecyclerview), which the registry doesn't
// serve: the holder of one row of a RecyclerArrayAdapter. Only the members this app calls.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Subclasses find their views in the constructor and fill them in setData.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /**
     * The row's index in the adapter's items.
     */
    protected int getDataPosition() {
        return getAdapterPosition();
    }
}
