package com.chinamobile.iot.domain;

import rx.Subscriber;

/**
 * Default subscriber base class to be used whenever you want default error handling.
 */
public class DefaultSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "DefaultSubscriber";

    @Override public void onCompleted() {
    }

    /**
     * Only prints the stack trace. Errors go no further unless a subclass overrides this method.
     */
    @Override public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override public void onNext(T t) {
    }

}
