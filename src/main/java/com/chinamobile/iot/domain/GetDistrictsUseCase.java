/*
 * Loads the districts of one city. Each setCityId call replaces the request with a new one holding
 * only that city id, and buildUseCaseObservable passes the current request, null until setCityId
 * runs, to apiRepository.getDistrictsList.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.GetDistrictsRequest;
import com.chinamobile.iot.domain.model.District;

import java.util.ArrayList;

import rx.Observable;

public class GetDistrictsUseCase extends UseCase<ArrayList<District>> {
    private static final String TAG = "GetDistrictsUseCase";
    private GetDistrictsRequest request;

    public GetDistrictsUseCase(Context context) {
        super(context);
    }

    public void setCityId(String cityId) {
        request = new GetDistrictsRequest();
        request.setCityId(cityId);
    }

    @Override
    protected Observable<ArrayList<District>> buildUseCaseObservable() {

        return apiRepository.getDistrictsList(request);
    }
}
