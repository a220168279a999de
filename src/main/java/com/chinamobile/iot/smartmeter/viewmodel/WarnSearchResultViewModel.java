/*
 * Fetches paged warning search results for the user's organisation and hands them to
 * WarnSearchResultActivity. The first page replaces the list and later pages are appended. maxPage
 * keeps the page count from the last response, so a request beyond it returns an empty list with
 * no network call. Errors go through ExceptionHandler and then the activity's error view.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import com.chinamobile.iot.domain.SearchWarnInfosUseCase;
import com.chinamobile.iot.domain.model.DataList;
import com.chinamobile.iot.domain.model.WarnInfo;
import com.chinamobile.iot.smartmeter.MyApp;
import com.chinamobile.iot.smartmeter.util.ExceptionHandler;
import com.chinamobile.iot.smartmeter.util.Utils;
import com.chinamobile.iot.smartmeter.view.activity.WarnSearchResultActivity;

import java.util.ArrayList;

/**
 * 告警搜索结果ViewModel
 */

public class WarnSearchResultViewModel extends BaseViewModel {
    private static final String TAG = "WarnSResultVm";
    /**
     * The narrower type hides the base activity field, so setWarnList, addWarnList and showError
     * can be called directly.
     */
    protected final WarnSearchResultActivity activity;
    private final ExceptionHandler handler;
    private SearchWarnInfosUseCase searchWarnUseCase;
    /**
     * Starts at 1 so that the first page is always requested.
     */
    private int maxPage = 1;

    public WarnSearchResultViewModel(WarnSearchResultActivity activity) {
        super(activity);
        this.activity = activity;
        handler = new ExceptionHandler(activity);
    }

    public SearchWarnInfosUseCase getSearchWarnUseCase() {
        if (searchWarnUseCase == null) {
            searchWarnUseCase = new SearchWarnInfosUseCase(activity);
        }
        return searchWarnUseCase;
    }

    public void searchWarnInfos(final int deviceType, final String keyword, final int page) {
        // Example: with maxPage 3, a request for page 4 passes an empty list to addWarnList
        // instead of querying. Page 1 lands here only if a previous response set maxPage to 0.
        if (page > maxPage) {
            if (page == 1) {
                activity.setWarnList(new ArrayList<WarnInfo>());
            } else {
                activity.addWarnList(new ArrayList<WarnInfo>());
            }
        } else {

            getSearchWarnUseCase().setOrgId(MyApp.getInstance().getUserInfo().getOrgId());
            getSearchWarnUseCase().setStartPage(page);
            getSearchWarnUseCase().setKeyword(keyword);
            getSearchWarnUseCase().execute(new ApiSubscriber<DataList<WarnInfo>>() {
                @Override
                public void onNext(DataList<WarnInfo> warnInfos) {
                    // Recomputed from the total count with a page size of 10 on every response, so
                    // the next request is checked against the latest total.
                    maxPage = Utils.computePage(warnInfos.maxCount, 10);
                    // A page of 0 or less is treated like the first page and replaces the list.
                    if (page <= 1) {
                        activity.setWarnList(warnInfos.data);
                    } else {
                        activity.addWarnList(warnInfos.data);
                    }
                }
                @Override
                public void onError(Throwable e) {
                    handler.handleException(e);
                    activity.showError();
                }
            });
        }
    }

    @Override
    public void deinitViewModel() {
        if (searchWarnUseCase != null) {
            searchWarnUseCase.unsubscribe();
            searchWarnUseCase = null;
        }
    }
}
