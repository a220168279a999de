/*
 * Starts a background service that installs or edits a meter record, then reports the outcome both
 * as a broadcast and as a short toast. Callers use the static installMeter or editMeter helpers,
 * which pack the meter and its photo paths into an intent. onHandleIntent compresses the photos
 * and picks one of six use-case runners from the action and the meter type (0, 2 or 3). Each
 * runner feeds the use case, and its subscriber sends a success or failure broadcast keyed by the
 * meter serial number. The ExceptionHandler created in onCreate is shared by every runner's error
 * path.
 */
package com.chinamobile.iot.smartmeter.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.chinamobile.iot.domain.AddImageMeterUseCase;
import com.chinamobile.iot.domain.AddSmartMeterUseCase;
import com.chinamobile.iot.domain.AddZhiLiuMeterUseCase;
import com.chinamobile.iot.domain.DefaultSubscriber;
import com.chinamobile.iot.domain.EditImageMeterUseCase;
import com.chinamobile.iot.domain.EditSmartMeterUseCase;
import com.chinamobile.iot.domain.EditZhiLiuMeterUseCase;
import com.chinamobile.iot.domain.model.ApiResult;
import com.chinamobile.iot.domain.model.SmartMeterDetail;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.util.ExceptionHandler;
import com.chinamobile.iot.smartmeter.util.Utils;

import java.util.ArrayList;

/**
 * As an IntentService, intents are handled one at a time on a worker thread, and the service stops
 * itself once its queue is empty.
 */
public class InstallMeterService extends IntentService {
    private static final String TAG = "InstallMeterService";

    /**
     * Set in onCreate, which the service lifecycle runs before any onHandleIntent, so each
     * subscriber's onError can use it without a null check.
     */
    protected ExceptionHandler exceptionHandler;//统一异常处理类

    //安装智能表广播
    private static final String ACTION_INSTALL_SMART_METER_SUCCESS = "action_install_smart_meter_success";
    private static final String ACTION_INSTALL_SMART_METER_FAIL = "action_install_smart_meter_fail";
    //编辑智能表广播
    private static final String ACTION_EDIT_SMART_METER_SUCCESS = "action_edit_smart_meter_success";
    private static final String ACTION_EDIT_SMART_METER_FAIL = "action_edit_smart_meter_fail";

    //安装图像表广播
    private static final String ACTION_INSTALL_IMAGE_METER_SUCCESS = "action_install_image_meter_success";
    private static final String ACTION_INSTALL_IMAGE_METER_FAIL = "action_install_image_meter_fail";
    //编辑图像表广播
    private static final String ACTION_EDIT_IMAGE_METER_SUCCESS = "action_edit_image_meter_success";
    private static final String ACTION_EDIT_IMAGE_METER_FAIL = "action_edit_image_meter_fail";

    //安装至流表广播
    private static final String ACTION_INSTALL_ZHILIU_METER_SUCCESS = "action_install_zhiliu_meter_success";
    private static final String ACTION_INSTALL_ZHILIU_METER_FAIL = "action_install_zhiliu_meter_fail";
    //编辑至流表广播
    private static final String ACTION_EDIT_ZHILIU_METER_SUCCESS = "action_edit_zhiliu_meter_success";
    private static final String ACTION_EDIT_ZHILIU_METER_FAIL = "action_edit_zhiliu_meter_fail";

    /**
     * Request actions understood by onHandleIntent; any other action is received but does nothing.
     */
    private static final String ACTION_INSTALL_SMART_METER = "com.chinamobile.iot.smartmeter.view.service.action.install_smart_meter";
    private static final String ACTION_EDIT_SMART_METER = "com.chinamobile.iot.smartmeter.view.service.action.edit_smart_meter";
    /**
     * Extra holding the list of photo paths; both starter helpers and onHandleIntent must use this
     * same key, as they must the literal "key_smart_meter".
     */
    private static final String EXTRA_IMG_PATH = "com.chinamobile.iot.smartmeter.view.service.extra.file_path";

    /**
     * Extras put on result broadcasts; failures carry KEY_ERR_MSG and KEY_SMART_METER_SN,
     * successes carry only the serial number.
     */
    private static final String KEY_ERR_MSG = "key_err_msg";
    private static final String KEY_SMART_METER_SN = "key_smart_meter_sn";
    /**
     * Public so that receivers can read the image meter number that editIMSuccess and the
     * editIMFail overloads attach.
     */
    public static final String KEY_IMETER_NUM = "key_image_meter_number";

