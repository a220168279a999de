/*
 * Takes no parameters. buildUseCaseObservable simply returns apiRepository.getManualSearchKeys(),
 * which yields the manual-search keys as a StoredSearchKeys.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.domain.model.StoredSearchKeys;

import rx.Observable;

public class LoadManualSearchedKeysUseCase extends UseCase<StoredSearchKeys> {

    public LoadManualSearchedKeysUseCase(Context appContext) {
        super(appContext);
    }


    @Override
    protected Observable<StoredSearchKeys> buildUseCaseObservable() {
        return apiRepository.getManualSearchKeys();
    }
}
