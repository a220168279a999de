/*
 * Pages through the manual meter list. The setters fill one held GetManualListRequest with org,
 * device property, keyword and page, and buildUseCaseObservable hands it to
 * apiRepository.getManualList.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.GetManualListRequest;

import rx.Observable;

public class GetManualMeterDetailUseCase extends UseCase {
    private GetManualListRequest request = new GetManualListRequest();

    public GetManualMeterDetailUseCase(Context context) {
        super(context);
    }

    public void setTypeAndOrg(String orgID, int deviceType) {
        // Clearing first means a deviceType of -1 sends no property, even after an earlier call
        // set one, while 3 is sent as "3".
        request.setDeviceProperty(null);
        if (deviceType != -1) {
            request.setDeviceProperty(String.valueOf(deviceType));
        }
        request.setOrgId(orgID);
    }

    public void setKeyWords(String keywords) {
        request.setKeyWord(keywords);
    }

    public void setCurrentPage(int curPage) {
        request.setCurrentPage(curPage);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return apiRepository.getManualList(request);
    }
}
