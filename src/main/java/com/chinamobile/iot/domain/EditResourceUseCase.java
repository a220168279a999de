/*
 * Updates a resource record. Each setter writes into one shared EditResourceInfoRequest, and
 * buildUseCaseObservable logs that request and passes it to apiRepository.editResourceInfo. Fields
 * never set keep the request's starting values, and a repeated call overwrites the earlier value
 * because the same request is reused.
 */
package com.chinamobile.iot.domain;

import android.content.Context;
import android.util.Log;

import com.chinamobile.iot.data.net.request.EditResourceInfoRequest;
import com.chinamobile.iot.domain.model.ApiResult;

import rx.Observable;

public class EditResourceUseCase extends UseCase<ApiResult> {
    private static final String TAG = "EditResourceUseCase";
    private EditResourceInfoRequest request = new EditResourceInfoRequest();

    public EditResourceUseCase(Context context) {
        super(context);
    }

    public void setOrgid(int orgid) {
        request.setOrgId(orgid);
    }

    public void setKeyId(int keyId) {
        request.setKeyId(keyId);
    }

    public void setId(String id) {
        request.setId(id);
    }

    /**
     * Type, name and address are set together, so callers must supply all three even when changing
     * only one.
     */
    public void setParams(int type, String name, String address) {
        request.setType(type);
        request.setName(name);
        request.setAddress(address);
    }

    public void setAreaInfo(String provinceId, String cityId, String districtId) {
        request.setProvinceId(provinceId);
        request.setCityId(cityId);
        request.setDistrictId(districtId);
    }

    public void setPrice(String price) {
        request.setPrice(price);
    }

    public void setShareProperty(int shareProperty) {
        request.setShareProperty(shareProperty);
    }

    public void setThirdCode(String thirdCode) {
        request.setThirdCode(thirdCode);
    }

    @Override
    protected Observable<ApiResult> buildUseCaseObservable() {
        // The request's toString form is written to the error log on every build.
        Log.e(TAG, "request = " + request);
        return apiRepository.editResourceInfo(request);
    }
}
