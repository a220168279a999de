/*
 * Asks apiRepository for meter counts in a map area. setType stores the map level and
 * setBounldRect stores two coordinate points, and both go into one request reused on every build.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.GetMeterCountByAreaRequest;
import com.chinamobile.iot.domain.model.MeterCount;

import java.util.List;

import rx.Observable;

public class GetMeterCountByAreaUseCase extends UseCase<List<MeterCount>> {
    private GetMeterCountByAreaRequest request = new GetMeterCountByAreaRequest();

    public GetMeterCountByAreaUseCase(Context context) {
        super(context);
    }

    public void setType(int mapLevel) {
        request.setMapLevel(mapLevel);
    }

    /**
     * The four doubles go unchanged into the request's m and v latitude and longitude fields, in
     * the order given.
     */
    public void setBounldRect(double mLat, double mLng, double vLat, double vLng) {
        request.setMLat(mLat);
        request.setMLng(mLng);
        request.setVLat(vLat);
        request.setVLng(vLng);
    }

    @Override
    protected Observable<List<MeterCount>> buildUseCaseObservable() {
        return apiRepository.getMeterCountByArea(request);
    }
}
