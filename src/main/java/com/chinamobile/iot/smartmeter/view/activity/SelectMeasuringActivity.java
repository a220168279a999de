/*
 * A picker that returns one resource record to the screen that started it. It shows a paged
 * resource list through the view model, which calls back setMeasuringInfos or addMeasuringInfos.
 * Tapping a row returns that record as RESULT_OK and closes the screen. The search button opens a
 * separate search screen, whose choice comes back as an in-app local broadcast. The receiver for
 * that broadcast handles it the same way, and it stays registered from onCreate until onDestroy.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.chinamobile.iot.domain.model.ResourceInfo;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivitySelectMeasuringBinding;
import com.chinamobile.iot.smartmeter.view.adapter.SelectMeasuringAdapter;
import com.chinamobile.iot.smartmeter.viewmodel.SelectMeasuringViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

public class SelectMeasuringActivity extends MVVMBaseActivity<SelectMeasuringViewModel, ActivitySelectMeasuringBinding> implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "SelectMeasuringActivity";
    private static final int FIRST_PAGE_INDEX = 1;
    /**
     * Receiver for resources chosen on the search screen; it stays null when not registered.
     */
    private ResourceSearchResultReceiver res;

    /**
     * Registered with LocalBroadcastManager, so it receives only broadcasts sent through the app's
     * local manager; the null check prevents registering twice.
     */
    public void registerReceiver() {
        if (res == null) {
            res = new ResourceSearchResultReceiver();
            IntentFilter intentFilter = new IntentFilter("action_resource_selected");
            LocalBroadcastManager.getInstance(this).registerReceiver(res, intentFilter);
        }
    }

    /**
     * Must unregister through the same LocalBroadcastManager it was registered with; clearing the
     * field lets it register again.
     */
    public void unRegisterReceiver() {
        if (res != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(res);
            res = null;
        }
    }

    /**
     * The page requested last; it is 1 after each refresh.
     */
    private int page = FIRST_PAGE_INDEX;
    private SelectMeasuringAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySelectMeasuringBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_select_measuring);
        SelectMeasuringViewModel viewModel = new SelectMeasuringViewModel(this);
        binding.setViewModel(viewModel);
        setViewModel(viewModel);
        setBinding(binding);
        setTitle(R.string.res_list_title);
        // Registered before the first load and before the search screen can be opened, so a choice
        // made there is not missed.
        registerReceiver();
        initViews();
        onRefresh();
    }

    private void initViews() {
        EasyRecyclerView recyclerView = getBinding().recyclerView;
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is a plain start, not for a result; the choice comes back through the local
                // broadcast handled by the receiver.
                startActivity(new Intent(SelectMeasuringActivity.this, SelectResourceSearchActivity.class));
            }
        });
        adapter = new SelectMeasuringAdapter(this);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ResourceInfo spotinfo = adapter.getItem(position);
                // Tapping a row ends the picker at once with that record.
                setResourceResult(spotinfo);
            }
        });
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                // The error view retries from page 1.
                onRefresh();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
    }

    /**
     * Both picking paths end here: the record goes under the result extra, the result is
     * RESULT_OK, and finish closes the picker so the caller gets it.
     */
    private void setResourceResult(ResourceInfo spotinfo) {
        Intent intent = new Intent();
        intent.putExtra("key_res_value", spotinfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so the first load-more after a refresh asks for page 2.
        page++;
        getViewModel().getResourceList(page);
    }

    @Override
    public void onRefresh() {
        page = FIRST_PAGE_INDEX;
        // Shows the progress view until setMeasuringInfos replaces the list and shows it.
        getBinding().recyclerView.showProgress();
        getViewModel().getResourceList(page);
    }

    /**
     * Replaces all rows with the first page; addMeasuringInfos appends later pages.
     */
    public void setMeasuringInfos(ArrayList<ResourceInfo> infos) {
        adapter.clear();
        adapter.addAll(infos);
        getBinding().recyclerView.showRecycler();
    }

    public void addMeasuringInfos(ArrayList<ResourceInfo> resourceInfos) {
        adapter.addAll(resourceInfos);
        getBinding().recyclerView.showRecycler();
    }

    @Override
    protected void onDestroy() {
        unRegisterReceiver();
        super.onDestroy();
    }

    protected class ResourceSearchResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_resource_selected".equals(intent.getAction())) {
                // A broadcast without the resource extra is ignored, so the picker is not closed
                // with an empty result.
                if (intent.getParcelableExtra("key_resource_info") == null) {
                    return;
                }
                ResourceInfo resourceInfo = intent.getParcelableExtra("key_resource_info");
                Log.e(TAG, "onReceive: borderCast Recever");
                // Ends this picker with the record chosen on the search screen, just as a direct
                // row tap does.
                setResourceResult(resourceInfo);
            }
        }
    }
}