    /**
     * Queues an install request; the meter is stored as a Parcelable extra and rebuilt as a new
     * object in onHandleIntent.
     */
    public static void installMeter(Context context, SmartMeterDetail smartMeter, ArrayList<String> imgPaths) {
        Intent intent = new Intent(context, InstallMeterService.class);
        intent.setAction(ACTION_INSTALL_SMART_METER);
        intent.putExtra("key_smart_meter", smartMeter);
        intent.putStringArrayListExtra(EXTRA_IMG_PATH, imgPaths);
        context.startService(intent);
    }

    /**
     * Same packing as installMeter, differing only in the action, which sends the request to the
     * edit branch.
     */
    public static void editMeter(Context context, SmartMeterDetail smartMeter, ArrayList<String> imgPaths) {
        Intent intent = new Intent(context, InstallMeterService.class);
        intent.setAction(ACTION_EDIT_SMART_METER);
        intent.putExtra("key_smart_meter", smartMeter);
        intent.putStringArrayListExtra(EXTRA_IMG_PATH, imgPaths);
        context.startService(intent);
    }

    /**
     * The string names the worker thread that IntentService creates.
     */
    public InstallMeterService() {
        super("InstallMeterService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            ArrayList<String> imgPaths = intent.getStringArrayListExtra(EXTRA_IMG_PATH);
            final SmartMeterDetail smartMeter = intent.getParcelableExtra("key_smart_meter");
            /** 压缩智能表照片 */
            ArrayList<String> cImgPaths = Utils.compressImgs(imgPaths,getPackageName());
            // Compression runs before the type is checked. If compressImgs returns null, each
            // branch falls back to the original paths, so the upload always gets some list.
            final int type = smartMeter.getMeterType();
            if (ACTION_INSTALL_SMART_METER.equals(action)) {
                switch (type){
                    case 0:
                        if(cImgPaths != null){
                            installSmartMeter(smartMeter,cImgPaths);  
                        }else{
                            installSmartMeter(smartMeter,imgPaths);  
                        }
                        break;
                    case 2:
                        if(cImgPaths != null){
                            installImageMeter(smartMeter,cImgPaths);
                        }else{
                            installImageMeter(smartMeter,imgPaths);  
                        }
                        break;
                    case 3:
                        if(cImgPaths != null){
                            installZhiLiuMeter(smartMeter,cImgPaths);
                        }else{
                            installZhiLiuMeter(smartMeter,imgPaths);  
                        }
                        break;
                    // Unknown types fall through here quietly, so a caller waiting on a broadcast
                    // for such a meter gets none.
                    default:
                        break;
                }
            } else if (ACTION_EDIT_SMART_METER.equals(action)) {
                // Mirrors the install switch, with the same null fallback for the compressed list.
                switch (type){
                    case 0:
                        if(cImgPaths != null){
                            editSmartMeter(smartMeter,cImgPaths);  
                        }else{
                            editSmartMeter(smartMeter,imgPaths);  
                        }
                        break;
                    case 2:
                        if(cImgPaths != null){
                            editImageMeter(smartMeter,cImgPaths);
                        }else{
                            editImageMeter(smartMeter,imgPaths);  
                        }
                        break;
                    case 3:
                        if(cImgPaths != null){
                            editZhiLiuMeter(smartMeter,cImgPaths);
                        }else{
                            editZhiLiuMeter(smartMeter,imgPaths);  
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Maps 0, 2 and 3 to an action. Any other type returns an intent with no action, which no
     * action-filtered receiver will match. The three helpers below follow the same mapping.
     */
    private static Intent getFailInstallIntentByType(int type) {
        Intent intent = new Intent();
        if(type == 0){
            intent.setAction(ACTION_INSTALL_SMART_METER_FAIL);
        } else if(type == 2){
            intent.setAction(ACTION_INSTALL_IMAGE_METER_FAIL);
        } else if (type == 3){
            intent.setAction(ACTION_INSTALL_ZHILIU_METER_FAIL);
        }
        return intent;
    }

    private  static  Intent getSuccessInstallIntentByType(int type){
        Intent intent = new Intent();
        if(type == 0){
            intent.setAction(ACTION_INSTALL_SMART_METER_SUCCESS);
        } else if(type == 2){
            intent.setAction(ACTION_INSTALL_IMAGE_METER_SUCCESS);
        } else if (type == 3){
            intent.setAction(ACTION_INSTALL_ZHILIU_METER_SUCCESS);
        }
        return intent;
    }

    private static Intent getFailEditIntentByType(int type) {
        Intent intent = new Intent();
        if(type == 0){
            intent.setAction(ACTION_EDIT_SMART_METER_FAIL);
        } else if(type == 2){
            intent.setAction(ACTION_EDIT_IMAGE_METER_FAIL);
        } else if (type == 3){
            intent.setAction(ACTION_EDIT_ZHILIU_METER_FAIL);
        }
        return intent;
    }

    private  static  Intent getSuccessEditIntentByType(int type){
        Intent intent = new Intent();
        if(type == 0){
            intent.setAction(ACTION_EDIT_SMART_METER_SUCCESS);
        } else if(type == 2){
            intent.setAction(ACTION_EDIT_IMAGE_METER_SUCCESS);
        } else if (type == 3){
            intent.setAction(ACTION_EDIT_ZHILIU_METER_SUCCESS);
        }
        return intent;
    }

    /**
     * Network-failure variant: the receiver gets the generic network_error string instead of a
     * server message. The errCode argument is not put in the intent.
     */
    private void installFail(int meterType,String sn,int errCode) {
        Intent intent = getFailInstallIntentByType(meterType);
        intent.putExtra(KEY_ERR_MSG, getString(R.string.network_error));
        intent.putExtra(KEY_SMART_METER_SN,sn);
        getBaseContext().sendBroadcast(intent);
    }
    /**
     * Server-refusal variant: errMsg is passed through as given, so the receiver sees the text
     * from ApiResult.getErrMsg.
     */
    private void installFail(int meterType,String sn,String errMsg){
        Intent intent = getFailInstallIntentByType(meterType);
        intent.putExtra(KEY_ERR_MSG,errMsg);
        intent.putExtra(KEY_SMART_METER_SN,sn);
        getBaseContext().sendBroadcast(intent);
    }
    /**
     * Edit counterpart of the network-failure installFail, sending the network_error string with
     * the serial number.
     */
    private void editFail(int meterType,String sn,int errCode) {
        Intent intent = getFailEditIntentByType(meterType);
        intent.putExtra(KEY_ERR_MSG, getString(R.string.network_error));
        intent.putExtra(KEY_SMART_METER_SN,sn);
        getBaseContext().sendBroadcast(intent);
    }
    /**
     * Edit counterpart of the message-carrying installFail.
     */
    private void editFail(int meterType,String sn,String errMsg){
        Intent intent = getFailEditIntentByType(meterType);
        intent.putExtra(KEY_ERR_MSG,errMsg);
        intent.putExtra(KEY_SMART_METER_SN,sn);
        getBaseContext().sendBroadcast(intent);
    }
    /**
     * The broadcast goes through the base context with no target component, so any receiver
     * registered for the action gets it.
     */
    private void installSuccess(int type,String sn) {
        Intent intent = getSuccessInstallIntentByType(type);
        intent.putExtra(KEY_SMART_METER_SN, sn);
        getBaseContext().sendBroadcast(intent);
    }
    private void editSuccess(int type,String sn) {
        Intent intent = getSuccessEditIntentByType(type);
        intent.putExtra(KEY_SMART_METER_SN, sn);
        getBaseContext().sendBroadcast(intent);
    }
    /**
     * 编辑图像表成功
     *
     * @param type
     * @param sn
     * @param imageMeterNum
     */
    private void editIMSuccess(int type, String sn, String imageMeterNum) {
        // Same action as editSuccess for this type, plus KEY_IMETER_NUM, so receivers that ignore
        // the extra still match.
        Intent intent = getSuccessEditIntentByType(type);
        intent.putExtra(KEY_SMART_METER_SN, sn);
        intent.putExtra(KEY_IMETER_NUM, imageMeterNum);
        getBaseContext().sendBroadcast(intent);
    }
    /**
     * 编辑图像表失败
     * @param type
     * @param sn
     * @param imageMeterNum
     * @param errMsg
     */

    private void editIMFail(int type, String sn, String imageMeterNum, String errMsg) {
        // Puts errMsg and the image meter number on the same edit-failure action that editFail
        // uses.
        Intent intent = getFailEditIntentByType(type);
        intent.putExtra(KEY_ERR_MSG, errMsg);
        intent.putExtra(KEY_IMETER_NUM, imageMeterNum);
        intent.putExtra(KEY_SMART_METER_SN, sn);
        getBaseContext().sendBroadcast(intent);
    }

    /**
     * 编辑图像表网络失败
     *
     * @param type
     * @param sn
     * @param errCode
     */
    private void editIMFail(int type, String sn, String imageMeterNum, int errCode) {
        // Like editFail's network variant, but it also attaches the image meter number; errCode
        // again stays out of the intent.
        Intent intent = getFailEditIntentByType(type);
        intent.putExtra(KEY_ERR_MSG, getString(R.string.network_error));
        intent.putExtra(KEY_IMETER_NUM, imageMeterNum);
        intent.putExtra(KEY_SMART_METER_SN, sn);
        getBaseContext().sendBroadcast(intent);
    }

    /**
     * super.onCreate must run first so that IntentService sets up its worker thread before the
     * handler is built.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        exceptionHandler = new ExceptionHandler(this);
    }


    /**
     * Type 0 install. The meter and images are set on the use case before execute, which hands the
     * ApiResult to onNext or an exception to onError.
     */
    private void installSmartMeter(final SmartMeterDetail smartMeter, final ArrayList<String> imgPaths) {
        AddSmartMeterUseCase asmuc = new AddSmartMeterUseCase(this);
        asmuc.setSmartMeter(smartMeter);
        asmuc.setImgs(imgPaths);
        asmuc.execute(new DefaultSubscriber<ApiResult>() {
            @Override
            public void onNext(ApiResult result) {
                String sn = smartMeter.getSn();
                String msg;
                // A result that is not successful counts as a server refusal. Its error text goes
                // both into the toast, formatted with the serial number, and into the failure
                // broadcast. On success, the broadcast is sent before the toast.
                if (result.isSuccess()) {
                    installSuccess(0, smartMeter.getSn());
                    msg = getString(R.string.install_sm_success,sn);
                } else {
                    msg = getString(R.string.install_sm_fail,sn, result.getErrMsg());
                    installFail(0, sn, result.getErrMsg());
                }
                showToast(msg);
            }

            @Override
            public void onError(Throwable e) {
                // A thrown error is passed to exceptionHandler rather than toasted here, and the
                // broadcast uses the network-failure overload with code 0.
                super.onError(e);
                exceptionHandler.handleException(e);
                String sn = smartMeter.getSn();
                installFail(0, sn, 0);
            }
        });
    }

    /**
     * Type 0 edit; same flow as installSmartMeter but with the edit use case, edit strings and
     * edit actions.
     */
    private void editSmartMeter(final SmartMeterDetail smartMeter, final ArrayList<String> imgPaths) {
        EditSmartMeterUseCase esmuc = new EditSmartMeterUseCase(this);
        esmuc.setSmartMeter(smartMeter);
        esmuc.setImgs(imgPaths);
        esmuc.execute(new DefaultSubscriber<ApiResult>() {
            @Override
            public void onNext(ApiResult result) {
                String sn = smartMeter.getSn();
                String msg;
                if (result.isSuccess()) {
                    // The edit_sm_success string is formatted with the serial number, e.g. for
                    // serial "A1" the toast shows that string with "A1" filled in.
                    editSuccess(0, smartMeter.getSn());
                    msg = getString(R.string.edit_sm_success,sn);
                } else {
                    msg = getString(R.string.edit_sm_fail,sn, result.getErrMsg());
                    editFail(0, smartMeter.getSn(), result.getErrMsg());
                }
                showToast(msg);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                exceptionHandler.handleException(e);
                String sn = smartMeter.getSn();
                editFail(0, sn, 0);
            }
        });
    }

    /**
     * Type 2 install, using the image meter setter on its use case; result handling matches the
     * type 0 runners with the im strings.
     */
    private void installImageMeter(final SmartMeterDetail meter, final ArrayList<String> imgPaths) {
        AddImageMeterUseCase aimuc = new AddImageMeterUseCase(this);
        aimuc.setImageMeter(meter);
        aimuc.setImgs(imgPaths);
        aimuc.execute(new DefaultSubscriber<ApiResult>() {
            @Override
            public void onNext(ApiResult result) {
                String sn = meter.getSn();
                String msg;
                if (result.isSuccess()) {
                    installSuccess(2, meter.getSn());
                    msg = getString(R.string.install_im_success, sn);
                } else {
                    msg = getString(R.string.install_im_fail, sn, result.getErrMsg());
                    installFail(2, sn, result.getErrMsg());
                }
                showToast(msg);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                exceptionHandler.handleException(e);
                String sn = meter.getSn();
                installFail(2, sn, 0);
            }
        });
    }

    /**
     * Type 2 edit. Its success broadcast (editIMSuccess) carries the image meter number too, by
     * which the detail knows a renumbered meter; failures use the plain editFail.
     */
    private void editImageMeter(final SmartMeterDetail meter, final ArrayList<String> imgPaths) {
        // The meter is passed to setImageMeter, as in installImageMeter, so the use case gets the
        // same object whose getiMeterNum is broadcast on success.
        EditImageMeterUseCase eimuc = new EditImageMeterUseCase(this);
        eimuc.setImageMeter(meter);
        eimuc.setImgs(imgPaths);
        eimuc.execute(new DefaultSubscriber<ApiResult>() {
            @Override
            public void onNext(ApiResult result) {
                String sn = meter.getSn();
                String msg;
                if(result.isSuccess()){
                    // Example: if an edit succeeds for meter serial "A1" with image meter number
                    // "7", the broadcast carries both values under KEY_SMART_METER_SN and
                    // KEY_IMETER_NUM.
                    editIMSuccess(2, meter.getSn(), meter.getiMeterNum());
                    msg = getString(R.string.edit_im_success,sn);
                } else {
                    msg = getString(R.string.edit_im_fail, sn, result.getErrMsg());
                    editFail(2, sn, result.getErrMsg());
                }
                showToast(msg);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                exceptionHandler.handleException(e);
                String sn = meter.getSn();
                // A network error takes the same path as the type 0 runners; the image meter
                // number is not attached here.
                editFail(2, sn, 0);
            }
        });
    }

    /**
     * Type 3 install, set up like the type 0 runner through setSmartMeter and reporting with type
     * code 3 and the zl strings.
     */
    private void installZhiLiuMeter(final SmartMeterDetail smartMeter, ArrayList<String> imgPaths) {
        AddZhiLiuMeterUseCase azlmuc = new AddZhiLiuMeterUseCase(this);
        azlmuc.setSmartMeter(smartMeter);
        azlmuc.setImgs(imgPaths);
        azlmuc.execute(new DefaultSubscriber<ApiResult>() {
            @Override
            public void onNext(ApiResult result) {
                String sn = smartMeter.getSn();
                String msg;
                if (result.isSuccess()) {
                    installSuccess(3, smartMeter.getSn());
                    msg = getString(R.string.install_zl_success, sn);
                } else {
                    msg = getString(R.string.install_zl_fail, sn, result.getErrMsg());
                    installFail(3, sn, result.getErrMsg());
                }
                showToast(msg);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                exceptionHandler.handleException(e);
                String sn = smartMeter.getSn();
                installFail(3, sn, 0);
            }
        });
    }

    /**
     * Type 3 edit; getSn is read for each use rather than cached, but the broadcast and toast
     * values are the same.
     */
    private void editZhiLiuMeter(final SmartMeterDetail smartMeter, ArrayList<String> imgPaths) {
        EditZhiLiuMeterUseCase ezlmuc = new EditZhiLiuMeterUseCase(this);
        ezlmuc.setSmartMeter(smartMeter);
        ezlmuc.setImgs(imgPaths);
        ezlmuc.execute(new DefaultSubscriber<ApiResult>() {
            @Override
            public void onNext(ApiResult result) {
                String msg;
                if (result.isSuccess()) {
                    editSuccess(3, smartMeter.getSn());
                    msg = getString(R.string.edit_zl_success, smartMeter.getSn());
                } else {
                    msg = getString(R.string.edit_zl_fail, smartMeter.getSn(), result.getErrMsg());
                    editFail(3, smartMeter.getSn(), result.getErrMsg());
                }
                showToast(msg);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                exceptionHandler.handleException(e);
                // Like the other runners, an error leads to exceptionHandler and a network-failure
                // broadcast, with no toast from this subscriber.
                editFail(3, smartMeter.getSn(), 0);
            }
        });
    }

    /**
     * Uses the service as context, so the toast does not depend on any activity being in front.
     */
    private void showToast(String msg){
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }
}
