/*
 * Requests the warning menu for one device type. setDeviceType creates a fresh GetWarnMenuRequest
 * on each call, and buildUseCaseObservable passes request, which stays null until then, to
 * apiRepository.getWarnMenu.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.GetWarnMenuRequest;
import com.chinamobile.iot.domain.model.WarnMenu;

import java.util.List;

import rx.Observable;

public class GetWarnMenu extends UseCase<List<WarnMenu>> {

    private GetWarnMenuRequest request;

    public GetWarnMenu(Context appContext) {
        super(appContext);
    }

    public void setDeviceType(int deviceType) {
        request = new GetWarnMenuRequest();
        request.setDeviceType(String.valueOf(deviceType));
    }

    @Override
    protected Observable<List<WarnMenu>> buildUseCaseObservable() {
        return apiRepository.getWarnMenu(request);
    }

}
