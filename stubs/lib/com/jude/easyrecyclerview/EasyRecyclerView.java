// Stand-in for the EasyRecyclerView library (com.jude:easyrecyclerview), which the registry doesn't
// serve: a RecyclerView under pull-to-refresh, with progress, empty and error views shown in its
// place. Only the members this app calls.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Exactly one of the list, the progress, the empty and the error view is visible at a time. The
 * three state views come from app:layout_progress, app:layout_empty and app:layout_error, or from
 * the set*View methods; a state without a layout shows nothing.
 */
public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipeLayout;
    private final RecyclerView recyclerView;
    private final FrameLayout progressContainer;
    private final FrameLayout emptyContainer;
    private final FrameLayout errorContainer;

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeLayout = new SwipeRefreshLayout(context);
        // Pulling does nothing until a refresh listener is set.
        swipeLayout.setEnabled(false);
        recyclerView = new RecyclerView(context);
        swipeLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressContainer = addContainer(context);
        emptyContainer = addContainer(context);
        errorContainer = addContainer(context);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasyRecyclerView);
        try {
            inflateInto(progressContainer, a.getResourceId(R.styleable.EasyRecyclerView_layout_progress, 0));
            inflateInto(emptyContainer, a.getResourceId(R.styleable.EasyRecyclerView_layout_empty, 0));
            inflateInto(errorContainer, a.getResourceId(R.styleable.EasyRecyclerView_layout_error, 0));
        } finally {
            a.recycle();
        }
        showRecycler();
    }

    private FrameLayout addContainer(Context context) {
        FrameLayout container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return container;
    }

    private void inflateInto(FrameLayout container, @LayoutRes int layout) {
        container.removeAllViews();
        if (layout != 0) {
            LayoutInflater.from(getContext()).inflate(layout, container, true);
        }
    }

    public void setProgressView(@LayoutRes int layout) {
        inflateInto(progressContainer, layout);
    }

    public void setEmptyView(@LayoutRes int layout) {
        inflateInto(emptyContainer, layout);
    }

    public void setErrorView(@LayoutRes int layout) {
        inflateInto(errorContainer, layout);
    }

    /**
     * The view inflated from the error layout, or null when none was given.
     */
    public View getErrorView() {
        return errorContainer.getChildCount() > 0 ? errorContainer.getChildAt(0) : null;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        showRecycler();
    }

    /**
     * Sets the adapter and shows the progress view until the caller shows the list.
     */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        showProgress();
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeLayout.setEnabled(true);
        swipeLayout.setOnRefreshListener(listener);
    }

    public void showProgress() {
        show(progressContainer);
    }

    public void showEmpty() {
        show(emptyContainer);
    }

    public void showError() {
        show(errorContainer);
    }

    /**
     * Also ends a load-more that got no rows: the adapter then shows its error footer.
     */
    public void showRecycler() {
        if (recyclerView.getAdapter() instanceof RecyclerArrayAdapter) {
            ((RecyclerArrayAdapter) recyclerView.getAdapter()).endLoadMore();
        }
        show(swipeLayout);
    }

    private void show(View shown) {
        swipeLayout.setRefreshing(false);
        swipeLayout.setVisibility(shown == swipeLayout ? VISIBLE : GONE);
        progressContainer.setVisibility(shown == progressContainer ? VISIBLE : GONE);
        emptyContainer.setVisibility(shown == emptyContainer ? VISIBLE : GONE);
        errorContainer.setVisibility(shown == errorContainer ? VISIBLE : GONE);
    }
}
