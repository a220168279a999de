/*
 * Shows one page at a time of resources found for a search keyword within the province, city and
 * district ids passed in the launching Intent, and hands the resource the user taps back through a
 * local broadcast before closing. onCreate sets up the binding and view model and reads the
 * keyword, then initViews sets the adapter's load-more, no-more and error views and starts the
 * first load through onRefresh. onRefresh and onLoadMore both ask the view model for a page
 * number. setResourceInfos replaces the shown list, which fits a first page, and addResourceInfos
 * appends to it, which fits later pages.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.chinamobile.iot.domain.model.ResourceInfo;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivitySelectResourceSearchResultBinding;
import com.chinamobile.iot.smartmeter.view.adapter.SelectMeasuringAdapter;
import com.chinamobile.iot.smartmeter.viewmodel.SelectResourceSearchResultViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

public class SelectResourceSearchResultActivity
        extends MVVMBaseActivity<SelectResourceSearchResultViewModel, ActivitySelectResourceSearchResultBinding>
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    public static final String TAG = "SelectResourceSearchResultActivity";
    /**
     * start from 1 not 0
     */
    private static final int FIRST_PAGE_INDEX = 1;
    /**
     * Read once from the Intent and sent with every page request as well as shown in the title; it
     * is null if the extra is missing.
     */
    private String keywords;
    /**
     * One-based number of the page last requested: onRefresh resets it to 1 and onLoadMore raises
     * it by one before each request.
     */
    private int page = FIRST_PAGE_INDEX;
    /**
     * Created in initViews, so setResourceInfos and addResourceInfos must not be called before
     * initViews has run.
     */
    private SelectMeasuringAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivitySelectResourceSearchResultBinding selectMeasuringBinding =
                DataBindingUtil.setContentView(SelectResourceSearchResultActivity.this,
                        R.layout.activity_select_resource_search_result);

        SelectResourceSearchResultViewModel selectMeasuringViewModel
                = new SelectResourceSearchResultViewModel(this);
        // Binding and view model are stored before initViews, which reads both through getBinding
        // and getViewModel.
        setBinding(selectMeasuringBinding);
        setViewModel(selectMeasuringViewModel);
        selectMeasuringBinding.setViewModel(selectMeasuringViewModel);

        Intent intent = getIntent();
        keywords = intent.getStringExtra("key_search_key_word");
        setTitle(getString(R.string.warn_search_result_title, keywords));

        // Runs last because it uses the binding, the view model and the keyword set above, and it
        // ends by starting the first request.
        initViews();
    }

    private void initViews() {
        Intent intent= getIntent();
        // The area ids reach the view model before onRefresh at the end of initViews, so the first
        // page request already carries them.
        getViewModel().setAreaInfo(intent.getStringExtra("key_province_id"),
                intent.getStringExtra("key_city_id"),
                intent.getStringExtra("key_district_id"));
        EasyRecyclerView recycleView = getBinding().recycleView;
        adapter = new SelectMeasuringAdapter(this);

        //加载更多
        adapter.setMore(R.layout.view_more, this);

        //没有更多
        adapter.setNoMore(R.layout.view_nomore);

        //定义错误界面
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            // Tapping the error view reloads from page 1 rather than retrying the page that
            // failed.
            @Override
            public void onErrorClick() {
                // 从头开始载入
                onRefresh();
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ResourceInfo resourceInfo = adapter.getItem(position);

                Intent intent = new Intent();
                intent.putExtra("key_resource_info", resourceInfo);
                intent.setAction("action_resource_selected");
                // The selected resource goes out only through LocalBroadcastManager, so only
                // receivers registered with it in this app process get the action.
                LocalBroadcastManager.getInstance(SelectResourceSearchResultActivity.this).sendBroadcast(intent);

                finish();
            }
        });

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached with the progress view available, so the list shows progress
        // until a result arrives.
        recycleView.setAdapterWithProgress(adapter);
        recycleView.setRefreshListener(this);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Starting over from page 1 lets a pull-to-refresh or an error tap reload the whole list.
        page = FIRST_PAGE_INDEX;
        getBinding().recycleView.showProgress();
        getViewModel().getResourceList(page, keywords);
    }

    @Override
    public void onLoadMore() {
        // After page 1 is shown, the first load-more asks for page 2, the next for page 3, and so
        // on.
        page++;
        getViewModel().getResourceList(page,keywords);
    }

    public void setResourceInfos(ArrayList<ResourceInfo> resourceInfos) {
        // The adapter is cleared first so a refresh replaces the old rows; a null or empty list
        // then shows the empty view instead.
        adapter.clear();

        if(resourceInfos == null || resourceInfos.size() == 0) {
            getBinding().recycleView.showEmpty();
        } else {
            adapter.addAll(resourceInfos);
            getBinding().recycleView.showRecycler();
        }
    }

    /**
     * Adds a later page after the rows already shown; unlike setResourceInfos, it does no null or
     * empty check.
     */
    public void addResourceInfos(ArrayList<ResourceInfo> resourceInfos) {
        adapter.addAll(resourceInfos);
        getBinding().recycleView.showRecycler();
    }
}
