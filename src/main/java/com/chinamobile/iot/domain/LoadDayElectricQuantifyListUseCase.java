/*
 * Loads a page of daily electricity quantity records for one meter. Each setter copies its
 * argument into a single long-lived GetDayElectricQuantifyListRequest. buildUseCaseObservable logs
 * that request and passes it to apiRepository.loadDayElectricQuantifyList, so fields that are not
 * set again keep their earlier values.
 */
package com.chinamobile.iot.domain;

import android.content.Context;
import android.util.Log;

import com.chinamobile.iot.data.net.request.GetDayElectricQuantifyListRequest;
import com.chinamobile.iot.domain.model.DataList;
import com.chinamobile.iot.domain.model.DayElectricQuantify;

import rx.Observable;

public class LoadDayElectricQuantifyListUseCase extends UseCase<DataList<DayElectricQuantify>> {

    private static final String TAG = "LoadDEQLUC";

    private GetDayElectricQuantifyListRequest request = new GetDayElectricQuantifyListRequest();

    public LoadDayElectricQuantifyListUseCase(Context appContext) {
        super(appContext);
    }

    public void setDeviceType(int deviceType) {
        request.setDeviceType(deviceType);
    }

    public void setPage(int currentPage) {
        request.setCurrentPage(currentPage);
    }

    public void setMeterSn(String meterSn) {
        request.setMeterSn(meterSn);
    }

    /**
     * Start and end are always written together, so every call replaces both bounds of the range.
     */
    public void setStartTime(String startTime, String endTime) {
        request.setStartTime(startTime);
        request.setEndTime(endTime);
    }

    public void setInstallDate(String date) {
        request.setInstallDate(date);
    }

    public void setEnableStopTime(String stopTime) {
        request.setEnableStopTime(stopTime);
    }

    /**
     * Fills the request's createDate field; this setter is named createTime.
     */
    public void setCreateTime(String date) {
        request.setCreateDate(date);
    }

    @Override
    protected Observable<DataList<DayElectricQuantify>> buildUseCaseObservable() {
        Log.e(TAG, "buildUseCase = " + request);
        return apiRepository.loadDayElectricQuantifyList(request);
    }

}
