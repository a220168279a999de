/*
 * Saves a manually edited meter value for the current daily record and copies it into that record
 * on success. modifyValue copies the record's identity into the inherited modify use case. It then
 * sends the value per loop for device type 3, or with the rate otherwise. On success it updates
 * the record, closes the dialog and notifies the callback; an unsuccessful result shows its error
 * message.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.chinamobile.iot.domain.model.ApiResult;
import com.chinamobile.iot.smartmeter.view.fragment.EditMeterValueDialog;

public class MeterValueEditViewModel extends SmartMeterValueEditViewModel {
    private final DialogFragment dialog;
    /**
     * Optional; when null, a success still updates the record and closes the dialog.
     */
    private EditMeterValueDialog.ModifyValueCallBack callBack;

    public void setCallBack(EditMeterValueDialog.ModifyValueCallBack callBack) {
        this.callBack = callBack;
    }

    public MeterValueEditViewModel(Activity activity, DialogFragment dialog) {
        super(activity);
        this.dialog = dialog;
    }

    @Override
    public void modifyValue(final String value) {
        showLoadingDialog();
        modifyUseCase.setDeviceId(dayEQ.getDeviceId());
        modifyUseCase.setId(dayEQ.getId());
        modifyUseCase.setMeterSn(dayEQ.getMeterSn());
        modifyUseCase.setCreateTime(dayEQ.getDate());
        modifyUseCase.setResourceInfo(dayEQ.getResourceId(), dayEQ.getResourceType());
        modifyUseCase.setDeviceType(dayEQ.getDeviceType());
        modifyUseCase.setParam(dayEQ);
        // Read once before the request, so the success branch uses the same type that decided how
        // the value was sent.
        final int deviceType = dayEQ.getDeviceType();
        // 设备类型3按回路修改
        if (deviceType == 3) {
            modifyUseCase.setLoop(dayEQ.getCurrentLoop(), value);
        } else {
            modifyUseCase.setRate(dayEQ.getRate());
            modifyUseCase.setModifyValue(value);
        }
        modifyUseCase.execute(new ApiSubscriber<ApiResult>() {
            @Override
            public void onNext(ApiResult data) {
                dismissLoadingDialog();
                // value has to parse as a float here, since every success branch converts it with
                // Float.valueOf.
                if (data.isSuccess()) {
                    if (deviceType == 3) {
                        int loop = dayEQ.getCurrentLoop();
                        // Loops 2 and 3 write their own value and type fields; any other loop,
                        // such as 1, writes the main value and type.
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

                    } else if (deviceType == 2) {
                        // Device type 2 parses the value as a float, so text like "12.5" is kept.
                        dayEQ.setValue(Float.valueOf(value));
                        dayEQ.setType(5);
                    } else {
                        dayEQ.setValue(Float.valueOf(value));
                        dayEQ.setType(2);
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (callBack != null) {
                        callBack.onModifyValueSuccess(dayEQ);
                    }

                } else {
                    Toast.makeText(activity, data.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Closes the loading dialog before the inherited error handling runs, so it does
                // not stay open after a failure.
                dismissLoadingDialog();
                super.onError(e);
            }
        });
    }
}
