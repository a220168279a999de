/*
 * Maps a SmartMeterDetail onto an AddSmartMeterRequest and adds the meter through the repository,
 * optionally with photos. The request is built once and then filled in place. setSmartMeter also
 * sets the org id, so a value given earlier through setOrgId is lost unless setOrgId is called
 * again afterwards.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.AddSmartMeterRequest;
import com.chinamobile.iot.domain.model.ApiResult;
import com.chinamobile.iot.domain.model.SmartMeterDetail;

import java.util.ArrayList;

import rx.Observable;

public class AddSmartMeterUseCase extends UseCase<ApiResult> {
    private AddSmartMeterRequest request;
    private ArrayList<String> imgs;
    private static final String TAG = "AddMUseCase";

    public AddSmartMeterUseCase(Context context) {
        super(context);

        request = new AddSmartMeterRequest();
    }

    /**
     * Only keeps its value if called after setSmartMeter, which writes the org id again.
     */
    public void setOrgId(String orgId) {
        request.setOrgId(orgId);
    }

    /**
     * The province, city and district ids are written twice, into the *Id fields and into the
     * *Code fields, so both fields carry the same values. The device type is the meter type turned
     * into a string.
     */
    public void setSmartMeter(SmartMeterDetail smartMeter) {
        request.setSn(smartMeter.getSn());
        request.setRate(smartMeter.getRate());
        request.setDistrictId(smartMeter.getDistrictId());
        request.setCityId(smartMeter.getCityId());
        request.setProvinceId(smartMeter.getProvinceId());
        request.setAddress(smartMeter.getInstallAddress());
        request.setReadInterval(smartMeter.getReadInterval());
        request.setProvinceCode(smartMeter.getProvinceId());
        request.setCityCode(smartMeter.getCityId());
        request.setDistrictCode(smartMeter.getDistrictId());
        request.setResourceId(smartMeter.getResourceId());
        request.setResourceName(smartMeter.getResourceName());
        request.setResourceType(smartMeter.getResourceType());
        request.setLat(smartMeter.getLatitude());
        request.setLng(smartMeter.getLongitude());
        request.setDeviceType(String.valueOf(smartMeter.getMeterType()));
        request.setOrgId(smartMeter.getOrgID());
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    /**
     * Only null selects the no-photo call; an empty list still goes to the photo overload.
     * AddImageMeterUseCase and AddZhiLiuMeterUseCase also send an empty list to the no-photo call.
     */
    @Override
    protected Observable<ApiResult> buildUseCaseObservable() {
        if (imgs == null) {
            return apiRepository.addSmartMeter(request);
        } else { // 上传照片
            return apiRepository.addSmartMeter(request, imgs);
        }
    }
}
