/*
 * Builds a manual meter-reading request from a meter's details, a reading date and a reading
 * value, then submits it through the repository. One request object, created in the constructor,
 * is filled by the three setters in any order. It is declared on the raw UseCase type, so its
 * Observable carries no element type.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.AddManualMeterReadingRequest;
import com.chinamobile.iot.domain.model.ManualMeterDetailInfo;

import rx.Observable;

public class AddManualMeterReadingUseCase extends UseCase {
    private AddManualMeterReadingRequest request;

    public AddManualMeterReadingUseCase(Context context) {
        super(context);
        request = new AddManualMeterReadingRequest();
    }

    /**
     * Numeric ids (org, spot, spot type) are turned into strings with String.valueOf. The other
     * values are copied as they are.
     */
    public void setMeterInfo(ManualMeterDetailInfo manualMeterInfo) {
        request.setDeviceType(manualMeterInfo.getDeviceType());
        request.setMeterNum(manualMeterInfo.getMeterNumber());
        request.setOrgId(String.valueOf(manualMeterInfo.getOrgId()));
        request.setAreaCode(manualMeterInfo.getAreaCode());
        request.setCompanyId(manualMeterInfo.getCompanyId());
        request.setSpotId(String.valueOf(manualMeterInfo.getSpotId()));
        request.setSpotTypeId(String.valueOf(manualMeterInfo.getSpotTypeId()));
        request.setCityCode(manualMeterInfo.getCityCode());
        request.setProvinceCode(manualMeterInfo.getProvinceCode());
        request.setInstallDate(manualMeterInfo.getInstallDate());
        request.setSpotName(manualMeterInfo.getSpotName());
        request.setSpotTypeName(manualMeterInfo.getSpotTypeName());

    }

    /**
     * The same date string fills both the create time and the meter date, so the two always match.
     */
    public void setReadingDate(String readingDate) {
        request.setCreateTime(readingDate);
        request.setEmmeterDate(readingDate);
    }

    public void setReading(String reading) {
        request.setMeterReading(reading);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Sends whatever the request holds at build time; a field whose setter was never called is
        // left at the request's own default.
        return apiRepository.addManualMeterReading(request);
    }
}
