/*
 * Builds a request that changes a warning's status, identified by alarm id and device sn, and
 * sends it through the repository.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.ChangeWarnStatusRequest;
import com.chinamobile.iot.domain.model.ApiResult;

import rx.Observable;

public class ChangeWarnStatusUseCase extends UseCase<ApiResult> {


    private ChangeWarnStatusRequest request;


    public ChangeWarnStatusUseCase(Context context) {
        super(context);

    }

    /**
     * Creates a new request on every call, so parameters from an earlier call are not kept. This
     * must be called before the observable is built, otherwise the request is still null.
     */
    public void setParam(String alarmId, String sn) {
        request = new ChangeWarnStatusRequest();
        request.setAlarmId(alarmId);
        request.setSn(sn);
    }

    @Override
    protected Observable<ApiResult> buildUseCaseObservable() {
        return apiRepository.changeWarnStatus(request);
    }
}
