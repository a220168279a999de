/*
 * Fetches hot ports for an area. setParam replaces the request with a new GetResourcesListRequest
 * holding the city and district ids, so earlier values never carry over, and
 * buildUseCaseObservable passes it to apiRepository.getHotPorts.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.GetResourcesListRequest;
import com.chinamobile.iot.domain.model.HotPort;

import java.util.ArrayList;

import rx.Observable;

public class GetHotPortsUseCase extends UseCase<ArrayList<HotPort>> {
    private GetResourcesListRequest request;

    public GetHotPortsUseCase(Context context) {
        super(context);
    }

    public void setParam(String cityId, String disctrictId) {
        request = new GetResourcesListRequest();
        request.setCityId(cityId);
        request.setDistrictId(disctrictId);
    }

    @Override
    protected Observable<ArrayList<HotPort>> buildUseCaseObservable() {
        return apiRepository.getHotPorts(request);
    }
}
