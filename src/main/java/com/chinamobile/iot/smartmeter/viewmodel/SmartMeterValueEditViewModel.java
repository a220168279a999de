/*
 * Edits one day's meter reading and sends the change to the server. setDayEQ, and setLoop for
 * multi-loop devices, must be called first. getOldValue shows the current reading for the chosen
 * loop. modifyValue submits the new one and, on success, writes it into the same
 * DayElectricQuantify, returns it as the activity result and finishes the page.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.chinamobile.iot.domain.ModifyDayElectricQuantifyUseCase;
import com.chinamobile.iot.domain.model.ApiResult;
import com.chinamobile.iot.domain.model.DayElectricQuantify;
import com.chinamobile.iot.smartmeter.R;

/**
 * 智能表读数修改页面viewModel
 */

public class SmartMeterValueEditViewModel extends LoadingViewModel {
    protected ModifyDayElectricQuantifyUseCase modifyUseCase;
    protected DayElectricQuantify dayEQ;
    /**
     * Selects which reading is shown and changed: 2 picks value2 and 3 picks value3. Any other
     * number, including the default 0, picks the primary value.
     */
    private int loop;

    public SmartMeterValueEditViewModel(Activity activity) {
        super(activity);
        modifyUseCase = new ModifyDayElectricQuantifyUseCase(activity);
    }

    @Override
    public void deinitViewModel() {
        if (modifyUseCase != null) {
            modifyUseCase.unsubscribe();
        }
    }

    public DayElectricQuantify getDayEQ() {
        return dayEQ;
    }

    public void setDayEQ(DayElectricQuantify dayEQ) {
        this.dayEQ = dayEQ;
    }

    public String getOldValue() {
        // 2: 图像识别表, 3: 直流模块
        if (dayEQ.getDeviceType() == 2) {
            // Image-recognition readings are cast to int, so a stored 12.7 is shown as "12".
            return String.valueOf((int) (dayEQ.getValue()));
        } else if (dayEQ.getDeviceType() == 3) {
            // For device type 3 the loop picks the reading, for example loop 2 shows value2.
            if (loop == 2) {
                return String.valueOf(dayEQ.getValue2());
            } else if (loop == 3) {
                return String.valueOf(dayEQ.getValue3());
            } else {
                return String.valueOf(dayEQ.getValue());
            }
        }
        // Other device types show the float unchanged, for example "12.7".
        return String.valueOf(dayEQ.getValue());
    }

    public void modifyValue(final String value) {
        showLoadingDialog();
        modifyUseCase.setDeviceId(dayEQ.getDeviceId());
        modifyUseCase.setId(dayEQ.getId());
        modifyUseCase.setMeterSn(dayEQ.getMeterSn());
        modifyUseCase.setCreateTime(dayEQ.getDate());
        modifyUseCase.setRate(dayEQ.getRate());
        modifyUseCase.setResourceInfo(dayEQ.getResourceId(), dayEQ.getResourceType());
        modifyUseCase.setDeviceType(dayEQ.getDeviceType());
        // Besides the separate fields set above, the whole record is also handed to the use case.
        modifyUseCase.setParam(dayEQ);

        // Only device type 3 sends the loop along with the value; other types send just the value.
        if (dayEQ.getDeviceType() == 3) {
            modifyUseCase.setLoop(loop, value);
        } else {
            modifyUseCase.setModifyValue(value);
        }

        modifyUseCase.execute(new ApiSubscriber<ApiResult>() {
            @Override
            public void onNext(ApiResult result) {
                dismissLoadingDialog();
                if (result.isSuccess()) {
                    Toast.makeText(activity, R.string.modifying_value_edit_success,
                            Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent("action_day_electric_modify");
                    // The local record is updated by loop regardless of device type, and the
                    // changed slot is marked with type 2. The value must parse as a float,
                    // otherwise Float.valueOf throws a NumberFormatException here.
                    if (loop == 2) {
                        dayEQ.setValue2(Float.valueOf(value));
                        dayEQ.setType2(2);
                    } else if (loop == 3) {
                        dayEQ.setValue3(Float.valueOf(value));
                        dayEQ.setType3(2);
                    } else {
                        dayEQ.setValue(Float.valueOf(value));
                        dayEQ.setType(2);
                    }
                    intent.putExtra("key_day_electric_quantify", dayEQ);
                    // The calling page receives the updated record under key_day_electric_quantify
                    // with RESULT_OK, and the page then closes.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    // When the server rejects the change, the page stays open and shows the
                    // server's message.
                    Toast.makeText(activity, result.getErrMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                super.onError(e);
            }
        });
    }

    @Override
    protected String getLoadingDialogMsg() {
        return activity.getString(R.string.modifying_day_meter_value);
    }

    @Override
    protected String getLoadingDialogTitle() {
        return "";
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }
}
