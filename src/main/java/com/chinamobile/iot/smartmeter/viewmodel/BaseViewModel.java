/*
 * Base for view models. It keeps the activity and creates a Navigator and an ExceptionHandler
 * bound to it. ApiSubscriber gives one shared error route for API calls.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;

import com.chinamobile.iot.data.exception.ApiErrException;
import com.chinamobile.iot.domain.DefaultSubscriber;
import com.chinamobile.iot.smartmeter.navigation.Navigator;
import com.chinamobile.iot.smartmeter.util.ExceptionHandler;

public abstract class BaseViewModel extends ViewModel {
    protected final Activity activity;
    protected Navigator navigator;
    protected ExceptionHandler exceptionHandler;

    public BaseViewModel(Activity activity) {
        this.navigator = new Navigator();
        this.activity = activity;
        this.exceptionHandler = new ExceptionHandler(this.activity);
    }


    public abstract void deinitViewModel();

    /**
     * An inner, non-static class so its error handler can reach the enclosing navigator, activity
     * and exceptionHandler.
     */
    public abstract class ApiSubscriber<T> extends DefaultSubscriber<T> {
        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            // An ApiErrException with code "0003" leads to re-login; any other error goes to
            // exceptionHandler.
            if (e instanceof ApiErrException && ((ApiErrException)e).getErrCode().equals("0003")) {
                navigator.navigateToRelogin(activity);
            } else {
                exceptionHandler.handleException(e);
            }
        }
    }
}
