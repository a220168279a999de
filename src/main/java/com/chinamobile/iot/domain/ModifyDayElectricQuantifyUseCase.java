/*
 * Edits one day's electricity quantity record. The setters fill a single
 * ModifyDayElectricQuantifyRequest kept for the object's lifetime, so later calls overwrite
 * earlier ones field by field. buildUseCaseObservable sends that request to
 * apiRepository.modifyDayElectricQuantify. setParam and setLoop both write value and
 * exception-status fields, so whichever runs last wins for any field they share.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.ModifyDayElectricQuantifyRequest;
import com.chinamobile.iot.domain.model.ApiResult;
import com.chinamobile.iot.domain.model.DayElectricQuantify;

import rx.Observable;

public class ModifyDayElectricQuantifyUseCase extends UseCase<ApiResult> {

    private ModifyDayElectricQuantifyRequest request = new ModifyDayElectricQuantifyRequest();

    public ModifyDayElectricQuantifyUseCase(Context applicationContext) {
        super(applicationContext);
    }

    /**
     * The float is converted with String.valueOf; for example, 12.5f becomes "12.5".
     */
    public void setModifyValue(float value) {
        request.setValue(String.valueOf(value));
    }

    public void setModifyValue(String value) {
        request.setValue(value);
    }

    public void setCreateTime(String date) {
        request.setCreateTime(date);
    }

    public void setMeterSn(String sn) {
        request.setMeterSn(sn);
    }

    public void setRate(String rate) {
        request.setRate(rate);
    }

    public void setResourceInfo(String id, String type) {
        request.setResourceId(id);
        request.setResourceType(type);
    }

    public void setDeviceId(String deviceId) {
        request.setDeviceId(deviceId);
    }

    public void setDeviceType(int type) {
        request.setDeviceType(type);
    }

    public void setId(String id) {
        request.setId(id);
    }

    public void setParam(DayElectricQuantify q) {
        // Device type 3 copies three value/status pairs. Any other type copies only the first
        // status and leaves the value untouched.
        if (q.getDeviceType() == 3) {
            request.setValue(String.valueOf(q.getValue()));
            request.setDateExceptionStatus(q.getType());
            request.setValue2(String.valueOf(q.getValue2()));
            request.setDateExceptionStatus2(q.getType2());
            request.setValue3(String.valueOf(q.getValue3()));
            request.setDateExceptionStatus3(q.getType3());
        } else {
            request.setDateExceptionStatus(q.getType());
        }
    }

    /**
     * Loops 1 to 3 choose which value slot receives the string and set that slot's status to 2;
     * for example, setLoop(2, "8.1") fills value2 and status2. Any other loop fills value and sets
     * no status.
     */
    public void setLoop(int loop, String value) {
        request.setLoop(String.valueOf(loop));
        if (loop == 1) {
            request.setValue(value);
            request.setDateExceptionStatus(2);
        }  else if (loop == 2) {
            request.setValue2(value);
            request.setDateExceptionStatus2(2);
        } else if (loop == 3) {
            request.setValue3(value);
            request.setDateExceptionStatus3(2);
        } else {
            request.setValue(value);
        }
    }

    @Override
    protected Observable<ApiResult> buildUseCaseObservable() {
        return apiRepository.modifyDayElectricQuantify(request);
    }


}
