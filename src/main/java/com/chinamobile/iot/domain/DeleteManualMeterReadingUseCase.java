/*
 * Deletes one manual meter reading. Both setters fill a single request kept for the object's
 * lifetime, and buildUseCaseObservable hands that request to apiRepository, so both setters should
 * run before the Observable is built.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.DeleteManualMeterReadingRequest;

import rx.Observable;

public class DeleteManualMeterReadingUseCase extends UseCase {
    private DeleteManualMeterReadingRequest request = new DeleteManualMeterReadingRequest();

    public DeleteManualMeterReadingUseCase(Context context) {
        super(context);
    }

    public void setMeterNum(String meterNum) {
        request.setMeterNum(meterNum);
    }

    public void setReadingId(String readingId) {
        request.setDeleteId(readingId);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return apiRepository.deleteManualMeterReading(request);
    }
}
