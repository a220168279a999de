/*
 * Takes no parameters. buildUseCaseObservable returns apiRepository.getStoredAccountInfo(), which
 * yields the saved account as a StoredAccount.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.domain.model.StoredAccount;

import rx.Observable;

public class LoadStoredAccountInfoUseCase extends UseCase<StoredAccount> {

    public LoadStoredAccountInfoUseCase(Context appContext) {
        super(appContext);
    }

    @Override
    protected Observable<StoredAccount> buildUseCaseObservable() {
        return apiRepository.getStoredAccountInfo();
    }
}
