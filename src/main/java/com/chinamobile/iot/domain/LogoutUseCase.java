/*
 * Takes no parameters. buildUseCaseObservable returns apiRepository.logout(), which yields an
 * ApiResult.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.domain.model.ApiResult;

import rx.Observable;

public class LogoutUseCase  extends UseCase<ApiResult> {


    public LogoutUseCase(Context appContext) {
        super(appContext);
    }


    @Override
    protected Observable<ApiResult> buildUseCaseObservable() {
        return apiRepository.logout();
    }
}
