package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.domain.repository.ApiDataRepository;
import com.chinamobile.iot.domain.repository.ApiRepository;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Base of the use cases: a subclass builds one Observable from the repository, execute runs it on
 * the io scheduler and delivers its results on the main thread.
 */
public abstract class UseCase<T> {

    protected final ApiRepository apiRepository;

    private Subscription subscription = Subscriptions.empty();

    protected UseCase(Context appContext) {
        apiRepository = new ApiDataRepository(appContext);
    }

    protected abstract Observable buildUseCaseObservable();

    /**
     * Keeps the new Subscription; one still running from an earlier call is not released here.
     */
    @SuppressWarnings("unchecked")
    public void execute(Subscriber<T> useCaseSubscriber) {
        subscription = buildUseCaseObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(useCaseSubscriber);
    }

    public void unsubscribe() {
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
