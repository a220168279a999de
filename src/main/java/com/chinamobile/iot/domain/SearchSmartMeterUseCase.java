/*
 * Searches smart meters by area and keyword. Both setters write into one reused
 * SearchSmartMeterRequest, and buildUseCaseObservable passes it to
 * apiRepository.searchSmartMeters, which returns an ArrayList of SmartMeter.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.SearchSmartMeterRequest;
import com.chinamobile.iot.domain.model.SmartMeter;

import java.util.ArrayList;

import rx.Observable;

public class SearchSmartMeterUseCase extends UseCase<ArrayList<SmartMeter>> {

    private SearchSmartMeterRequest request = new SearchSmartMeterRequest();

    public SearchSmartMeterUseCase(Context appContext) {
        super(appContext);
    }

    /**
     * All three ids are overwritten on every call, nulls included.
     */
    public void setAreaInfo(String provinceId, String cityId, String districtId) {
        request.setProvinceId(provinceId);
        request.setCityId(cityId);
        request.setDistrictId(districtId);
    }

    public void setSearchKey(String searchKey) {
        request.setKeyWord(searchKey);
    }

    @Override
    protected Observable<ArrayList<SmartMeter>> buildUseCaseObservable() {
        return apiRepository.searchSmartMeters(request);
    }
}
