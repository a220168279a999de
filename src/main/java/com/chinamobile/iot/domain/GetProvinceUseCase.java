/*
 * Loads the province list: with no setters, the request created along with the object goes to
 * apiRepository.getProvincesList as it is each time the Observable is built.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.GetProvincesRequest;
import com.chinamobile.iot.domain.model.Province;

import java.util.ArrayList;

import rx.Observable;

public class GetProvinceUseCase extends UseCase<ArrayList<Province>> {
    private GetProvincesRequest request = new GetProvincesRequest();

    public GetProvinceUseCase(Context context) {
        super(context);
    }

    @Override
    protected Observable<ArrayList<Province>> buildUseCaseObservable() {
        return apiRepository.getProvincesList(request);
    }
}
