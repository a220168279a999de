/*
 * Checks a smart meter's serial number through the repository's checkSn call. A new request is
 * created in setRequest, so that setter must run before the observable is built.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.CheckSmartMeterSnRequest;
import com.chinamobile.iot.domain.model.ApiResult;

import rx.Observable;

public class CheckSNUseCase extends UseCase<ApiResult> {

    private static final String TAG = "CheckSNUseCase";
    private CheckSmartMeterSnRequest request;

    public CheckSNUseCase(Context context) {
        super(context);
    }

    /**
     * Replaces the request on each call, discarding the previous sn.
     */
    public void setRequest(String sn) {
        request = new CheckSmartMeterSnRequest();
        request.setSn(sn);
    }

    @Override
    protected Observable<ApiResult> buildUseCaseObservable() {
        return apiRepository.checkSn(request);
    }

}
