/*
 * Shows smart-meter search results in a 600-pixel-high popup pinned to the bottom of a parent
 * view, with a summary line built from the search keyword and the result count. setData refreshes
 * both the list and the summary. Clicks on a result go through the adapter callback to the
 * optional SearchResultPopupWindowAction. dismiss() drops the window reference, after which
 * isShown() reports false.
 */
package com.chinamobile.iot.smartmeter.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chinamobile.iot.domain.model.SmartMeter;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.adapter.SearchSmartMeterResultAdapter;

import java.util.ArrayList;

/**
 *
 * 搜索结果展示的弹出窗口
 *
 */

public class SearchResultPopupWindow {
    public final String keyWord;
    private View mainView;
    private TextView summeryTv;
    private RecyclerView recyclerView;
    private PopupWindow popupWindow;
    private Context context;
    /**
     * Internal copy of the last results; the adapter itself is handed the caller's list.
     */
    private ArrayList<SmartMeter> data = new ArrayList<>();
    SearchSmartMeterResultAdapter adapter;
    SearchResultPopupWindowAction searchResultAction;

    public SearchResultPopupWindow(Context context, @NonNull String keyWord) {
        this.context = context;
        this.keyWord = keyWord;
        initViews();
    }

    public void setSearchResultAction(SearchResultPopupWindowAction searchResultAction) {
        this.searchResultAction = searchResultAction;
    }

    private void initViews() {
        mainView = LayoutInflater.from(context).inflate(R.layout.search_result_popup, null);
        summeryTv = mainView.findViewById(R.id.summery);
        recyclerView = mainView.findViewById(R.id.result_view);

        adapter = new SearchSmartMeterResultAdapter(new SearchSmartMeterResultAdapter.OnClickSearchResultItemListener() {
            @Override
            public void onClickSmartMeter(SmartMeter meter) {
                // The action is optional, and clicks are ignored while none is set.
                if (searchResultAction != null) {
                    searchResultAction.onSmartMeterClick(meter);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The three-argument constructor leaves the window non-focusable, with a fixed height of
        // 600 pixels.
        popupWindow = new PopupWindow(mainView, WindowManager.LayoutParams.MATCH_PARENT, 600);
    }

    public void setSummery(int count) {
        // The format string receives the keyword first and then the count.
        summeryTv.setText(context.getString(R.string.main_search_result_summery, keyWord, count));
    }

    public void setData(ArrayList<SmartMeter> data) {
        // Clearing first means each call replaces the results instead of adding to them.
        this.data.clear();
        this.data.addAll(data);
        adapter.setData(data);
        setSummery(data.size());
    }

    public void show(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public boolean isShown() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public interface SearchResultPopupWindowAction {
        void onSmartMeterClick(SmartMeter smartMeter);
    }

}
