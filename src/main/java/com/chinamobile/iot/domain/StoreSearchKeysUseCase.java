/*
 * UseCase over ApiResult whose constructor only forwards the context. buildUseCaseObservable
 * returns null and takes no search keys.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.domain.model.ApiResult;

import rx.Observable;

public class StoreSearchKeysUseCase extends UseCase<ApiResult> {

    public StoreSearchKeysUseCase(Context appContext) {
        super(appContext);
    }

    @Override
    protected Observable<ApiResult> buildUseCaseObservable() {
        return null;
    }
}
