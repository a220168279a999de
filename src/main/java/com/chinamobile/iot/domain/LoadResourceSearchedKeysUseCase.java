/*
 * Takes no parameters. buildUseCaseObservable simply returns
 * apiRepository.getResourceSearchedKeys(), which yields the resource search keys as a
 * StoredSearchKeys.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.domain.model.StoredSearchKeys;

import rx.Observable;

public class LoadResourceSearchedKeysUseCase extends UseCase<StoredSearchKeys> {

    public LoadResourceSearchedKeysUseCase(Context appContext) {
        super(appContext);
    }


    @Override
    protected Observable<StoredSearchKeys> buildUseCaseObservable() {
        return apiRepository.getResourceSearchedKeys();
    }
}
