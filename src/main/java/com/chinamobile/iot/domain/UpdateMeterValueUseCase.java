/*
 * Requests a day-freeze meter value update. The setters fill one reused
 * UpdateDayFreezeMeterValueRequest with a product id, meter serial, device id and communication
 * way, and buildUseCaseObservable passes it to apiRepository.updateDayFreezeMeterValue.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.UpdateDayFreezeMeterValueRequest;
import com.chinamobile.iot.domain.model.ApiResult;

import rx.Observable;

public class UpdateMeterValueUseCase extends UseCase<ApiResult> {

    private UpdateDayFreezeMeterValueRequest request = new UpdateDayFreezeMeterValueRequest();

    public UpdateMeterValueUseCase(Context appContext) {
        super(appContext);
    }

    public void setProductId(String productId) {
        request.setProductId(productId);
    }

    public void setMeterSn(String meterSn) {
        request.setMeterSn(meterSn);
    }

    /**
     * The single device id is stored in the request's deviceIds field.
     */
    public void setDeviceId(String deviceId) {
        request.setDeviceIds(deviceId);
    }

    public void setCommunicationway(int communicationWay) {
        request.setCommunicationWay(communicationWay);
    }

    @Override
    protected Observable<ApiResult> buildUseCaseObservable() {
        return apiRepository.updateDayFreezeMeterValue(request);
    }


}
