/*
 * Queries the manual readings of one meter. Each setter writes into a single request kept for the
 * object's lifetime, covering meter number, page, create and install dates and a time window, and
 * buildUseCaseObservable passes it to apiRepository.getManualMeterReading; values persist across
 * builds until they are overwritten.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.GetManualMeterReadingRequest;

import rx.Observable;

public class GetManualMeterReadingUseCase extends UseCase {
    private GetManualMeterReadingRequest request = new GetManualMeterReadingRequest();

    public GetManualMeterReadingUseCase(Context context) {
        super(context);
    }

    public void setMeterNum(String meterNum) {
        request.setMeterNum(meterNum);
    }

    public void setCurrentPage(int curPage) {
        request.setCurrentPage(curPage);
    }

    public void setCreateDate(String create_date) {
        request.setCreateDate(create_date);
    }

    public void setInstallDate(String installDate) {
        request.setInstallDate(installDate);
    }

    /**
     * Start and end are set as a pair, so both bounds change together.
     */
    public void setStartTimeAndEndTime(String startTime, String endTime) {
        request.setStartTime(startTime);
        request.setEndTime(endTime);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return apiRepository.getManualMeterReading(request);
    }
}
