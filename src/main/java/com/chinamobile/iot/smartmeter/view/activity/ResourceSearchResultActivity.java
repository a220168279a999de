/*
 * Shows paged search results for the keyword passed in the launching intent, in the same way as
 * the main resource list. onRefresh and onLoadMore send the page number and the keyword to the
 * view model, which calls back setResourceInfos or addResourceInfos. An empty first page shows the
 * empty view. A broadcast receiver, active from onCreate to onDestroy, patches an edited item in
 * place. Added items are not reloaded here.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.chinamobile.iot.domain.model.ResourceInfo;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivityResourceSearchResultBinding;
import com.chinamobile.iot.smartmeter.view.adapter.ResourceInfoAdapter;
import com.chinamobile.iot.smartmeter.viewmodel.ResourceSearchResultViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

public class ResourceSearchResultActivity extends MVVMBaseActivity<ResourceSearchResultViewModel, ActivityResourceSearchResultBinding> implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "ResourceSearchResultActivity";

    private static final int FIRST_PAGE_INDEX = 1;

    /**
     * Set once in onCreate from the intent, and sent with every page request so that all pages
     * come from the same query.
     */
    private String keywords;
    /**
     * The page requested last; it restarts at 1 on refresh.
     */
    private int page = FIRST_PAGE_INDEX;
    private ResourceInfoAdapter adapter;
    private ResourceSearchResultReceiver receiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityResourceSearchResultBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_resource_search_result);
        ResourceSearchResultViewModel viewModel = new ResourceSearchResultViewModel(this);
        setBinding(binding);
        setViewModel(viewModel);
        binding.setViewModel(viewModel);

        // The same keyword is put into the title format string, so the title shows what was
        // searched.
        keywords = getIntent().getStringExtra("key_search_key_word");
        setTitle(getString(R.string.warn_search_result_title, keywords));

        initViews();
        // The receiver is registered before the first load, so an edit broadcast sent while
        // loading is still received.
        registerReceiver();
        onRefresh();
    }

    /**
     * Listens only for the edit action, unlike the main list, which also reloads on add. The null
     * check prevents registering twice.
     */
    public void registerReceiver() {
        if (receiver == null) {
            receiver = new ResourceSearchResultReceiver();
            IntentFilter intentFilter = new IntentFilter("action_resource_info_changed");
            registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * Does nothing if the receiver is not registered; clearing the field lets it be registered
     * again.
     */
    public void unRegisterReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private void initViews() {
        EasyRecyclerView recyclerView = getBinding().recyclerView;
        adapter = new ResourceInfoAdapter(this);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        // Tapping the error layout reloads from the first page.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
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
                ResourceInfo resourceInfo = adapter.getItem(position);
                Intent intent = new Intent(ResourceSearchResultActivity.this, ResourceDetailActivity.class);
                intent.putExtra("key_resource_info", resourceInfo);
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Example: after pages 1 and 2 have loaded, a refresh sends page 1 with the same keyword.
        page = FIRST_PAGE_INDEX;
        getBinding().recyclerView.showProgress();
        getViewModel().getResourceList(page, keywords);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so the first load-more asks for page 2.
        page++;
        getViewModel().getResourceList(page, keywords);
    }

    /**
     * A null or empty first page clears the list and shows the empty view instead of an empty
     * list, unlike the main list screen.
     */
    public void setResourceInfos(ArrayList<ResourceInfo> infos) {
        adapter.clear();
        if (infos == null || infos.size() == 0) {
            getBinding().recyclerView.showEmpty();
        } else {
            adapter.addAll(infos);
            getBinding().recyclerView.showRecycler();
        }
    }

    /**
     * Appends a later page to the rows already shown; no empty check is made here.
     */
    public void addResourceInfos(ArrayList<ResourceInfo> infos) {
        adapter.addAll(infos);
        getBinding().recyclerView.showRecycler();
    }

    @Override
    protected void onDestroy() {
        // The view model is torn down first, then the receiver is removed, before the framework
        // destroy.
        getViewModel().deinitViewModel();
        unRegisterReceiver();
        super.onDestroy();
    }

    protected class ResourceSearchResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_resource_info_changed".equals(intent.getAction())) {
                ResourceInfo resourceInfo = intent.getParcelableExtra("key_resource_info");
                // The extra is unpacked as a new object, so it matches a shown row only through
                // ResourceInfo's equals; if nothing matches, the broadcast is ignored.
                int index = adapter.getAllData().indexOf(resourceInfo);
                if (index == -1) return;
                // Copies the edited fields into the existing object, so the adapter keeps its own
                // instance and redraws it.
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
            }
        }
    }
}
