/*
 * Fetches the list of local image strings for one smart meter: setSn stores the serial number, and
 * buildUseCaseObservable passes it to apiRepository.getSmartMeterLocalImg.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import java.util.ArrayList;

import rx.Observable;

public class GetUploadFileUseCase extends UseCase<ArrayList<String>> {

    private String sn;

    public GetUploadFileUseCase(Context appContext) {
        super(appContext);
    }

    public void setSn(String sn) {
        this.sn = sn;
    }


    @Override
    protected Observable<ArrayList<String>> buildUseCaseObservable() {
        return apiRepository.getSmartMeterLocalImg(sn);
    }


}
