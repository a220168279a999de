/*
 * Collects an image meter's fields into one AddImageMeterRequest and sends it through the
 * repository, with or without photo paths. The request is created once and every setter writes
 * into it, so later calls overwrite earlier values. Call order matters: setImageMeter also sets
 * the org id, replacing any value set earlier through setOrgId.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.AddImageMeterRequest;
import com.chinamobile.iot.domain.model.ApiResult;
import com.chinamobile.iot.domain.model.SmartMeterDetail;

import java.util.ArrayList;

import rx.Observable;

public class AddImageMeterUseCase extends UseCase<ApiResult> {
    /**
     * Package-private and filled in place by the setters; it lives as long as this use case.
     */
    AddImageMeterRequest request;
    ArrayList<String> imgs;

    public AddImageMeterUseCase(Context context) {
        super(context);
        request = new AddImageMeterRequest();
    }

    /**
     * Call after setImageMeter if this org id must win, because setImageMeter overwrites it.
     */
    public void setOrgId(String orgId) {
        request.setOrgId(orgId);
    }

    /**
     * Copies the meter fields across and turns the numeric ones into text with String.valueOf; for
     * example, a getRate result of 1.5 is sent as "1.5".
     */
    public void setImageMeter(SmartMeterDetail detail) {
        request.setSn(detail.getSn());
        request.setiMeterNum(detail.getiMeterNum());
        request.setRate(String.valueOf(detail.getRate()));
        request.setAddress(detail.getInstallAddress());
        request.setLat(String.valueOf(detail.getLatitude()));
        request.setLng(String.valueOf(detail.getLongitude()));
        request.setCityId(detail.getCityId());
        request.setProvinceId(detail.getProvinceId());
        request.setDistrictId(detail.getDistrictId());
        request.setResourceName(detail.getResourceName());
        request.setResourceId(detail.getResourceId());
        request.setResourceType(String.valueOf(detail.getResourceType()));
        request.setDeviceProperty(detail.getDeviceProperty());
        request.setOrgId(detail.getOrgID());
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    @Override
    protected Observable<ApiResult> buildUseCaseObservable() {

        // A null list and an empty list both take the no-photo call, so photos are sent only when
        // there is at least one path.
        if (imgs == null || imgs.size() == 0) {
            return apiRepository.addImageMeter(request);
        } else { // 上传照片
            return apiRepository.addImageMeter(request, imgs);
        }
    }
}
