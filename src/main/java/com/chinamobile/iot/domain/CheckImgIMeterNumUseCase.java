/*
 * Checks an image meter's device number using only that number. It uses the same request type as
 * CheckDeviceNumUseCase but a different repository call, and it never sets the id or the meter
 * number fields.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.CheckImageMeterDeviceNumRequest;
import com.chinamobile.iot.domain.model.ApiResult;

import rx.Observable;

/**
 * The request is created once, so a later setImageMeterDeviceNum call replaces the number used by
 * later builds.
 */
public class CheckImgIMeterNumUseCase extends UseCase<ApiResult> {
    private CheckImageMeterDeviceNumRequest request;

    public CheckImgIMeterNumUseCase(Context context) {
        super(context);
        request = new CheckImageMeterDeviceNumRequest();
    }

    public void setImageMeterDeviceNum(String iMeterNum) {
        request.setImageMeterDeviceNum(iMeterNum);
    }

    @Override
    protected Observable<ApiResult> buildUseCaseObservable() {
        return apiRepository.checkImgIMeterNum(request);
    }
}
