/*
 * Requests a current power value update. One reused UpdateNowPowerValueRequest holds the product
 * id, meter serial, device ids and communication way, and buildUseCaseObservable passes it to
 * apiRepository.updateNowPowerValue.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.UpdateNowPowerValueRequest;
import com.chinamobile.iot.domain.model.ApiResult;

import rx.Observable;

public class UpdateNowPowerValueUseCase extends UseCase<ApiResult> {

    private UpdateNowPowerValueRequest request = new UpdateNowPowerValueRequest();

    public UpdateNowPowerValueUseCase(Context appContext) {
        super(appContext);
    }

    public void setProductId(String productId) {
        request.setProductId(productId);
    }

    /**
     * Meter serial, device ids and communication way are always set together; the product id is
     * set separately.
     */
    public void setParams(String meterSn, String deviceIds, int communicationWay) {
        request.setMeterSn(meterSn);
        request.setDeviceIds(deviceIds);
        request.setCommunicationWay(communicationWay);
    }

    @Override
    protected Observable<ApiResult> buildUseCaseObservable() {
        return apiRepository.updateNowPowerValue(request);
    }
}
