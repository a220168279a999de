/*
 * Fills one AddResourceInfoRequest through grouped setters (type, name and address; share
 * property; third code; org; area codes; price) and posts it through the repository. The setters
 * are independent and can be called in any order. Each call overwrites only its own fields.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.AddResourceInfoRequest;
import com.chinamobile.iot.domain.model.ApiResult;

import rx.Observable;

public class AddResourceUseCase extends UseCase<ApiResult> {

    private AddResourceInfoRequest request;

    public AddResourceUseCase(Context context) {
        super(context);
        request = new AddResourceInfoRequest();
    }

    /**
     * The type is an int here. The other setters take strings, except setShareProperty.
     */
    public void setParams(int type, String name, String address) {
        request.setType(type);
        request.setName(name);
        request.setAddress(address);
    }

    public void setShareProperty(int shareProperty) {
        request.setShareProperty(shareProperty);
    }

    public void setThirdCode(String code) {
        request.setThirdCode(code);
    }

    public void setOrgInfo(String orgId) {
        request.setOrgId(orgId);
    }

    /**
     * Province, city and district are always set together, so passing a null for one of them
     * clears that level.
     */
    public void setAreaInfo(String provinceCode, String cityCode, String districtCode) {
        request.setProvinceId(provinceCode);
        request.setCityId(cityCode);
        request.setDistrictId(districtCode);
    }

    public void setPrice(String price) {
        request.setPrice(price);
    }

    @Override
    protected Observable<ApiResult> buildUseCaseObservable() {
        // Posts the request as currently filled; nothing here checks that any setter was called.
        return apiRepository.addResourceInfo(request);
    }
}
