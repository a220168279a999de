/*
 * Checks a serial number for the meter kind added by AddZhiLiuMeterUseCase. It reuses
 * CheckSmartMeterSnRequest but calls checkZhiLiuMeterNum instead of checkSn.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.CheckSmartMeterSnRequest;
import com.chinamobile.iot.domain.model.ApiResult;

import rx.Observable;

public class CheckZhiLiuMeterSnUseCase extends UseCase<ApiResult> {

    private CheckSmartMeterSnRequest request;

    public CheckZhiLiuMeterSnUseCase(Context context) {
        super(context);
    }

    /**
     * Creates the request here, so this must be called before building; without it the request
     * stays null.
     */
    public void setSn(String sn) {
        request = new CheckSmartMeterSnRequest();
        request.setSn(sn);
    }

    @Override
    protected Observable<ApiResult> buildUseCaseObservable() {
        return apiRepository.checkZhiLiuMeterNum(request);
    }
}
