/*
 * Clears the saved search keys of the resource search through the repository. It has no setters,
 * so the observable can be built straight after construction.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.domain.model.ApiResult;

import rx.Observable;

public class ClearResourceSearchedKeysUseCase extends UseCase<ApiResult> {

    public ClearResourceSearchedKeysUseCase(Context context) {
        super(context);
    }

    @Override
    protected Observable<ApiResult> buildUseCaseObservable() {
        return apiRepository.clearResourceSearchedKeys();
    }
}
