/*
 * Sends a password change. setParams builds a new ModifyPasswordRequest with the account and both
 * passwords passed through MD5Util.getMD5String, and buildUseCaseObservable hands it to
 * apiRepository.modifyPassword.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.ModifyPasswordRequest;
import com.chinamobile.iot.domain.model.ApiResult;

import rx.Observable;

public class ModifyPasswordUseCase extends UseCase<ApiResult> {

    private static final String TAG = "ModifyPasswordUseCase";

    private ModifyPasswordRequest request;

    public ModifyPasswordUseCase(Context appContext) {
        super(appContext);
    }

    /**
     * Each call discards the previous request, and request is null until the first call.
     */
    public void setParams(String account, String newPassword, String oldPassword) {
        request = new ModifyPasswordRequest();
        request.setAccount(account);
        request.setNewPw(MD5Util.getMD5String(newPassword));
        request.setOldPw(MD5Util.getMD5String(oldPassword));
    }

    @Override
    protected Observable<ApiResult> buildUseCaseObservable() {
        return apiRepository.modifyPassword(request);
    }

}
