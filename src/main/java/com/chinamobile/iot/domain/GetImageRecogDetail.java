/*
 * Loads a DataList of DayElectricQuantify entries: the request created along with the object is
 * passed to apiRepository.loadDayElectricQuantifyList each time the Observable is built, so
 * repeated builds reuse that same request.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.GetDayElectricQuantifyListRequest;
import com.chinamobile.iot.domain.model.DataList;
import com.chinamobile.iot.domain.model.DayElectricQuantify;

import rx.Observable;

public class GetImageRecogDetail extends UseCase<DataList<DayElectricQuantify>> {
    private GetDayElectricQuantifyListRequest request = new GetDayElectricQuantifyListRequest();
    public GetImageRecogDetail(Context context) {
        super(context);
    }

    public void setMeterSn(String sn) {

    }

    public void setDeviceType(int deviceType) {

    }

    @Override
    protected Observable<DataList<DayElectricQuantify>> buildUseCaseObservable() {
        return apiRepository.loadDayElectricQuantifyList(request);
    }
}
