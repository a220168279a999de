/*
 * Loads the detail record for one smart meter. Its device type and serial number are kept in a
 * single GetSmartMeterDetailRequest, which is passed to apiRepository.getSmartMeterDetail.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.GetSmartMeterDetailRequest;
import com.chinamobile.iot.domain.model.SmartMeterDetail;

import rx.Observable;

public class LoadSmartMeterDetailUseCase extends UseCase<SmartMeterDetail> {

    private GetSmartMeterDetailRequest request = new GetSmartMeterDetailRequest();

    public LoadSmartMeterDetailUseCase(Context appContext) {
        // Passes the application context, not the caller's context, to the base class.
        super(appContext.getApplicationContext());
    }

    public void setDeviceType(int type) {
        request.setDeviceType(type);
    }

    public void setSn(String sn) {
        request.setSn(sn);
    }

    public void setAreaInfo(String p, String c, String d) {

    }

    @Override
    protected Observable<SmartMeterDetail> buildUseCaseObservable() {
        return apiRepository.getSmartMeterDetail(request);
    }

}
