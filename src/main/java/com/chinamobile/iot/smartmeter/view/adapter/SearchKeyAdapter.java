/*
 * Shows recent search keys between a fixed header row and a fixed footer row that offers to clear
 * the history. The backing list itself holds placeholder strings for the header at index 0 and the
 * footer at the last index. Keys therefore live at indices 1 to size-2, and each row's view type
 * is derived purely from its position. A tap on a key reports its text, and a tap on the footer's
 * clear view reports a clear request; both go through the listener given at construction.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.R;

import java.util.ArrayList;
import java.util.List;

public class SearchKeyAdapter extends RecyclerView.Adapter {

    private static final String TAG = "SearchKeyAdapter";

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_HEADER = 2;

    /**
     * Index 0 and the last index hold the header and footer placeholders; real keys sit between
     * them.
     */
    private ArrayList<String> searchedKeys = new ArrayList<>();

    private SearchKeyItemClickListener clickListener;

    private Context context;

    public SearchKeyAdapter(Context context, SearchKeyItemClickListener clickListener) {
        this.context = context;
        // Seeding both placeholders means an empty history still yields a header and a footer,
        // giving size 2.
        searchedKeys.add(context.getString(R.string.search_recent_key));
        searchedKeys.add(context.getString(R.string.search_clear_search_record));
        this.clickListener = clickListener;
    }

    /**
     * Inserts at index 1, just after the header, so a newer batch goes ahead of earlier ones and
     * the footer stays last. For example, [H, F] with setData([a, b]) becomes [H, a, b, F], and a
     * later setData([c]) gives [H, c, a, b, F]. Synchronized guards only the list change;
     * notifyDataSetChanged still has to run on the main thread.
     */
    public synchronized void setData(@NonNull List<String> list) {
        searchedKeys.addAll(1, list);
        notifyDataSetChanged();
    }

    /**
     * Restores the two placeholders so the header and footer layout survives clearing.
     */
    public synchronized void clearData() {
        searchedKeys.clear();
        searchedKeys.add(context.getString(R.string.search_recent_key));
        searchedKeys.add(context.getString(R.string.search_clear_search_record));
        notifyDataSetChanged();
    }

    /**
     * The header check runs first, so position 0 is always the header. With the minimum size of 2,
     * position 1 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        int size = searchedKeys.size();
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position == size - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            view = inflater.inflate(R.layout.searched_key_header, parent, false);
            return new HeaderViewHolder(view);
        }
        if (viewType == TYPE_FOOTER) {
            view = inflater.inflate(R.layout.searched_key_footer, parent, false);
            return new FooterViewHolder(view);
        }
        view = inflater.inflate(R.layout.searched_key_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows need no binding, and their placeholder strings are never shown.
        if (holder instanceof ItemViewHolder) {
            String key = searchedKeys.get(position);
            ((ItemViewHolder) holder).setKeyText(key);
        }
    }

    @Override
    public int getItemCount() {
        return searchedKeys.size();
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.recent_keys);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView clearTv;

        public FooterViewHolder(View itemView) {
            super(itemView);
            clearTv = (TextView) itemView.findViewById(R.id.clear_keys);
            clearTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onClearClick();
                    }
                }
            });
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView keyTv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            keyTv = (TextView) itemView.findViewById(R.id.search_key);
            keyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the key from the TextView, so the handler does not depend on the
                    // holder's adapter position.
                    String key = keyTv.getText().toString();
                    if (clickListener != null) {
                        clickListener.onItemClick(key);
                    }
                }
            });
        }

        public void setKeyText(String text) {
            keyTv.setText(text);
        }
    }

    /**
     * onClearClick fires from the footer; onItemClick fires with the tapped key's text.
     */
    public interface SearchKeyItemClickListener {
        public void onClearClick();

        public void onItemClick(String key);
    }
}
