/*
 * Sends a switch-status command for one smart meter. setRequest builds a new
 * SwitchSmartMeterRequest from a serial number and an integer status, and buildUseCaseObservable
 * passes it to apiRepository.smartMeterSwitchStatus.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.SwitchSmartMeterRequest;
import com.chinamobile.iot.domain.model.ApiResult;

import rx.Observable;

public class SmartMeterSwitchUseCase extends UseCase<ApiResult> {

    private static final String TAG = "SMSwitchUseCase";

    private SwitchSmartMeterRequest request;

    public SmartMeterSwitchUseCase(Context appContext) {
        super(appContext);
    }

    /**
     * Replaces any previous request; until the first call, request is null.
     */
    public void setRequest(String sn, int status) {
        request = new SwitchSmartMeterRequest();
        request.setSn(sn);
        request.setStatus(status);
    }

    @Override
    protected Observable<ApiResult> buildUseCaseObservable() {
        return apiRepository.smartMeterSwitchStatus(request);
    }

}
