/*
 * Shows a paged list of resource records and keeps it in step with edits made on other screens.
 * onRefresh and onLoadMore ask the view model for page 1 or the next page, and the view model
 * hands results back through setResourceInfos (replace) or addResourceInfos (append). A broadcast
 * receiver is registered in onCreate and removed in onDestroy. It patches an edited item in place,
 * or reloads the whole list when an item is added. Buttons and item taps open the add, search and
 * detail screens.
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

import com.chinamobile.iot.domain.model.ResourceInfo;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivityResourceListBinding;
import com.chinamobile.iot.smartmeter.view.adapter.ResourceInfoAdapter;
import com.chinamobile.iot.smartmeter.viewmodel.ResourceListViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

public class ResourceListActivity extends MVVMBaseActivity<ResourceListViewModel, ActivityResourceListBinding> implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "ResourceListActivity";

    /**
     * Pages are numbered from 1; onRefresh returns the counter here.
     */
    private static final int FIRST_PAGE_INDEX = 1;

    /**
     * Tracks the last page requested, so onLoadMore knows which page comes next.
     */
    private int page = FIRST_PAGE_INDEX;
    private ResourceInfoAdapter adapter;
    private ResourceInfoChangeReceiver receiver;

    /**
     * The null check makes repeated calls register only once; a single receiver listens for both
     * the edit action and the add action.
     */
    public void regReceiver() {
        if (receiver == null) {
            receiver = new ResourceInfoChangeReceiver();
            IntentFilter intentFilter = new IntentFilter("action_resource_info_changed");
            intentFilter.addAction("action_resource_info_added");
            registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * Clearing the field after unregistering lets a later regReceiver register again and keeps a
     * second unregister call from touching the framework.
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
        ActivityResourceListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_resource_list);
        ResourceListViewModel viewModel = new ResourceListViewModel(this);
        // Binding and view model must be stored before initViews and onRefresh, because both read
        // them back through getBinding and getViewModel.
        setBinding(binding);
        setViewModel(viewModel);
        binding.setViewModel(viewModel);
        setTitle(R.string.res_list_title);
        initViews();
        // The first load runs after initViews, since the load results are written into the adapter
        // created there.
        onRefresh();
        regReceiver();
    }

    private void initViews() {
        findViewById(R.id.add_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ResourceListActivity.this, AddResourceActivity.class);
                startActivity(intent);
            }
        });
        getBinding().searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ResourceListActivity.this, ResourceSearchActivity.class);
                startActivity(intent);
            }
        });
        EasyRecyclerView recyclerView = getBinding().recyclerView;
        adapter = new ResourceInfoAdapter(this);
        // Registers this activity as the load-more listener, so scrolling to the "more" footer
        // triggers onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_resource_list_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                // Tapping the error view retries from the first page rather than repeating the
                // failed page.
                onRefresh();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ResourceInfo resourceInfo = adapter.getItem(position);
                Intent intent = new Intent(ResourceListActivity.this, ResourceDetailActivity.class);
                intent.putExtra("key_resource_info", resourceInfo);
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Sets the adapter and starts with the progress view shown, until setResourceInfos
        // switches to the list.
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
        // The view model gets the same recycler view that onRefresh shows progress on.
        getViewModel().setRecyclerView(recyclerView);
    }

    @Override
    public void onRefresh() {
        // Resets paging, so after pages 1 to 3 have loaded, a pull-to-refresh asks for page 1
        // again.
        page = FIRST_PAGE_INDEX;
        getBinding().recyclerView.showProgress();
        getViewModel().getResourceList(page);
    }

    @Override
    public void onLoadMore() {
        // The counter is advanced before the request, so the first load-more after a refresh asks
        // for page 2.
        page++;
        getViewModel().getResourceList(page);
    }

    /**
     * Drops every loaded row before adding the new ones; this is for page-1 results, while
     * addResourceInfos appends later pages.
     */
    public void setResourceInfos(ArrayList<ResourceInfo> infos) {
        adapter.clear();
        adapter.addAll(infos);
        getBinding().recyclerView.showRecycler();
    }

    public void addResourceInfos(ArrayList<ResourceInfo> infos) {
        adapter.addAll(infos);
        getBinding().recyclerView.showRecycler();
    }

    @Override
    protected void onDestroy() {
        unregReceiver();
        super.onDestroy();
    }

    public class ResourceInfoChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_resource_info_changed".equals(intent.getAction())) {
                ResourceInfo resourceInfo = intent.getParcelableExtra("key_resource_info");
                // The extra is a new object unpacked from the intent, so the lookup finds the
                // shown row only through ResourceInfo's equals; if nothing matches, the broadcast
                // is ignored.
                int index = adapter.getAllData().indexOf(resourceInfo);
                if (index == -1) return;
                // Fields are copied into the existing list object rather than replacing it, so the
                // adapter keeps the same instance and notifyDataSetChanged redraws the row with
                // the new values.
                ResourceInfo oldInfo = adapter.getAllData().get(index);
                oldInfo.setSpotTypeName(resourceInfo.getSpotTypeName());
                oldInfo.setSpotTypeId(resourceInfo.getSpotTypeId());
                oldInfo.setSpotId(resourceInfo.getSpotId());
                oldInfo.setSpotName(resourceInfo.getSpotName());
                oldInfo.setSpotAddress(resourceInfo.getSpotAddress());
                oldInfo.setThirdPartCode(resourceInfo.getThirdPartCode());
                oldInfo.setShareProperty(resourceInfo.getShareProperty());
                oldInfo.setProvinceId(resourceInfo.getProvinceId());
                oldInfo.setProvinceName(resourceInfo.getProvinceName());
                oldInfo.setCityId(resourceInfo.getCityId());
                oldInfo.setCityName(resourceInfo.getCityName());
                oldInfo.setAreaId(resourceInfo.getAreaId());
                oldInfo.setArea(resourceInfo.getArea());
                adapter.notifyDataSetChanged();
            } else if ("action_resource_info_added".equals(intent.getAction())) {
                // A new item's position in the list is unknown, so the list is reloaded from page
                // 1.
                onRefresh();
            }
        }
    }

}
