/*
 * Checks an image meter's device number through the repository. The request is built once in the
 * constructor, and the three setters fill in the device number, the record id and the meter
 * number.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.CheckImageMeterDeviceNumRequest;
import com.chinamobile.iot.domain.model.ApiResult;

import rx.Observable;

public class CheckDeviceNumUseCase extends UseCase<ApiResult> {
    private CheckImageMeterDeviceNumRequest request;

    public CheckDeviceNumUseCase(Context context) {
        super(context);
        request = new CheckImageMeterDeviceNumRequest();
    }

    public void setImageMeterDeviceNum(String iMeterNum) {
        request.setImageMeterDeviceNum(iMeterNum);
    }

    /**
     * The id is an int. It goes with the device number in the check, which can let the server know
     * which record is being edited.
     */
    public void setImageMeterId(int id) {
        request.setId(id);
    }

    public void setImageMeterNum(String meterNum) {
        request.setMeterNum(meterNum);
    }

    @Override
    protected Observable<ApiResult> buildUseCaseObservable() {
        // Sends the request with whatever subset of the three fields has been set.
        return apiRepository.checkImageMeterDeviceNum(request);
    }
}
