/*
 * Raw-typed UseCase subclass. The constructor only forwards the context to the base class, and
 * buildUseCaseObservable returns null.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import rx.Observable;

public class GetWarnDetailUseCase extends UseCase {

    public GetWarnDetailUseCase(Context appContext) {
        super(appContext);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return null;
    }


}
