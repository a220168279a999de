/*
 * Maps a SmartMeterDetail onto an AddZhiLiuMeterRequest and adds the meter through the repository,
 * sending photos when there are any. It works like AddSmartMeterUseCase with these differences:
 * the device type is fixed, no rate is copied, and three hall-range values are added.
 * setSmartMeter writes the org id, so call setOrgId afterwards to override it.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.AddZhiLiuMeterRequest;
import com.chinamobile.iot.domain.model.ApiResult;
import com.chinamobile.iot.domain.model.SmartMeterDetail;

import java.util.ArrayList;

import rx.Observable;

public class AddZhiLiuMeterUseCase extends UseCase<ApiResult> {
    private AddZhiLiuMeterRequest request;
    private ArrayList<String> imgs;

    public AddZhiLiuMeterUseCase(Context context) {
        super(context);

        request = new AddZhiLiuMeterRequest();
    }

    public void setOrgId(String orgId) {
        request.setOrgId(orgId);
    }

    /**
     * The device type is always the fixed string "3", whatever meter type the detail holds.
     * Province, city and district ids fill both the *Id and the *Code fields.
     */
    public void setSmartMeter(SmartMeterDetail smartMeter) {
        request.setDeviceType("3");
        request.setSn(smartMeter.getSn());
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
        request.setOrgId(smartMeter.getOrgID());
        // All three hall-range values are copied as given, with no check that they are set or in
        // order.
        request.setHallRange(smartMeter.getHallRange());
        request.setHallRange2(smartMeter.getHallRange2());
        request.setHallRange3(smartMeter.getHallRange3());
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    @Override
    protected Observable<ApiResult> buildUseCaseObservable() {
        // A null list and an empty list both go to the plain add; otherwise the request and the
        // image paths are sent together.
        if (imgs == null || imgs.size() == 0) {
            return apiRepository.addZhiLiuMeter(request);
        } else { // 上传照片
            return apiRepository.addZhiLiuMeter(request, imgs);
        }
    }
}
