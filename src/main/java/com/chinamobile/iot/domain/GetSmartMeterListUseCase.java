/*
 * Loads smart meters for the map view. setAreaInfo narrows the query by province, city and
 * district ids, and setRequest stores two coordinate pairs. Both write into one request reused for
 * every build, which goes to apiRepository.getSmartMeterList.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.GetSmartMeterListRequest;
import com.chinamobile.iot.domain.model.SmartMeter;

import java.util.ArrayList;

import rx.Observable;

public class GetSmartMeterListUseCase extends UseCase<ArrayList<SmartMeter>> {
    private static final String TAG = "GetSMListUseCase";
    private GetSmartMeterListRequest request = new GetSmartMeterListRequest();

    public GetSmartMeterListUseCase(Context context) {
        super(context);
    }

    public void setAreaInfo(String provinceId, String cityId, String districtId) {
        request.setProvinceId(provinceId);
        request.setCityId(cityId);
        request.setDistrictId(districtId);
    }

    /**
     * Each coordinate goes to its own field unchanged, so swapping the m and v arguments swaps the
     * points that are sent.
     */
    public void setRequest(double mLat, double mLng, double vLat, double vLng) {
        request.setMLat(mLat);
        request.setMLng(mLng);
        request.setVLat(vLat);
        request.setVLng(vLng);
    }

    @Override
    protected Observable<ArrayList<SmartMeter>> buildUseCaseObservable() {
        return apiRepository.getSmartMeterList(request);
    }
}
