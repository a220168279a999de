/*
 * Fetches keyword search results for resources page by page and feeds them into
 * SelectResourceSearchResultActivity, replacing the list on page 1 and appending afterwards. The
 * area set through setAreaInfo and the user's organisation id narrow each query. maxPage, updated
 * from every response, stops requests beyond the last page. The activity must be a
 * SelectResourceSearchResultActivity, since results are delivered by casting to it.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;

import com.chinamobile.iot.domain.GetSoptsListUseCase;
import com.chinamobile.iot.domain.model.DataList;
import com.chinamobile.iot.domain.model.ResourceInfo;
import com.chinamobile.iot.smartmeter.MyApp;
import com.chinamobile.iot.smartmeter.util.Utils;
import com.chinamobile.iot.smartmeter.view.activity.SelectResourceSearchResultActivity;

import java.util.ArrayList;

public class SelectResourceSearchResultViewModel extends BaseViewModel {
    private static final String TAG = "SelectResourceSearchResultViewModel";
    /**
     * Page size used both for the request and for computing maxPage from the total count.
     */
    private static final int itemsPage = 10;
    private GetSoptsListUseCase useCase;
    private int maxPage = 1;
    private String provinceId;
    private String cityId;
    private String districtId;

    public SelectResourceSearchResultViewModel(Activity activity) {
        super(activity);
        useCase = new GetSoptsListUseCase(activity);
    }

    @Override
    public void deinitViewModel() {
        if (useCase != null) {
            useCase.unsubscribe();
            useCase = null;
        }
    }
    /**
     * Must be called before getResourceList for the area filter to apply. Any id may be null, and
     * is passed through as-is.
     */
    public void setAreaInfo(String provinceId,String cityId,String districtId){
        this.provinceId=provinceId;
        this.cityId=cityId;
        this.districtId=districtId;
    }

    public void getResourceList(final int page, final String keyword) {
        // A page beyond the known maximum returns an empty list without querying. Page 1 gets an
        // empty replacement, and later pages get an empty append.
        if (page > maxPage) {
            if (page == 1) {
                ((SelectResourceSearchResultActivity) activity).setResourceInfos(new ArrayList<ResourceInfo>());
            } else {
                ((SelectResourceSearchResultActivity) activity).addResourceInfos(new ArrayList<ResourceInfo>());
            }
            return;
        }

        // All request parameters are set on the single shared use case before execute, so each
        // call overwrites the previous keyword, page and area.
        useCase.setKeyWord(keyword);
        useCase.setPage(page, itemsPage);

        useCase.setOrgId(MyApp.getInstance().getUserInfo().getOrgId());
        useCase.setCanModify(null);
        useCase.setAreaInfo(provinceId,cityId,districtId);
        useCase.execute(new BaseViewModel.ApiSubscriber<DataList<ResourceInfo>>() {
            @Override
            public void onNext(DataList<ResourceInfo> data) {
                // maxPage tracks the latest total count, so a shrinking result set shortens later
                // paging.
                maxPage = Utils.computePage(data.maxCount, itemsPage);
                if (page <= 1) {
                    ((SelectResourceSearchResultActivity) activity).setResourceInfos(data.data);
                } else {
                    ((SelectResourceSearchResultActivity) activity).addResourceInfos(data.data);
                }
            }

            // An empty append on error releases the activity's loading state while keeping rows
            // already shown.
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ((SelectResourceSearchResultActivity) activity).addResourceInfos(new ArrayList<ResourceInfo>());
            }
        });
    }
}
