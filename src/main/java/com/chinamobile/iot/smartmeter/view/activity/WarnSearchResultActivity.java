/*
 * Lists warnings that match a keyword and device type taken from the intent, with pull-to-refresh,
 * paged load-more, and empty and error states on an EasyRecyclerView. Each request goes through
 * the view model's searchWarnInfos. setWarnList replaces the contents for a fresh search,
 * addWarnList appends a page, and showError clears the list. A receiver, registered in onCreate
 * and unregistered in onDestroy, drops a warning from the list when a change broadcast names it.
 * Tapping an item opens WarnInfoDetailActivity.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chinamobile.iot.domain.model.WarnInfo;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivityWarnSearchResultBinding;
import com.chinamobile.iot.smartmeter.view.adapter.WarnInfoAdapter;
import com.chinamobile.iot.smartmeter.viewmodel.WarnSearchResultViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

/**
 * 告警查询结果界面
 *
 */
public class WarnSearchResultActivity extends MVVMBaseActivity<WarnSearchResultViewModel, ActivityWarnSearchResultBinding> implements  RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Pages are 1-based; onRefresh resets page to this value.
     */
    private static final int FIRST_PAGE_INDEX = 1;
    private String keyword;
    private int deviceType;

    private int page = FIRST_PAGE_INDEX;
    private WarnInfoAdapter adapter;


    private WarnInfoChangeReceiver receiver;

    /**
     * The null check prevents a second registration if this is called again.
     */
    public void regReceiver() {
        if (receiver == null) {
            receiver = new WarnInfoChangeReceiver();
            registerReceiver(receiver, new IntentFilter("action_warn_info_changed"));
        }
    }

    /**
     * Clearing the field stops a repeated call from unregistering twice, which Android rejects
     * with IllegalArgumentException. It also lets regReceiver register again later.
     */
    public void unregReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWarnSearchResultBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_warn_search_result);

        keyword = getIntent().getStringExtra("key_search_key_word");
        deviceType = getIntent().getIntExtra("key_device_type", 0);

        WarnSearchResultViewModel viewModel = new WarnSearchResultViewModel(this);
        setBinding(binding);
        setViewModel(viewModel);
        binding.setViewModel(viewModel);

        // The adapter must exist before the first search, because results are delivered into it.
        initViews();

        viewModel.searchWarnInfos(deviceType, keyword, page);

        // The keyword fills the title's format argument; a missing extra leaves it null, and it
        // then prints as "null".
        setTitle(getString(R.string.warn_search_result_title, keyword));

        regReceiver();
    }

    private void initViews() {
        EasyRecyclerView recyclerView = getBinding().recyclerView;
        adapter = new WarnInfoAdapter(this);
        // Passing this as the listener makes reaching the end of the list call onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_warn_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                onRefresh();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                WarnInfo warn = adapter.getItem(position);
                Intent i = new Intent(WarnSearchResultActivity.this, WarnInfoDetailActivity.class);
                i.putExtra("key_warn_info", warn);
                startActivity(i);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both the adapter's error item and the recycler's own error view retry through onRefresh,
        // which restarts from page 1.
        recyclerView.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Resets to the first page and shows the progress view before the new request goes out.
        page = FIRST_PAGE_INDEX;
        getBinding().recyclerView.showProgress();
        getViewModel().searchWarnInfos(deviceType, keyword, page);
    }

    @Override
    public void onLoadMore() {
        // The page number advances before the request, so the first load-more after page 1 asks
        // for page 2.
        page++;
        getViewModel().searchWarnInfos(deviceType, keyword, page);
    }

    public void setWarnList(ArrayList<WarnInfo> list) {
        // Clearing first makes this a replacement rather than an append. A null or empty list
        // shows the empty view instead of the recycler.
        adapter.clear();
        if (list != null && list.size() != 0) {
            adapter.addAll(list);
            getBinding().recyclerView.showRecycler();
        } else {
            getBinding().recyclerView.showEmpty();
        }
    }

    public void addWarnList(ArrayList<WarnInfo> list) {
        // Appends to whatever the adapter already holds, for the next page of results.
        adapter.addAll(list);
        getBinding().recyclerView.showRecycler();
    }

    public void showError() {
        // Removes all items so the error view is not shown over stale results.
        adapter.removeAll();
        getBinding().recyclerView.showError();
    }

    @Override
    protected void onDestroy() {
        unregReceiver();
        super.onDestroy();
    }

    public class WarnInfoChangeReceiver extends BroadcastReceiver {
       @Override
       public void onReceive(Context context, Intent intent) {
           String action = intent.getAction();
          if("action_warn_info_changed".equals(action)){
              WarnInfo warn = intent.getParcelableExtra("key_warn_info");
              // Guards against a broadcast that arrives before initViews has created the adapter.
              if(adapter != null) {
                  adapter.remove(warn);
              }
           }
       }
   }
}
