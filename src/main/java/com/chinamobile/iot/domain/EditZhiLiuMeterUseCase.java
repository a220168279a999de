/*
 * Submits edits to a ZhiLiu meter through apiRepository.editZhiLiuMeter. setSmartMeter copies a
 * SmartMeterDetail into one held request, skipping a read interval of zero or below, a blank city
 * id, address or resource id, and the coordinates unless both are positive. Id, org id, image list
 * and the three hall ranges are always copied. setImgs adds optional images, and a nonempty list
 * selects the overload that sends them.
 */
package com.chinamobile.iot.domain;

import android.content.Context;
import android.text.TextUtils;

import com.chinamobile.iot.data.net.request.EditZhiLiuMeterRequest;
import com.chinamobile.iot.domain.model.ApiResult;
import com.chinamobile.iot.domain.model.SmartMeterDetail;

import java.util.ArrayList;

import rx.Observable;

public class EditZhiLiuMeterUseCase extends UseCase<ApiResult> {

    private EditZhiLiuMeterRequest request = new EditZhiLiuMeterRequest();
    private ArrayList<String> imgs;

    public EditZhiLiuMeterUseCase(Context context) {
        super(context);
    }

    /**
     * setSn and setOrgId write the same fields that setSmartMeter does, so whichever call runs
     * last wins.
     */
    public void setSn(String sn) {
        request.setSn(sn);
    }

    public void setOrgId(String orgId) {
        request.setOrgId(orgId);
    }

    public void setSmartMeter(SmartMeterDetail toEdit) {
        request.setSn(toEdit.getSn());
        if (toEdit.getReadInterval() > 0) {
            request.setReadInterval(toEdit.getReadInterval());
        }
        // The city id gates all three area values, which go into the request's province, city and
        // district code fields.
        if (!TextUtils.isEmpty(toEdit.getCityId())) {
            request.setProvinceCode(toEdit.getProvinceId());
            request.setCityCode(toEdit.getCityId());
            request.setDistrictCode(toEdit.getDistrictId());
        }
        if (!TextUtils.isEmpty(toEdit.getInstallAddress())) {
            request.setAddress(toEdit.getInstallAddress());
        }
        if (!TextUtils.isEmpty(toEdit.getResourceId())) {
            request.setResourceId(toEdit.getResourceId());
            request.setResourceName(toEdit.getResourceName());
            request.setResourceType(toEdit.getResourceType());
        }
        // Latitude 0 or below, or longitude 0 or below, leaves both coordinates at their earlier
        // request values.
        if (toEdit.getLatitude() > 0 && toEdit.getLongitude() > 0) {
            request.setLat(toEdit.getLatitude());
            request.setLng(toEdit.getLongitude());
        }

        if (toEdit.isEnabled()) {
            request.setEnableStatus(1);
        }
        if (!toEdit.isEnabled()) {
            request.setEnableStatus(0);
        }
        request.setId(toEdit.getId());
        request.setOrgId(toEdit.getOrgID());

        request.setImageList(toEdit.getInstallPhotoUrl());

        // The three hall ranges are copied as given, with no check, even when empty.
        request.setHallRange(toEdit.getHallRange());
        request.setHallRange2(toEdit.getHallRange2());
        request.setHallRange3(toEdit.getHallRange3());
    }


    public void setImgs(ArrayList<String> mImgs) {
        this.imgs = mImgs;
    }

    @Override
    protected Observable<ApiResult> buildUseCaseObservable() {
        // A null or empty image list sends the request alone.
        if (imgs == null || imgs.size() == 0) {
            return apiRepository.editZhiLiuMeter(request);
        } else {
            return apiRepository.editZhiLiuMeter(request, imgs);
        }
    }
}
