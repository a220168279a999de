/*
 * Loads pages of resource info for the signed-in user's organisation and hands them to
 * ResourceListActivity, replacing the list for page 1 and appending for later pages.
 * getResourceList asks the use case for 10 items per page. Each successful response resets maxPage
 * from the reported total count, so a later call past the last page returns an empty list at once
 * instead of making a request. The activity must be a ResourceListActivity, and setRecyclerView
 * must be called before any request can fail, because onError updates that view. deinitViewModel
 * unsubscribes and drops the use case, so no load may follow it.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.util.Log;

import com.chinamobile.iot.domain.GetResourceInfoListUseCase;
import com.chinamobile.iot.domain.model.DataList;
import com.chinamobile.iot.domain.model.ResourceInfo;
import com.chinamobile.iot.smartmeter.MyApp;
import com.chinamobile.iot.smartmeter.util.ExceptionHandler;
import com.chinamobile.iot.smartmeter.util.Utils;
import com.chinamobile.iot.smartmeter.view.activity.ResourceListActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;

/**
 * 资源列表
 */
public class ResourceListViewModel extends BaseViewModel {
    private final static String TAG = "ResourceListViewModel";
    private GetResourceInfoListUseCase useCase;
    private EasyRecyclerView recyclerView;

    public ResourceListViewModel(Activity activity) {
        super(activity);
        exceptionHandler = new ExceptionHandler(activity);
        useCase = new GetResourceInfoListUseCase(activity);
    }

    @Override
    public void deinitViewModel() {
        if (useCase != null) {
            useCase.unsubscribe();
            useCase = null;
        }
    }

    public EasyRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(EasyRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Starts at 1 so the first page is always requested; only a successful response changes it,
     * and it is never reset afterwards.
     */
    private int maxPage = 1;

    public void getResourceList(final int page) {
        // Example: if computePage last returned 3, a call for page 4 appends an empty list and
        // makes no network request.
        if (page > maxPage) {
            // Page 1 lands here only after a response made maxPage 0, and then the shown list is
            // replaced by an empty one.
            if (page == 1) {
                ((ResourceListActivity) activity).setResourceInfos(new ArrayList<ResourceInfo>());
            } else {
                ((ResourceListActivity) activity).addResourceInfos(new ArrayList<ResourceInfo>());
            }
            return;
        }
        useCase.setPage(page, 10);
        useCase.setOrgId(MyApp.getInstance().getUserInfo().getOrgId());
        useCase.execute(new ApiSubscriber<DataList<ResourceInfo>>() {
            @Override
            public void onNext(DataList<ResourceInfo> dataList) {
                Log.v(TAG, "resourceInfos = " + dataList);
                // Page size 10 here must match the size passed to setPage, or maxPage stops
                // matching the real number of pages.
                maxPage = Utils.computePage(dataList.maxCount, 10);
                if (page <= 1) {
                    ((ResourceListActivity) activity).setResourceInfos(dataList.data);
                } else {
                    ((ResourceListActivity) activity).addResourceInfos(dataList.data);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // On page 1 there is nothing to show, so the error state is used; on later pages
                // the already loaded items are shown again.
                if (page == 1) {
                    getRecyclerView().showError();
                } else {
                    getRecyclerView().showRecycler();
                }
            }
        });
    }
}
