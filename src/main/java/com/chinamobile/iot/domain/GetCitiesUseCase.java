/*
 * Loads the cities of one province. setProvinceId builds a fresh request on each call, so the
 * request exists only after that call, and buildUseCaseObservable passes the current request to
 * apiRepository.getCitiesList.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.GetCitiesRequest;
import com.chinamobile.iot.domain.model.City;

import java.util.ArrayList;

import rx.Observable;

public class GetCitiesUseCase extends UseCase<ArrayList<City>> {
    private static final String TAG = "GetCitiesUseCase";
    private GetCitiesRequest request;

    public GetCitiesUseCase(Context context) {
        super(context);
    }

    public void setProvinceId(String mProvinceId) {
        request = new GetCitiesRequest();
        request.setProvinceId(mProvinceId);
    }

    @Override
    protected Observable<ArrayList<City>> buildUseCaseObservable() {
        return apiRepository.getCitiesList(request);
    }
}
