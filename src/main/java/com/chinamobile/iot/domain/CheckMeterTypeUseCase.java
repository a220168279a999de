/*
 * Asks the repository which MeterType belongs to a meter number. The request is built once in the
 * constructor and filled by the two setters, and the result is typed as MeterType rather than
 * ApiResult.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.CheckMeterTypeRequest;
import com.chinamobile.iot.domain.model.MeterType;

import rx.Observable;

public class CheckMeterTypeUseCase extends UseCase<MeterType> {

    private CheckMeterTypeRequest request;

    public CheckMeterTypeUseCase(Context context) {
        super(context);
        request = new CheckMeterTypeRequest();
    }

    public void setMeterNum(String meterNum) {
        request.setMeterNum(meterNum);
    }

    /**
     * The query type is an int copied as given; the meaning of its values is not defined here.
     */
    public void setQueryType(int queryType){
        request.setQueryType(queryType);
    }

    @Override
    protected Observable<MeterType> buildUseCaseObservable() {
        return apiRepository.checkMeterType(request);
    }
}
