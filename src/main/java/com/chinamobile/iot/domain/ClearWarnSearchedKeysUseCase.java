/*
 * Clears the saved search keys of the warning search through the repository. It needs no input
 * before the observable is built.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.domain.model.ApiResult;

import rx.Observable;

public class ClearWarnSearchedKeysUseCase extends UseCase<ApiResult> {

    public ClearWarnSearchedKeysUseCase(Context context) {
        super(context);
    }

    @Override
    protected Observable<ApiResult> buildUseCaseObservable() {
        return apiRepository.clearWarnSearchedKeys();
    }
}
