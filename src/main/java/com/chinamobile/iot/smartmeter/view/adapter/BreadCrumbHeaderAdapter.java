/*
 * Keeps the breadcrumb trail as an ordered list, root first, and draws it as a row of header
 * entries. The trail is changed by appending an entry, by replacing the whole list, by dropping
 * the last entry or by cutting the list after a tagged entry, and each change redraws the whole
 * list. Binding picks the background and the right-hand arrow image from the entry's position
 * relative to the end, so the current level looks different from its ancestors. Tapping an entry
 * reports it through onClickHeader.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.fragment.BreadCrumbFragment;

import java.util.ArrayList;
import java.util.List;

public class BreadCrumbHeaderAdapter<T extends BreadCrumbFragment.CrumbData>
        extends RecyclerView.Adapter<BreadCrumbHeaderAdapter.HeaderViewHolder> {
    private static final String TAG = "CrumbHeaderAdapter";

    /**
     * Ordered from root to current level. It is created here and every method changes it in place.
     */
    private List<T> data = new ArrayList<T>();
    private BreadCrumbItemClickListener listener;

    public void setItemClickListener(BreadCrumbItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends rather than replacing, so calling it on a non-empty trail adds one more entry.
     */
    public void setRoot(T data) {
        this.data.add(data);
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored. Otherwise the elements are copied into the adapter's own list, so
     * later changes to the caller's list do not reach it.
     */
    public void setData(List<T> data) {
        if (data == null) {
            return;
        }
        this.data.clear();
        Log.e(TAG, "data size = " + data.size());
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(T crumbData) {
        if (this.data == null) {
            this.data = new ArrayList<T>();
        }
        this.data.add(crumbData);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Never removes the root. With 3 entries, 2 remain; with 1 entry, nothing changes, but the
     * list is still redrawn.
     */
    public void removeLast() {
        int count = data.size();
        if (count <= 1) {
            //last one can not remove
        } else {
            data.remove(count - 1);
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the entries up to and including the first one whose tag matches. For tags [a, b, c, d]
     * and "b" this gives [a, b]. If nothing matches, the list stays the same. Every tag passed
     * through before a match must be non-null.
     */
    public void removeToItem(String tag) {
        List<T> tmpList = new ArrayList<T>();
        for (T t : data) {
            tmpList.add(t);
            if (t.getTag().equals(tag)) {
                break;
            }
        }
        data.clear();
        data.addAll(tmpList);
        notifyDataSetChanged();
    }


    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.crumb_head_item_layout, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BreadCrumbHeaderAdapter.HeaderViewHolder holder, int position) {
        // With 3 entries, position 0 gets header3, position 1 gets header2 and position 2 gets
        // header1. Only the last position uses the header background; earlier positions use the
        // item background. A single entry is drawn as the last one.
        int count = getItemCount();
        holder.setData(data.get(position));
        int left;
        int right;
        if (count == 1) {
            left = R.color.crumb_header_bg_color;
            right = R.drawable.header1;
        } else {
            if (position == count - 1) {
                left = R.color.crumb_header_bg_color;
                right = R.drawable.header1;
            } else {
                left = R.color.crumb_item_bg_color;
                if (position == count - 2) {
                    right = R.drawable.header2;
                } else {
                    right = R.drawable.header3;
                }
            }
        }
        holder.setRightDrawable(right);
        holder.setBackground(left);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        T data;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.head_txt);
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG, " == 55555");
                    if (listener != null) {
                        listener.onClickHeader(data);
                    }
                }
            });
        }

        public void setData(T data) {
            this.data = data;
            title.setText(data.displayName());
        }

        /**
         * The resource id goes into the right-hand compound drawable slot and the other three
         * slots are cleared.
         */
        public void setRightDrawable(int res) {
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
        }

        public void setBackground(int res) {
            title.setBackgroundResource(res);
        }
    }
}
