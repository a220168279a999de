/*
 * Shows paged search results for a keyword within one organization and opens a detail screen when
 * a row is tapped. Refresh and load-more set currentPage and call loadData, which sends page,
 * keyword and organization to the use case and replaces or appends adapter rows. setAdapter,
 * setRecyclerView, setKeyWords and setOrgId need to run before the first load, since loadData and
 * its callbacks use all four. currentPage and maxPage are shared between the listeners and the
 * async callbacks.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.chinamobile.iot.domain.GetManualMeterDetailUseCase;
import com.chinamobile.iot.domain.model.DataList;
import com.chinamobile.iot.domain.model.ManualMeterDetailInfo;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.util.Utils;
import com.chinamobile.iot.smartmeter.view.activity.ManualMeterDetailActivity;
import com.chinamobile.iot.smartmeter.view.adapter.ManualMeterDetailAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

public class ManualMeterSearchResultViewModel extends LoadingViewModel implements RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private String keyWords;
    private String orgId;
    private int currentPage = 1;
    private final static int itemPage = 10;
    private int maxPage = 1;
    private Activity activity;
    private ManualMeterDetailAdapter adapter;
    private EasyRecyclerView recyclerView;
    private GetManualMeterDetailUseCase useCase;


    public ManualMeterSearchResultViewModel(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setAdapter(ManualMeterDetailAdapter adapter) {
        this.adapter = adapter;
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        // Besides the more and no-more footers, this registers an error footer and makes this
        // object the row click listener.
        adapter.setError(R.layout.view_error);
        adapter.setOnItemClickListener(this);
    }

    public void setRecyclerView(EasyRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.setRefreshListener(this);
        // Uses a vertical linear layout and makes this object the pull-to-refresh listener.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }


    public GetManualMeterDetailUseCase getUseCase() {
        if (useCase == null) {
            useCase = new GetManualMeterDetailUseCase(activity);
        }
        return useCase;
    }

    public void loadData() {
        // Past the last page nothing is requested: page 1 shows the empty state and later pages
        // append nothing.
        if (currentPage > maxPage) {
            if (currentPage == 1) {
                setManualMeterList(new ArrayList<>());
            } else {
                addManualMeter(new ArrayList<>());
            }

        } else {
            getUseCase().setCurrentPage(currentPage);
            getUseCase().setKeyWords(keyWords);
            // The meter property is fixed at -1 here, so only page, keyword and organization vary
            // between requests.
            getUseCase().setTypeAndOrg(orgId, -1);//setOrg
            // Reads the field directly; it is non-null because getUseCase ran just above.
            useCase.execute(new ApiSubscriber<DataList<ManualMeterDetailInfo>>() {
                @Override
                public void onNext(DataList<ManualMeterDetailInfo> ManualMeterDetailInfoDataList) {
                    maxPage = Utils.computePage(ManualMeterDetailInfoDataList.maxCount, itemPage);
                    if (currentPage <= 1) {
                        setManualMeterList(ManualMeterDetailInfoDataList.data);
                    } else {
                        addManualMeter(ManualMeterDetailInfoDataList.data);
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Unlike the reading list, a failed first page shows the empty view rather
                    // than an error view. A failed later page steps currentPage back so the next
                    // load-more retries it.
                    if (currentPage == 1) {
                        recyclerView.showEmpty();
                    } else {
                        currentPage--;
                        recyclerView.showRecycler();
                    }
                }

            });
        }
    }

    public void setManualMeterList(ArrayList<ManualMeterDetailInfo> list) {
        adapter.clear();
        if (list == null || list.size() == 0) {
            recyclerView.showEmpty();
        } else {
            adapter.addAll(list);
            recyclerView.showRecycler();
        }
    }

    public void addManualMeter(ArrayList<ManualMeterDetailInfo> list) {
        adapter.addAll(list);
        recyclerView.showRecycler();
    }

    @Override
    protected String getLoadingDialogTitle() {
        return null;
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        recyclerView.showProgress();
        loadData();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        loadData();
    }

    @Override
    public void onItemClick(int position) {
        Intent manualMeterDetailIntent = new Intent(activity, ManualMeterDetailActivity.class);
        // Passes the tapped row's item under key_manual_meter_reading_info, using the adapter
        // position given to the click listener.
        manualMeterDetailIntent.putExtra("key_manual_meter_reading_info", adapter.getItem(position));
        activity.startActivity(manualMeterDetailIntent);
    }

    @Override
    protected String getLoadingDialogMsg() {
        return activity.getString(R.string.get_meter_dig_msg);
    }

    @Override
    public void deinitViewModel() {
        // Clearing the field lets getUseCase build a fresh use case if this view model loads
        // again.
        if (useCase != null) {
            useCase.unsubscribe();
            useCase = null;
        }
    }
}
