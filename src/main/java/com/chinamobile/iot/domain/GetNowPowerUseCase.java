/*
 * Requests current power data for a meter. setNowPowerParams fills paging, meter number, time, the
 * day-or-all flag and create date in one call, while the other setters add device type, install
 * date and enable stop time to the same held request, which buildUseCaseObservable sends through
 * apiRepository.getNowPowerInfo.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.GetNowPowerRequest;

import rx.Observable;

public class GetNowPowerUseCase extends UseCase {
    private GetNowPowerRequest request = new GetNowPowerRequest();

    public void setNowPowerParams(int pageStart, int pageSize , String sn,
                                  String time,int dayOrNight,  String createdate){

        request.setCurrentPage(pageStart);
        request.setItemsPerPage(pageSize);
        request.setMeterNum(sn);
        request.setTimes(time);
        request.setDayFreezeOrAll(dayOrNight);
        request.setCreateDate(createdate);
    }
    public void setDeviceType(int deviceType) {
        // The int device type is sent as a string, so 2 becomes "2".
        request.setDeviceType(String.valueOf(deviceType));
    }

    public void setInstallDate(String installDate) {
        request.setInstallDate(installDate);
    }

    public void setEnableStopTime(String enableStopTime) {
        request.setEnableStopTime(enableStopTime);
    }

    public GetNowPowerUseCase(Context context) {
        super(context);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return apiRepository.getNowPowerInfo(request);

    }
}
