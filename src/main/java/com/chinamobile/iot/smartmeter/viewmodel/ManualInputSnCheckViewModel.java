/*
 * Checks a manually typed meter number in two stages and opens the matching install screen.
 * checkDeviceNum first asks CheckMeterTypeUseCase for the device type. While the loading dialog
 * stays open, it then passes the number to the type-specific check: type 0 goes to checkSn, type 2
 * to checkImageDeviceNum and type 3 to checkZhiLiuMeter. Each of these checks dismisses the dialog
 * and, on success, starts its install activity with the number under key_zbar_result_id and
 * finishes the current one, while on failure it toasts the server's error message.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.chinamobile.iot.domain.CheckImgIMeterNumUseCase;
import com.chinamobile.iot.domain.CheckMeterTypeUseCase;
import com.chinamobile.iot.domain.CheckSNUseCase;
import com.chinamobile.iot.domain.CheckZhiLiuMeterSnUseCase;
import com.chinamobile.iot.domain.model.ApiResult;
import com.chinamobile.iot.domain.model.MeterType;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.activity.ImageMeterInstallActivity;
import com.chinamobile.iot.smartmeter.view.activity.SmartMeterInstallActivity;
import com.chinamobile.iot.smartmeter.view.activity.ZhiLiuMoKuaiInstallActivity;

public class ManualInputSnCheckViewModel extends LoadingViewModel {


    /**
     * Created lazily through getUseCase, unlike the other three use cases, so it may be null when
     * deinitViewModel runs.
     */
    private CheckMeterTypeUseCase useCase;

    private CheckSNUseCase checkSnUseCase;

    private CheckImgIMeterNumUseCase checkDeviceNumUseCase;

    private CheckZhiLiuMeterSnUseCase checkZhiLiuMeterSn;

    public ManualInputSnCheckViewModel(Activity activity) {
        super(activity);
        this.checkSnUseCase = new CheckSNUseCase(activity);
        this.checkDeviceNumUseCase = new CheckImgIMeterNumUseCase(activity);
        checkZhiLiuMeterSn = new CheckZhiLiuMeterSnUseCase(activity);
    }

    /**
     * 检查智能表序列号
     */
    public void checkDeviceNum(final String deviceNum) {
        // The dialog opened here is closed by whichever step ends the chain: the type-check error,
        // a device type other than 0, 2 or 3, or the callback of the second-stage check.
        showLoadingDialog();
        getUseCase().setMeterNum(deviceNum);
        getUseCase().setQueryType(1);
        getUseCase().execute(new ApiSubscriber<MeterType>() {


            @Override
            public void onNext(MeterType apiResult) {
                Intent intent = new Intent();
                intent.putExtra("key_zbar_result_id", deviceNum);
                intent.putExtra("key_input_meter_num_by_scanner", false);
                // 按设备类型分别校验
                if(apiResult.getDeviceType() == 0){
                    checkSn(deviceNum);
                }else if(apiResult.getDeviceType() == 1){
                    dismissLoadingDialog();
                } else if (apiResult.getDeviceType() == 2) {
                    checkImageDeviceNum(deviceNum);
                } else if (apiResult.getDeviceType() == 3) {
                    checkZhiLiuMeter(deviceNum);
                } else {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                super.onError(e);
            }
        });
    }

    /**
     * Does not open the loading dialog itself, so when reached from checkDeviceNum it closes the
     * dialog that method opened.
     */
    public void checkZhiLiuMeter(final String sn) {
        checkZhiLiuMeterSn.setSn(sn);
        checkZhiLiuMeterSn.execute(new ApiSubscriber<ApiResult>() {
            @Override
            public void onNext(ApiResult apiResult) {
                dismissLoadingDialog();
                if (apiResult.isSuccess()) {
                    Intent intent = new Intent(activity, ZhiLiuMoKuaiInstallActivity.class);
                    intent.putExtra("key_zbar_result_id", sn);
                    activity.startActivity(intent);
                    // Finishing removes the manual input screen from the back stack, so returning
                    // from the install screen does not land on it again.
                    activity.finish();
                } else {
                    Toast.makeText(activity, apiResult.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                super.onError(e);
            }
        });
    }

    /**
     * Follows the same success and failure handling as checkSn, but validates with
     * CheckImgIMeterNumUseCase and opens ImageMeterInstallActivity.
     */
    public void checkImageDeviceNum(final String deviceNum) {
        checkDeviceNumUseCase.setImageMeterDeviceNum(deviceNum);
        checkDeviceNumUseCase.execute(new ApiSubscriber<ApiResult>() {


            @Override
            public void onNext(ApiResult apiResult) {
                dismissLoadingDialog();
                if (apiResult.isSuccess()) {
                    Intent intent = new Intent(activity, ImageMeterInstallActivity.class);
                    intent.putExtra("key_zbar_result_id", deviceNum);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    Toast.makeText(activity, apiResult.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                super.onError(e);
            }
        });
    }

    /**
     * Handles type-0 meters, where success opens SmartMeterInstallActivity with the same result
     * key that the other checks use.
     */
    public void checkSn(final String sn) {
        checkSnUseCase.setRequest(sn);
        checkSnUseCase.execute(new ApiSubscriber<ApiResult>() {
            @Override
            public void onNext(ApiResult apiResult) {
                dismissLoadingDialog();
                if(apiResult.isSuccess()){
                    Intent intent = new Intent(activity,SmartMeterInstallActivity.class);
                    intent.putExtra("key_zbar_result_id", sn);
                    activity.startActivity(intent);
                    activity.finish();
                }else{
                    Toast.makeText(activity,apiResult.getErrMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                super.onError(e);
            }
        });
    }

    /**
     * The type-check use case is built on first use and then reused for later checks.
     */
    public CheckMeterTypeUseCase getUseCase() {
        if (useCase == null) {
            useCase = new CheckMeterTypeUseCase(activity);
        }
        return useCase;
    }

    @Override
    public void deinitViewModel() {
        // Each use case is null-checked before unsubscribing, so this method is safe to call even
        // when useCase has never been created.
        if (useCase != null) {
            useCase.unsubscribe();
        }
        if (checkDeviceNumUseCase != null) {
            checkDeviceNumUseCase.unsubscribe();
        }
        if (checkSnUseCase != null) {
            checkSnUseCase.unsubscribe();
        }
        if (checkZhiLiuMeterSn != null) {
            checkZhiLiuMeterSn.unsubscribe();
        }
    }

    @Override
    protected String getLoadingDialogTitle() {
        return null;
    }

    @Override
    protected String getLoadingDialogMsg() {
        return activity.getString(R.string.searching_smart_meter);
    }
}
