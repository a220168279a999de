// Stand-in for the EasyRecyclerView library (com.jude:easyrecyclerview), which the registry doesn't
// serve: an adapter over a list of items with a load-more footer. Only the members this app calls.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Keeps the items and, once setMore is called, a footer after them: the "more" view, which asks
 * for the next page when it is bound; the "no more" view after a page that added nothing; the
 * error view after a page that failed. Subclasses create the item holders in OnCreateViewHolder.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_FOOTER = -1;
    private static final int STATE_MORE = 0;
    private static final int STATE_NO_MORE = 1;
    private static final int STATE_ERROR = 2;

    private final Context context;
    private final List<T> objects = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickListener itemClickListener;
    private View moreView;
    private View noMoreView;
    private View errorView;
    private OnLoadMoreListener loadMoreListener;
    private OnErrorListener errorListener;
    private int footerState = STATE_MORE;
    /** Set when onLoadMore was asked for; cleared when rows (or none) arrive. */
    private boolean loadingMore;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    private View inflateFooter(@LayoutRes int layout) {
        return LayoutInflater.from(context).inflate(layout, new FrameLayout(context), false);
    }

    public void setMore(@LayoutRes int layout, OnLoadMoreListener listener) {
        moreView = inflateFooter(layout);
        loadMoreListener = listener;
    }

    public void setNoMore(@LayoutRes int layout) {
        noMoreView = inflateFooter(layout);
    }

    public void setError(@LayoutRes int layout) {
        setError(layout, null);
    }

    /**
     * Tapping the error footer calls listener.onErrorClick; without a listener it asks for the
     * page again.
     */
    public void setError(@LayoutRes int layout, OnErrorListener listener) {
        errorView = inflateFooter(layout);
        errorListener = listener;
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorListener != null) {
                    errorListener.onErrorClick();
                } else {
                    footerState = STATE_MORE;
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Appends a page. With setMore, an empty page means there is nothing more to load.
     */
    public void addAll(Collection<? extends T> collection) {
        boolean empty = collection == null || collection.isEmpty();
        if (!empty) {
            objects.addAll(collection);
        }
        loadingMore = false;
        footerState = empty ? STATE_NO_MORE : STATE_MORE;
        notifyDataSetChanged();
    }

    public void add(T object) {
        objects.add(object);
        notifyDataSetChanged();
    }

    public void insert(T object, int index) {
        objects.add(index, object);
        notifyDataSetChanged();
    }

    public void remove(T object) {
        if (objects.remove(object)) {
            notifyDataSetChanged();
        }
    }

    public void remove(int position) {
        objects.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        objects.clear();
        loadingMore = false;
        footerState = STATE_MORE;
        notifyDataSetChanged();
    }

    public void removeAll() {
        clear();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public List<T> getAllData() {
        return new ArrayList<>(objects);
    }

    /**
     * Called by EasyRecyclerView when it shows the list again: a load-more still waiting then got
     * no rows, so the error footer (if any) replaces the "more" one.
     */
    public void endLoadMore() {
        if (!loadingMore) {
            return;
        }
        loadingMore = false;
        if (errorView != null) {
            footerState = STATE_ERROR;
            notifyDataSetChanged();
            if (errorListener != null) {
                errorListener.onErrorShow();
            }
        }
    }

    private View footerView() {
        if (objects.isEmpty() || moreView == null) {
            return null;
        }
        switch (footerState) {
            case STATE_MORE:
                return moreView;
            case STATE_NO_MORE:
                return noMoreView;
            default:
                return errorView;
        }
    }

    @Override
    public int getItemCount() {
        return objects.size() + (footerView() != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < objects.size() ? 0 : TYPE_FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(frame);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            holder.setData(objects.get(position));
            return;
        }
        View footer = footerView();
        FrameLayout frame = (FrameLayout) holder.itemView;
        if (footer.getParent() != frame) {
            if (footer.getParent() != null) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            frame.removeAllViews();
            frame.addView(footer);
        }
        if (footerState == STATE_MORE && !loadingMore) {
            loadingMore = true;
            // Posted: the listener may add rows at once, which RecyclerView forbids during a bind.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loadMoreListener.onLoadMore();
                }
            });
        }
    }
}
