/*
 * Clears the saved search keys of the manual-reading search through the repository. It takes no
 * parameters, so each build sends the same call.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.domain.model.ApiResult;

import rx.Observable;

public class ClearManualSearchedKeysUseCase extends UseCase<ApiResult> {

    public ClearManualSearchedKeysUseCase(Context context) {
        super(context);
    }

    @Override
    protected Observable<ApiResult> buildUseCaseObservable() {
        return apiRepository.clearManualSearchKeys();
    }
}
