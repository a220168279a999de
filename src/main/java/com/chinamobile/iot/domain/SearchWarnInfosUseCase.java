/*
 * Searches warnings by organization and keyword, one page at a time. The setters fill one reused
 * SearchWarnRequest, which buildUseCaseObservable passes to apiRepository.searchWarnList.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.SearchWarnRequest;
import com.chinamobile.iot.domain.model.DataList;
import com.chinamobile.iot.domain.model.WarnInfo;

import rx.Observable;

public class SearchWarnInfosUseCase extends UseCase<DataList<WarnInfo>> {

    private SearchWarnRequest request = new SearchWarnRequest();

    public SearchWarnInfosUseCase(Context appContext) {
        super(appContext);
    }

    public void setOrgId(String orgId) {
        request.setOrgId(orgId);
    }

    public void setKeyword(String keyword) {
        request.setKeyWord(keyword);
    }

    /**
     * The start page is stored unchanged as the request's startIndex.
     */
    public void setStartPage(int startPage) {
        request.setStartIndex(startPage);
    }

    @Override
    protected Observable<DataList<WarnInfo>> buildUseCaseObservable() {
        return apiRepository.searchWarnList(request);
    }

}
