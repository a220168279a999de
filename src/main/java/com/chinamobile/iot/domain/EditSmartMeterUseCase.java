/*
 * Submits edits to a smart meter. setSmartMeter copies a SmartMeterDetail into one held request,
 * but only the fields that look set: a positive rate and read interval, a nonblank city, address
 * and resource id, and latitude and longitude that are both positive. setImgs supplies optional
 * images, and buildUseCaseObservable chooses the repository overload with or without them.
 */
package com.chinamobile.iot.domain;

import android.content.Context;
import android.text.TextUtils;

import com.chinamobile.iot.data.net.request.EditSmartMeterRequest;
import com.chinamobile.iot.domain.model.ApiResult;
import com.chinamobile.iot.domain.model.SmartMeterDetail;

import java.util.ArrayList;

import rx.Observable;

public class EditSmartMeterUseCase extends UseCase<ApiResult> {
    private static final String TAG = "EditSmartMeterUC";
    private EditSmartMeterRequest request = new EditSmartMeterRequest();
    private ArrayList<String> imgs;

    public EditSmartMeterUseCase(Context context) {
        super(context);
    }

    public void setOrgId(String orgId) {
        request.setOrgId(orgId);
    }

    public void setSmartMeter(SmartMeterDetail toEdit) {
        request.setSn(toEdit.getSn());
        // A rate of zero or below leaves the request's rate untouched instead of sending 0.
        if (toEdit.getRate() > 0) {
            request.setRate(toEdit.getRate());
        }
        if (toEdit.getReadInterval() > 0) {
            request.setReadInterval(toEdit.getReadInterval());
        }
        // Province and district are copied only when the city id is nonblank, so a blank city
        // drops all three area fields together.
        if (!TextUtils.isEmpty(toEdit.getCityId())) {
            request.setProvinceId(toEdit.getProvinceId());
            request.setCityId(toEdit.getCityId());
            request.setDistrictId(toEdit.getDistrictId());
        }
        if (!TextUtils.isEmpty(toEdit.getInstallAddress())) {
            request.setAddress(toEdit.getInstallAddress());
        }
        if (!TextUtils.isEmpty(toEdit.getResourceId())) {
            request.setResourceId(toEdit.getResourceId());
            request.setResourceName(toEdit.getResourceName());
            request.setResourceType(toEdit.getResourceType());
        }
        // Both coordinates must be positive: latitude 39.9 with longitude 0 sends neither, and so
        // does any negative value.
        if (toEdit.getLatitude()>0&&toEdit.getLongitude()>0){
            request.setLat(toEdit.getLatitude());
            request.setLng(toEdit.getLongitude());
        }
        if (toEdit.isEnabled()) {
            request.setEnableStatus(1);
        }
        if (!toEdit.isEnabled()) {
            request.setEnableStatus(0);
        }
        // Image list, id and org id are copied unconditionally, so the org id here replaces one
        // given earlier through setOrgId.
        request.setImageList(toEdit.getInstallPhotoUrl());
        request.setId(toEdit.getId());
        request.setOrgId(toEdit.getOrgID());
    }

    public void setImgs(ArrayList<String> mImgs) {
        this.imgs = mImgs;
    }

    @Override
    protected Observable<ApiResult> buildUseCaseObservable() {
        if (imgs == null || imgs.size() == 0) {
            return apiRepository.editSmartMeter(request);
        } else {
            return apiRepository.editSmartMeter(request, imgs);
        }
    }
}
