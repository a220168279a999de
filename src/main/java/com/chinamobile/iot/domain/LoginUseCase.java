/*
 * Builds a login call. setLoginParam fills a new LoginRequest, and buildUseCaseObservable sends it
 * through apiRepository.login to yield an AccountInfo.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.LoginRequest;
import com.chinamobile.iot.domain.model.AccountInfo;

import rx.Observable;

public class LoginUseCase  extends UseCase<AccountInfo> {

    private static final String TAG = "LoginUseCase";

    private LoginRequest request;

    public LoginUseCase(Context appContext) {
        super(appContext);
    }

    /**
     * Replaces any earlier request. The password is stored both as given and, as the result of
     * MD5Util.getMD5String, in md5Pw.
     */
    public void setLoginParam(String name, String password, boolean saveData) {
        request = new LoginRequest();
        request.setName(name);
        request.setPassword(password);
        String md5 = MD5Util.getMD5String(password);
        request.setMd5Pw(md5);
        request.setSavedPassword(saveData);
    }

    /**
     * The two-argument form defaults saveData to true.
     */
    public void setLoginParam(String name, String password) {
        setLoginParam(name, password, true);
    }

    @Override
    protected Observable<AccountInfo> buildUseCaseObservable() {
        return apiRepository.login(request);
    }
}
