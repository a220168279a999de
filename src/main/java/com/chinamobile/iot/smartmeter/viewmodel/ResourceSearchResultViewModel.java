/*
 * Runs keyword searches over resource info, limited to the user's organisation and the area given
 * to setAreaInfo, and pages the results into ResourceSearchResultActivity. Page 1 or lower
 * replaces the list, and later pages append to it. Each successful response recomputes maxPage
 * from the total count at itemsPage items per page, and calls for pages beyond it return an empty
 * list without calling the use case. setAreaInfo should be called before getResourceList; area
 * fields that were never set are passed as null.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;

import com.chinamobile.iot.domain.GetResourceInfoListUseCase;
import com.chinamobile.iot.domain.model.DataList;
import com.chinamobile.iot.domain.model.ResourceInfo;
import com.chinamobile.iot.smartmeter.MyApp;
import com.chinamobile.iot.smartmeter.util.Utils;
import com.chinamobile.iot.smartmeter.view.activity.ResourceSearchResultActivity;

import java.util.ArrayList;

/**
 * 资源搜索
 */
public class ResourceSearchResultViewModel extends BaseViewModel {
    private final static String TAG = "ResourceSearchResultViewModel";
    private GetResourceInfoListUseCase useCase;
    private String provinceId, cityId, districtId;
    /**
     * Used both as the request page size and as the divisor for maxPage, so the two always agree.
     */
    private static final int itemsPage = 10;

    public ResourceSearchResultViewModel(Activity activity) {
        super(activity);
        useCase = new GetResourceInfoListUseCase(activity);
    }

    @Override
    public void deinitViewModel() {
        if (useCase != null) {
            useCase.unsubscribe();
            useCase = null;
        }
    }

    public void setAreaInfo(String provinceId, String cityId, String districtId) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
    }

    /**
     * Shared by all keywords and not reset when the keyword changes, so it reflects the last
     * successful search.
     */
    private int maxPage = 1;

    public void getResourceList(final int page, String keyWord) {
        // Example: with maxPage 2, a call for page 3 appends an empty list and sends nothing.
        if (page > maxPage) {
            if (page == 1) {
                ((ResourceSearchResultActivity) activity).setResourceInfos(new ArrayList<ResourceInfo>());
            } else {
                ((ResourceSearchResultActivity) activity).addResourceInfos(new ArrayList<ResourceInfo>());
            }
            return;
        }
        useCase.setKeyWord(keyWord);
        useCase.setPage(page, itemsPage);
        useCase.setOrgId(MyApp.getInstance().getUserInfo().getOrgId());
        useCase.setAreaInfo(provinceId, cityId, districtId);
        useCase.execute(new ApiSubscriber<DataList<ResourceInfo>>() {
            @Override
            public void onNext(DataList<ResourceInfo> dataList) {
                maxPage = Utils.computePage(dataList.maxCount, itemsPage);
                if (page <= 1) {
                    ((ResourceSearchResultActivity) activity).setResourceInfos(dataList.data);
                } else {
                    ((ResourceSearchResultActivity) activity).addResourceInfos(dataList.data);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // An empty list is appended even when page 1 failed, so the activity still gets a
                // result and its loading can end.
                exceptionHandler.handleException(throwable);
                ((ResourceSearchResultActivity) activity).addResourceInfos(new ArrayList<ResourceInfo>());
            }
        });
    }
}
