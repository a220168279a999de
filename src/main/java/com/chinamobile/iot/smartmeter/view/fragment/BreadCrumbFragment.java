/*
 * Abstract dialog for browsing a tree level by level. A horizontal header list shows the path of
 * opened items. Each opened level is a SubBreadCrumbFragment added to the container through the
 * child fragment manager, using the item's tag as both fragment tag and back-stack name. One
 * shared listener turns a folder click into a new level, a header click into popping back to that
 * level, and an item click into a call to the outside listener. setData restarts from a new root,
 * and the show methods switch among loading, empty, error and content views.
 */
package com.chinamobile.iot.smartmeter.view.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.adapter.BreadCrumbHeaderAdapter;
import com.chinamobile.iot.smartmeter.view.adapter.BreadCrumbItemClickListener;

import java.util.List;

public abstract class BreadCrumbFragment<T extends BreadCrumbFragment.CrumbData> extends DialogFragment {

    private static final String TAG = "BreadCrumbFragment";

    static final String ARG_SELECTED_ID = "arg_selected_id";
    private String headerFragTag;
    private T data;

    private OnCrumbItemSelectListener<T> itemSelectListener;
    private BreadCrumbHeaderAdapter adapter;

    private RecyclerView headerListView;
    private FrameLayout fragContainer;
    private TextView emptyTv;
    private TextView errTv;
    private ProgressBar loadBar;
    private String selectedId;

    /**
     * Handed to both the header adapter and every new level, so all clicks arrive here; a plain
     * item click is dropped if no outside listener is set.
     */
    private BreadCrumbItemClickListener<T> listener = new BreadCrumbItemClickListener<T>() {

        @Override
        public void onClickItem(T selectData) {
            if (itemSelectListener != null) {
                itemSelectListener.onCrumbItemSelect(selectData);
            }
        }

        @Override
        public void onEnterFolder(T item) {
            addToastToLast(item);
        }

        @Override
        public void onClickHeader(T item) {
            showToastByTag(item.getTag());
        }
    };

    public void setItemSelectListener(OnCrumbItemSelectListener<T> itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        // Consumes both back-key events so the dialog is not cancelled, and acts only on release,
        // where onBackPressed decides between popping a level and dismissing.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        return onBackPressed();
                    } else {
                        return true;
                    }
                }
                return false;
            }
        });
        View rootView = inflater.inflate(R.layout.fragment_bread_crumb, container, true);
        headerListView = (RecyclerView) rootView.findViewById(R.id.header_list);
        fragContainer = (FrameLayout) rootView.findViewById(R.id.container);
        emptyTv = (TextView) rootView.findViewById(R.id.empty_txt);
        errTv = (TextView) rootView.findViewById(R.id.err_txt);
        loadBar = (ProgressBar) rootView.findViewById(R.id.load_bar);

        rootView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter = new BreadCrumbHeaderAdapter<>();
        adapter.setItemClickListener(listener);
        headerListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        headerListView.setHasFixedSize(false);
        headerListView.setAdapter(adapter);
        return rootView;
    }

    protected void addToastToLast(T item) {
        addToastToLast(item, false);
    }

    public void addRoot(T data) {
        adapter.addData(data);
    }

    /**
     * With clear set, the headers are emptied and every child back-stack entry is popped, because
     * a null name plus the inclusive flag pops all entries. The pops and the commit below are
     * queued on the same manager and run in order. Levels are added, not replaced, so lower ones
     * stay beneath until popped. Scrolling starts from three headers, e.g. three headers scroll to
     * index 2.
     */
    protected void addToastToLast(T item, boolean clear) {
        if (clear) {
            adapter.clear();
            getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        adapter.addData(item);
        if (adapter.getItemCount() > 2) {
            headerListView.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
        // Each level gets selectedId as it stood at creation, so setSelecteId must be called
        // before setData to affect the root.
        SubBreadCrumbFragment fragment = SubBreadCrumbFragment.newInstance(item, selectedId);
        fragment.setListener(listener);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.container, fragment, item.getTag());
        transaction.addToBackStack(item.getTag());
        transaction.commit();
    }

    private void setHeaderFragment(String tag) {
        headerFragTag = tag;
    }

    /**
     * Walks the back stack from the top and queues one pop for each entry until it meets the entry
     * named tag. Pops are queued, not immediate, so the count and indexes read here still describe
     * the stack before popping. E.g. with stack A, B, C and header B clicked, C is popped, the
     * loop stops at B, and the header list is cut back to B. If no entry matches, every entry is
     * popped.
     */
    private void showToastByTag(String tag) {
        FragmentManager manager = getChildFragmentManager();
        int entryCount = manager.getBackStackEntryCount();
        for (int index = entryCount - 1; index >= 0; index--) {
            if (manager.getBackStackEntryAt(index).getName().equals(tag)) {
                break;
            } else {
                manager.popBackStack();
            }
        }
        adapter.removeToItem(tag);
    }

    /**
     * Replaces the whole path with this item as the single root level.
     */
    public void setData(T data) {
        this.data = data;
        addToastToLast(this.data, true);
    }

    public void showLoadingBar() {
        showViewHideOther(R.id.load_bar);
    }

    public void showData() {
        showViewHideOther(R.id.container);
    }

    public void showEmpty() {
        showViewHideOther(R.id.empty_txt);
    }

    public void showErr(String message) {
        showViewHideOther(R.id.err_txt);
        errTv.setText(message);
    }

    /**
     * The container is only made INVISIBLE, keeping its place in the layout, while the other three
     * are set to GONE.
     */
    private void showViewHideOther(@IdRes int showViewId) {
        fragContainer.setVisibility(showViewId == R.id.container
                ? View.VISIBLE : View.INVISIBLE);
        emptyTv.setVisibility(showViewId == R.id.empty_txt
                ? View.VISIBLE : View.GONE);
        errTv.setVisibility(showViewId == R.id.err_txt
                ? View.VISIBLE : View.GONE);
        loadBar.setVisibility(showViewId == R.id.load_bar
                ? View.VISIBLE : View.GONE);
    }

    /**
     * With more than one level, pops the top fragment and removes the last header; at the root
     * level the whole dialog closes. Returns true in both cases, so the key event counts as
     * handled.
     */
    public final boolean onBackPressed() {
        FragmentManager manager = getChildFragmentManager();
        int entryCount = manager.getBackStackEntryCount();
        if (entryCount > 1) {
            manager.popBackStack();
            adapter.removeLast();
        } else {
            dismiss();
        }
        return true;
    }

    public String getSelectedId() {
        return selectedId;
    }

    public void setSelecteId(String selecteId) {
        this.selectedId = selecteId;
    }

    public abstract void loadData();

    public interface CrumbData extends Parcelable {
        String getId();
        String displayName();
        String getTag();
        boolean isSelected();
        void setSelected(boolean selected);
        List<CrumbData> getChildren();
    }

    public interface OnCrumbItemSelectListener<T extends CrumbData> {
        void onCrumbItemSelect(T item);
    }
}
