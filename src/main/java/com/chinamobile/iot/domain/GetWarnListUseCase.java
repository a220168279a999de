/*
 * Builds a paged warning-list query. Every setter writes into one GetWarnListRequest kept for the
 * object's lifetime, and buildUseCaseObservable hands that same request to
 * apiRepository.getWarnList. Values set earlier therefore carry into later builds until they are
 * overwritten.
 */
package com.chinamobile.iot.domain;

import android.content.Context;
import android.text.TextUtils;

import com.chinamobile.iot.data.net.request.GetWarnListRequest;
import com.chinamobile.iot.domain.model.DataList;
import com.chinamobile.iot.domain.model.WarnInfo;

import rx.Observable;

public class GetWarnListUseCase extends UseCase<DataList<WarnInfo>> {


    private static final String TAG = "GetWarnListUseCase";

    private GetWarnListRequest request = new GetWarnListRequest();

    public GetWarnListUseCase(Context appContext) {
        super(appContext);
    }

    public void setOrgId(String orgId) {
        request.setOrgId(orgId);
    }

    /**
     * Empty, null or "-1" ids are sent as null. For example, setWarnLevel("-1", "5") clears the
     * level filter and keeps type 5.
     */
    public void setWarnLevel(String levelDictId, String typeDictId) {
        request.setLevelDictId(isInvalidParam(levelDictId) ? null : levelDictId);
        request.setTypeDictId(isInvalidParam(typeDictId) ? null : typeDictId);
    }

    public void setDeviceType(int deviceType) {
        request.setDeviceType(String.valueOf(deviceType));
    }

    public void setPage(int page) {
        request.setStartIndex(page);
    }

    public void setItemsPerPage(int itemsPerPage) {
        request.setItemsPerPage(itemsPerPage);
    }

    @Override
    protected Observable<DataList<WarnInfo>> buildUseCaseObservable() {
        return apiRepository.getWarnList(request);
    }

    private static boolean isInvalidParam(String param) {
        return TextUtils.isEmpty(param) || param.equals("-1");
    }
}
