/*
 * Fetches ResPort entries for an area. setParam makes a new GetResourcesListRequest with the city
 * and district ids, replacing any previous one, and buildUseCaseObservable hands the current
 * request to apiRepository.getResPorts.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.GetResourcesListRequest;
import com.chinamobile.iot.domain.model.ResPort;

import java.util.ArrayList;

import rx.Observable;

public class GetResPortsUseCase extends UseCase<ArrayList<ResPort>> {
    private GetResourcesListRequest request;

    public GetResPortsUseCase(Context context) {
        super(context);
    }

    public void setParam(String cityId, String districtId) {
        request = new GetResourcesListRequest();
        request.setCityId(cityId);
        request.setDistrictId(districtId);
    }

    @Override
    protected Observable<ArrayList<ResPort>> buildUseCaseObservable() {
        return apiRepository.getResPorts(request);
    }
}
