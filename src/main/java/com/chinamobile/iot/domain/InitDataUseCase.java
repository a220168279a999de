/*
 * Hands the signed-in account's details to a repository built from the application context. It
 * calls the repository directly rather than returning an Observable.
 */
package com.chinamobile.iot.domain;

import android.content.Context;
import android.util.Log;

import com.chinamobile.iot.domain.repository.ApiDataRepository;
import com.chinamobile.iot.domain.repository.ApiRepository;

public class InitDataUseCase {

    private final static String TAG = "InitDataUseCase";

    protected final ApiRepository apiRepository;
    protected final Context appContext;

    public InitDataUseCase(Context appContext) {
        this.appContext = appContext;
        apiRepository = new ApiDataRepository(appContext.getApplicationContext());
    }

    /**
     * Logs the login name and uid but not the token, then passes all three to apiRepository.init.
     */
    public void setAccountInfo(String loginName, String uid, String token) {
        Log.i(TAG, "loginName = " + loginName);
        Log.i(TAG, "uid = " + uid);
        apiRepository.init(loginName, uid, token);
    }

}
