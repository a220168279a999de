/*
 * Clears the saved search keys through the repository's general clearSearchedKeys call. The
 * manual, resource and warning searches each have their own clear use case.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.domain.model.ApiResult;

import rx.Observable;

public class ClearSearchedKeysUseCase extends UseCase<ApiResult> {
    public ClearSearchedKeysUseCase(Context context) {
        super(context);
    }

    @Override
    protected Observable<ApiResult> buildUseCaseObservable() {
        return apiRepository.clearSearchedKeys();
    }
}
