/*
 * Sends an edited image meter to the server. setImageMeter copies a SmartMeterDetail field by
 * field into one held request, setOrgId can set the org id on its own, and setImgs stores optional
 * image paths. buildUseCaseObservable then picks the repository overload: with no images only the
 * request goes out, otherwise the images are passed alongside it.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.EditImageMeterRequest;
import com.chinamobile.iot.domain.model.ApiResult;
import com.chinamobile.iot.domain.model.SmartMeterDetail;

import java.util.ArrayList;

import rx.Observable;

public class EditImageMeterUseCase extends UseCase<ApiResult> {
    private static final String TAG = "EditImageMeterUseCase";
    private EditImageMeterRequest request = new EditImageMeterRequest();

    private ArrayList<String> imgs;

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    public EditImageMeterUseCase(Context context) {
        super(context);
    }

    public void setOrgId(String orgId) {
        request.setOrgId(orgId);
    }

    /**
     * Numbers such as rate, latitude and longitude are sent as their String.valueOf text, and
     * every field is copied even when it is empty or zero.
     */
    public void setImageMeter(SmartMeterDetail meterDetail) {
        request.setSn(meterDetail.getSn());
        request.setiMeterNum(meterDetail.getiMeterNum());
        request.setRate(String.valueOf(meterDetail.getRate()));
        request.setAddress(meterDetail.getInstallAddress());
        request.setLat(String.valueOf(meterDetail.getLatitude()));
        request.setLng(String.valueOf(meterDetail.getLongitude()));
        request.setCityCode(meterDetail.getCityId());
        request.setProvinceCode(meterDetail.getProvinceId());
        request.setAreaCode(meterDetail.getDistrictId());
        request.setResourceName(meterDetail.getResourceName());
        request.setResourceId(meterDetail.getResourceId());
        request.setResourceType(String.valueOf(meterDetail.getResourceType()));
        request.setDeviceProperty(meterDetail.getDeviceProperty());
        request.setId(meterDetail.getId());
        request.setImageList(meterDetail.getInstallPhotoUrl());
        // Together the two checks always give enableStatus 1 for an enabled meter and 0 for a
        // disabled one.
        if (meterDetail.isEnabled()) {
            request.setEnableStatus(1);
        }
        if (!meterDetail.isEnabled()) {
            request.setEnableStatus(0);
        }
        // This runs last, so it overwrites an org id given earlier through setOrgId; call setOrgId
        // afterwards to override it.
        request.setOrgId(meterDetail.getOrgID());
    }

    @Override
    protected Observable<ApiResult> buildUseCaseObservable() {
        // A null list and an empty list both take the request-only path.
        if (imgs == null || imgs.size() == 0) {
            return apiRepository.editImageMeter(request);
        } else {
            return apiRepository.editImageMeter(request, imgs);
        }
    }
}
