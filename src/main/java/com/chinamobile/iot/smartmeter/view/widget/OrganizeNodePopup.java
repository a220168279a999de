/*
 * Lets the user browse and pick organisation nodes in a drop-down list. show(parentId) loads a
 * node's children through QueryOrgUseCase and anchors the popup below parentsView. Tapping an item
 * reports it to the OrganizeNodeSelectListener, while onClick reloads the list for a clicked node
 * that has children. loadTimes counts result batches since the last dismiss and decides how each
 * batch is trimmed, which is why dismiss() resets it.
 */
package com.chinamobile.iot.smartmeter.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.chinamobile.iot.domain.DefaultSubscriber;
import com.chinamobile.iot.domain.QueryOrgUseCase;
import com.chinamobile.iot.domain.model.OrganizationInfo;
import com.chinamobile.iot.smartmeter.MyApp;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.util.ExceptionHandler;
import com.chinamobile.iot.smartmeter.util.Utils;
import com.chinamobile.iot.smartmeter.view.adapter.OrganizeNodeAdapter;
import com.chinamobile.iot.smartmeter.view.adapter.OrganizeNodeSelectListener;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织节点选择弹出框
 *
 */

public class OrganizeNodePopup implements RecyclerArrayAdapter.OnItemClickListener, View.OnClickListener {
    private static final String TAG = "OrganizeNodePopup";

    private Context context;
    private View parentsView;
    private PopupWindow popupWindow;
    private EasyRecyclerView recyclerView;
    private OrganizeNodeAdapter adapter;
    private OrganizeNodeSelectListener listener;
    private ExceptionHandler exceptionHandler;


    private QueryOrgUseCase useCase;
    private boolean allFlag = false;
    /**
     * Stays zero until the first batch arrives; onNext uses it to tell the first load from later
     * drill-down loads.
     */
    private int loadTimes = 0;

    public OrganizeNodePopup(Context context, View parentsView, PopupWindow.OnDismissListener dismissListener, boolean allFlag) {
        this.allFlag = allFlag;
        this.context = context;
        this.parentsView = parentsView;

        View contentView = LayoutInflater.from(context).inflate(R.layout.organize_node_popup, null);


        recyclerView = contentView.findViewById(R.id.organize_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new OrganizeNodeAdapter(context, allFlag);
        adapter.setOnItemClickListener(this);
        // This popup is registered as the load-next listener, and its onClick reads an
        // OrganizationInfo from the clicked view's tag.
        adapter.setLoadNextListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(R.layout.view_empty);
        recyclerView.setProgressView(R.layout.view_progress);
        recyclerView.setErrorView(R.layout.view_error);

        int popupMenuHeigh = Utils.getPopupMenuHeigh(parentsView);
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, popupMenuHeigh, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x80ff00ff));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.setOnDismissListener(dismissListener);

        exceptionHandler = new ExceptionHandler(context);
    }

    @Override
    public void onItemClick(int position) {

        if (listener != null)
            listener.onNodeSelected(adapter.getItem(position));
        else
            Log.e(TAG, "onItemClick: " + position + "  " + String.valueOf(adapter.getItem(position)));
    }

    public void setListener(OrganizeNodeSelectListener listener) {
        this.listener = listener;

        adapter.setNodeSelectListener(listener);
    }

    public QueryOrgUseCase getUseCase() {
        // The use case is created on first use and then reused, so loadNode and unSubscribe act on
        // the same instance.
        if (useCase == null) {
            useCase = new QueryOrgUseCase(context);
        }
        return useCase;
    }

    public void show(String parentNodeId) {
        loadNode(parentNodeId);

        popupWindow.showAsDropDown(parentsView);
    }

    public void dismiss() {
        loadTimes = 0;
        popupWindow.dismiss();
    }

    public void loadNode(String parentNodeId) {
        // The list is cleared and the progress view shown before the request; onCompleted or
        // onError switches back to the list.
        adapter.clear();
        recyclerView.showProgress();

        // A synthetic "全部" entry with id "-1" and no children is put first, but only when allFlag
        // is set.
        final OrganizationInfo info = new OrganizationInfo();
        info.setId("-1");
        info.setChildren(null);
        info.setOrgName("全部");
        if (allFlag)
            adapter.add(info);

        getUseCase().setOrgId(parentNodeId);
        getUseCase().setUserOrgId(MyApp.getInstance().getUserInfo().getOrgId());
        getUseCase().execute(new DefaultSubscriber<List<OrganizationInfo>>() {

            @Override
            public void onNext(List<OrganizationInfo> list) {
                // When allFlag is off and this is the first batch, only the first element is kept,
                // so [A, B, C] shows [A]. In every other case the first element is dropped, so a
                // later [A, B, C] shows [B, C].
                if (!allFlag && loadTimes <= 0) {
                    if (list.size() > 1) {
                        List<OrganizationInfo> l = new ArrayList<>();
                        l.add(list.get(0));
                        list = l;
                    }
                } else
                    list.remove(0);

                adapter.addAll(list);
                // The count goes up once per delivered batch, so the second and later loads in one
                // showing take the drop-first branch.
                loadTimes++;
            }

            @Override
            public void onCompleted() {
                recyclerView.showRecycler();
            }

            @Override
            public void onError(Throwable e) {
                recyclerView.showRecycler();
                // The list view is restored before the error goes to ExceptionHandler, so the
                // progress view does not stay up.
                exceptionHandler.handleException(e);
            }
        });
    }

    public boolean isShown() {
        return popupWindow.isShowing();
    }

    @Override
    public void onClick(View v) {
        OrganizationInfo info = (OrganizationInfo) v.getTag();
        // Only nodes whose children field is non-null are drilled into; clicks on other nodes are
        // ignored.
        if (info.getChildren() != null)
            loadNode(info.getId());
    }

    public void unSubscribe() {
        // getUseCase() creates the use case if none exists yet, so this condition always holds.
        if (getUseCase() != null) {
            getUseCase().unsubscribe();
        }
    }
}
