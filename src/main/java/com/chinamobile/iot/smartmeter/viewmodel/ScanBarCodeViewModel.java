/*
 * Handles a serial number scanned on CaptureActivity. checkMeterType asks the server which device
 * type the number belongs to. In query mode it then opens that device's detail screen through
 * checkSmartMeter; otherwise it validates the number for installation and opens the matching
 * install screen. Device types 0, 2 and 3 are handled, and any other type is reported as a wrong
 * number. setSn and setQuerySmartMeter must be called before checkMeterType, since it and the
 * install checks read those fields. Each request shows the loading dialog and dismisses it on its
 * result, and on error calls rescanAgain; deinitViewModel unsubscribes all five use cases.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.Toast;

import com.chinamobile.iot.data.exception.ApiErrException;
import com.chinamobile.iot.domain.CheckImgIMeterNumUseCase;
import com.chinamobile.iot.domain.CheckMeterTypeUseCase;
import com.chinamobile.iot.domain.CheckSNUseCase;
import com.chinamobile.iot.domain.CheckZhiLiuMeterSnUseCase;
import com.chinamobile.iot.domain.LoadSmartMeterDetailUseCase;
import com.chinamobile.iot.domain.model.AccountInfo;
import com.chinamobile.iot.domain.model.ApiResult;
import com.chinamobile.iot.domain.model.MeterType;
import com.chinamobile.iot.domain.model.SmartMeterDetail;
import com.chinamobile.iot.smartmeter.BuildConfig;
import com.chinamobile.iot.smartmeter.MyApp;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.activity.CaptureActivity;
import com.chinamobile.iot.smartmeter.view.activity.ImageMeterInstallActivity;
import com.chinamobile.iot.smartmeter.view.activity.ImageRecognitionMeterDetailActivity;
import com.chinamobile.iot.smartmeter.view.activity.SmartMeterInstallActivity;
import com.chinamobile.iot.smartmeter.view.activity.StationDetailActivity;
import com.chinamobile.iot.smartmeter.view.activity.ZhiLiuMoKuaiDetailActivity;
import com.chinamobile.iot.smartmeter.view.activity.ZhiLiuMoKuaiInstallActivity;

public class ScanBarCodeViewModel extends LoadingViewModel {
    private static final String TAG = "ScanBarCodeVM";
    /**
     * Kept as CaptureActivity so the callbacks can call rescanAgain.
     */
    CaptureActivity activity;

    public ScanBarCodeViewModel(CaptureActivity activity) {
        super(activity);
        this.activity = activity;
        checkSnUseCase = new CheckSNUseCase(activity);
        checkDeviceNumUseCase=new CheckImgIMeterNumUseCase(activity);
        getSmartMeterDetail = new LoadSmartMeterDetailUseCase(activity);
        checkMeterTypeUseCase = new CheckMeterTypeUseCase(activity);
        checkZhiLiuMeterSn=new CheckZhiLiuMeterSnUseCase(activity);
    }

    //是查询智能表？
    private boolean isQuerySmartMeter = false;

    public boolean isQuerySmartMeter() {
        return isQuerySmartMeter;
    }

    public void setQuerySmartMeter(boolean querySmartMeter) {
        isQuerySmartMeter = querySmartMeter;
    }

    /**
     * Read by checkMeterType, checkSn and checkZhiLiuMoKuaiSn; checkSmartMeter and checkDeviceNum
     * take the number as an argument instead.
     */
    private String sn;

    private CheckSNUseCase checkSnUseCase;
    private CheckImgIMeterNumUseCase checkDeviceNumUseCase;
    private LoadSmartMeterDetailUseCase getSmartMeterDetail;
    private CheckMeterTypeUseCase checkMeterTypeUseCase;
    private CheckZhiLiuMeterSnUseCase checkZhiLiuMeterSn;

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Fetches the device detail within the user's province, city and district, then opens the
     * detail screen chosen by meterType. The scanner is not finished, so going back returns to it.
     */
    public void checkSmartMeter(final String sNumber, final int meterType) {
        showLoadingDialog();
        AccountInfo userInfo = MyApp.getInstance().getUserInfo();
        getSmartMeterDetail.setAreaInfo(userInfo.getProvinceId(), userInfo.getCityId(), userInfo.getDistrictId());
        getSmartMeterDetail.setSn(sNumber);
        getSmartMeterDetail.setDeviceType(meterType);
        getSmartMeterDetail.execute(new ApiSubscriber<SmartMeterDetail>() {
            @Override
            public void onNext(SmartMeterDetail smartMeterDetail) {
                dismissLoadingDialog();
                Intent intent = new Intent();
                // Type 0 opens StationDetailActivity and type 2 opens
                // ImageRecognitionMeterDetailActivity.
                if (meterType == 0) {
                    intent.setComponent(new ComponentName(activity, StationDetailActivity.class));
                } else if (meterType == 2) {
                    intent.setComponent(new ComponentName(activity, ImageRecognitionMeterDetailActivity.class));
                }else if(meterType== 3){
                    // Type 3 opens its detail screen only in builds with ZHI_LIU_MO_KUAI_ENABLED;
                    // otherwise a toast is shown and nothing starts.
                    if(!BuildConfig.ZHI_LIU_MO_KUAI_ENABLED){
                        Toast.makeText(activity,R.string.not_support_zhi_liu_mo_kuai,Toast.LENGTH_SHORT).show();
                        return;
                    }
                    intent.setComponent(new ComponentName(activity, ZhiLiuMoKuaiDetailActivity.class));
                }
                // The detail screens receive the number, the fetched detail and the type under
                // these keys.
                intent.putExtra("key_smart_meter_sn", sNumber);
                intent.putExtra("key_smart_meter_detail", smartMeterDetail);
                intent.putExtra("key_scan_meter_type", meterType);
                activity.startActivity(intent);
            }

            @Override
            public void onError(Throwable throwable) {
                dismissLoadingDialog();
                super.onError(throwable);
                // After a failed lookup the scanner is restarted so another code can be read.
                activity.rescanAgain();
            }
        });
    }

    /**
     * Validates an image meter number. On success it opens ImageMeterInstallActivity with the
     * number under "key_zbar_result_id" and finishes the scanner; an unsuccessful result shows the
     * server's message in a toast.
     */
    public void checkDeviceNum(final String deviceNum){
        showLoadingDialog();
        checkDeviceNumUseCase.setImageMeterDeviceNum(deviceNum);
        checkDeviceNumUseCase.execute(new ApiSubscriber<ApiResult>() {
            @Override
            public void onNext(ApiResult apiResult) {
                dismissLoadingDialog();
                if(apiResult.isSuccess()){

                    Intent intent = new Intent(activity,ImageMeterInstallActivity.class);
                    intent.putExtra("key_zbar_result_id", deviceNum);
                    activity.startActivity(intent);
                    activity.finish();
                }else{
                    Toast.makeText(activity,apiResult.getErrMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                dismissLoadingDialog();
                activity.rescanAgain();
                super.onError(throwable);
            }
        });
    }

    public void checkMeterType() {
        showLoadingDialog();
        checkMeterTypeUseCase.setMeterNum(sn);
        // Example: with isQuerySmartMeter true the query type sent is 0; with false it is 1.
        checkMeterTypeUseCase.setQueryType(isQuerySmartMeter ? 0 : 1);
        checkMeterTypeUseCase.execute(new ApiSubscriber<MeterType>() {
            @Override
            public void onNext(MeterType meterType) {
                // The loading dialog stays up here: each follow-up call shows it again and
                // dismisses it when done.
                int deviceType = meterType.getDeviceType();
                if (deviceType != 0 && deviceType != 2 && deviceType != 3) {//0=电表 2=图像表 3=至流模块
                    // An unsupported type goes through this subscriber's own onError, which
                    // dismisses the dialog, reports the message and restarts the scanner.
                    onError(new ApiErrException("0001", activity.getString(R.string.meter_numb_wrong)));
                    return;
                }
                if (isQuerySmartMeter) {
                    checkSmartMeter(sn, meterType.getDeviceType());
                } else {
                    //根据meterType判断跳哪个界面
                    if(deviceType==0){//电表
                        checkSn();
                    }else if(deviceType==2){//图像表
                        checkDeviceNum(sn);
                    }else if(deviceType==3){//至流模块
                        checkZhiLiuMoKuaiSn();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                dismissLoadingDialog();
                super.onError(throwable);
                activity.rescanAgain();
            }
        });
    }

    /**
     * Same flow as checkSn for type 3 devices, but it uses its own use case and opens
     * ZhiLiuMoKuaiInstallActivity.
     */
    public void checkZhiLiuMoKuaiSn(){
        showLoadingDialog();
        checkZhiLiuMeterSn.setSn(sn);
        checkZhiLiuMeterSn.execute(new ApiSubscriber<ApiResult>() {
            @Override
            public void onNext(ApiResult apiResult) {
                dismissLoadingDialog();
                if(apiResult.isSuccess()){
                    Intent intent = new Intent(activity,ZhiLiuMoKuaiInstallActivity.class);
                    intent.putExtra("key_zbar_result_id", sn);
                    activity.startActivity(intent);
                    activity.finish();
                }else{
                    Toast.makeText(activity,apiResult.getErrMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                dismissLoadingDialog();
                activity.rescanAgain();
                super.onError(throwable);
            }
        });
    }

    /**
     * Validates the number for type 0 devices. On success it opens SmartMeterInstallActivity and
     * finishes the scanner; otherwise the server's message is shown in a toast.
     */
    public void checkSn() {
        showLoadingDialog();

        checkSnUseCase.setRequest(sn);
        checkSnUseCase.execute(new ApiSubscriber<ApiResult>() {
            @Override
            public void onNext(ApiResult apiResult) {
                dismissLoadingDialog();
                if (apiResult.isSuccess()) {
                    Intent intent = new Intent(activity, SmartMeterInstallActivity.class);
                    intent.putExtra("key_zbar_result_id", sn);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    Toast.makeText(activity,apiResult.getErrMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                dismissLoadingDialog();
                activity.rescanAgain();
                super.onError(throwable);
            }
        });
    }

    /**
     * Every request here shows the same loading dialog: no title text and the serial-checking
     * message.
     */
    @Override
    protected String getLoadingDialogTitle() {
        return "";
    }

    @Override
    protected String getLoadingDialogMsg() {
        return activity.getString(R.string.sm_query_checking_sn);
    }

    @Override
    public void deinitViewModel() {
        if (checkSnUseCase != null) {
            checkSnUseCase.unsubscribe();
        }
        if (getSmartMeterDetail != null) {
            getSmartMeterDetail.unsubscribe();
        }
        if (checkMeterTypeUseCase != null) {
            checkMeterTypeUseCase.unsubscribe();
        }
        if(checkDeviceNumUseCase!=null){
            checkDeviceNumUseCase.unsubscribe();
        }
        if(checkZhiLiuMeterSn!=null){
            checkZhiLiuMeterSn.unsubscribe();
        }
    }
}
