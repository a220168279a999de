/*
 * Builds a request that deletes images for one device sn, then sends it through the repository.
 * The request is created once, so URLs added with addDelFile build up across calls, and the same
 * request is sent on every build.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.DelImgRequest;
import com.chinamobile.iot.domain.model.ApiResult;

import rx.Observable;

public class DelImgsUseCase extends UseCase<ApiResult> {
    private DelImgRequest request;

    public DelImgsUseCase(Context context) {
        super(context);
        request = new DelImgRequest();
    }

    public void setSn(String sn) {
        request.setSn(sn);
    }

    /**
     * Each call adds one more URL, and nothing here removes them. Use a new instance to start a
     * fresh deletion list.
     */
    public void addDelFile(String url) {
        request.addDelFile(url);
    }

    @Override
    protected Observable<ApiResult> buildUseCaseObservable() {
        return apiRepository.deleteImgs(request);
    }
}
