/*
 * Pages through spots for an org with the same GetResourceInfoRequest shape that
 * GetResourceInfoListUseCase uses. The setters fill page, size, org id, keyword and can-modify
 * into one held request, and buildUseCaseObservable sends it through apiRepository.getSpotsList
 * instead. Values persist across builds until a setter overwrites them.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.GetResourceInfoRequest;
import com.chinamobile.iot.domain.model.DataList;
import com.chinamobile.iot.domain.model.ResourceInfo;

import rx.Observable;

public class GetSoptsListUseCase extends UseCase<DataList<ResourceInfo>> {

    private GetResourceInfoRequest request = new GetResourceInfoRequest();

    public GetSoptsListUseCase(Context context) {
        super(context);
    }

    public void setOrgId(String orgId) {
        request.setOrgId(orgId);
    }

    public void setPage(int currentPage, int pageSize) {
        request.setCurrentPage(currentPage);
        request.setPageSize(pageSize);
    }

    public void setAreaInfo(String provinceCode, String cityCode, String distinctCode) {
    }

    /**
     * The int and string overloads both write the request's can-modified field, so the last call
     * wins.
     */
    public void setCanModify(int canModified) {
        request.setCanModified(canModified);
    }

    public void setCanModify(String canModified) {
        request.setCanModified(canModified);
    }

    public void setKeyWord(String key) {
        request.setKeyWord(key);
    }

    @Override
    protected Observable<DataList<ResourceInfo>> buildUseCaseObservable() {
        return apiRepository.getSpotsList(request);
    }
}
