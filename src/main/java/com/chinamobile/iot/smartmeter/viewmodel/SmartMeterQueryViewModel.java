/*
 * Looks up a meter by serial number in two network steps and opens the detail page for its kind.
 * The serial comes from the text watcher, the keyboard search action or setSn. checkMeterType
 * first asks for the device type, and only types 0, 2 and 3 go on to querySmartMeter.
 * querySmartMeter loads the detail for the logged-in user's area and starts the matching activity.
 * While requests run, the loading dialog is shown and the enabled flag is false; each result or
 * error branch sets the flag back to true.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.chinamobile.iot.domain.CheckMeterTypeUseCase;
import com.chinamobile.iot.domain.LoadSmartMeterDetailUseCase;
import com.chinamobile.iot.domain.model.AccountInfo;
import com.chinamobile.iot.domain.model.MeterType;
import com.chinamobile.iot.domain.model.SmartMeterDetail;
import com.chinamobile.iot.smartmeter.BuildConfig;
import com.chinamobile.iot.smartmeter.MyApp;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.activity.CaptureActivity;
import com.chinamobile.iot.smartmeter.view.activity.ImageRecognitionMeterDetailActivity;
import com.chinamobile.iot.smartmeter.view.activity.StationDetailActivity;
import com.chinamobile.iot.smartmeter.view.activity.ZhiLiuMoKuaiDetailActivity;

/**
 * 查询抄表信息页面ViewModel
 */
public class SmartMeterQueryViewModel extends LoadingViewModel {
    private static final String TAG = "SMQueryViewModel";
    /**
     * Bound to the view so input can be disabled during a lookup. It is false from the start of
     * checkMeterType until a result or error arrives.
     */
    public ObservableBoolean enabled = new ObservableBoolean(true);
    /**
     * Latest trimmed serial number, written by the text watcher, the search action or setSn, and
     * read by the query button.
     */
    private String sn;
    private CheckMeterTypeUseCase checkMeterTypeUseCase;
    private LoadSmartMeterDetailUseCase getSmartMeterDetail;

    public SmartMeterQueryViewModel(Activity activity) {
        super(activity);
        getSmartMeterDetail = new LoadSmartMeterDetailUseCase(activity);
        checkMeterTypeUseCase = new CheckMeterTypeUseCase(activity);
    }

    public View.OnClickListener getClickScanBtn() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CaptureActivity.class);
                // Opens the scanner with key_scan_for_query set to true. Because startActivity is
                // used rather than startActivityForResult, no scan result comes back to this view
                // model.
                intent.putExtra("key_scan_for_query", true);
                activity.startActivity(intent);
            }
        };
    }

    public TextView.OnEditorActionListener getOnEditorActionListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a lookup, and an empty or blank entry is
                // ignored. Returning true for every action marks the event as handled, so the
                // editor does no default handling of it.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        sn = v.getText().toString().trim();
                        if (!TextUtils.isEmpty(sn)) {
                            checkMeterType(sn);
                        }
                        break;
                }
                return true;
            }
        };
    }

    public View.OnClickListener getClickQueryBtn() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the serial most recently stored by the watcher, the search action or setSn.
                // With nothing entered, the click does nothing.
                if (!TextUtils.isEmpty(sn)) {
                    checkMeterType(sn);
                }
            }
        };
    }

    public TextWatcher getTxtTextWatcher() {
        return new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps sn in step with each edit, so the query button uses the current trimmed
                // text.
                sn = s.toString().trim();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    private void checkMeterType(final String sn) {
        // The dialog stays open across both requests. It is dismissed in this method's rejection
        // and error branches, or in querySmartMeter's callbacks.
        showLoadingDialog();
        enabled.set(false);
        checkMeterTypeUseCase.setMeterNum(sn);
        checkMeterTypeUseCase.execute(new ApiSubscriber<MeterType>() {
            @Override
            public void onNext(MeterType type) {
                int meterType = type.getDeviceType();
                // 0: 智能站表, 2: 图像识别表, 3: 直流模块
                if (meterType == 0 ||
                        meterType == 2 ||
                        meterType == 3) {
                    // Passes the sn field as it reads when the type arrives, not the parameter
                    // captured at call time, so an edit made during the request changes what is
                    // queried.
                    querySmartMeter(SmartMeterQueryViewModel.this.sn, meterType);
                } else {
                    dismissLoadingDialog();
                    Toast.makeText(activity, R.string.meter_numb_wrong, Toast.LENGTH_SHORT).show();
                    enabled.set(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                super.onError(e);
                enabled.set(true);
            }
        });
    }

    private void querySmartMeter(final String sn, final int meterType) {
        // Area filters come from the account held by MyApp. getUserInfo's result is dereferenced
        // directly, so a user must already be stored.
        AccountInfo acc = MyApp.getInstance().getUserInfo();
        getSmartMeterDetail.setAreaInfo(acc.getProvinceId(), acc.getCityId(), acc.getDistrictId());
        getSmartMeterDetail.setSn(sn);
        getSmartMeterDetail.setDeviceType(meterType);
        getSmartMeterDetail.execute(new ApiSubscriber<SmartMeterDetail>() {
            @Override
            public void onNext(SmartMeterDetail sm) {
                dismissLoadingDialog();
                enabled.set(true);
                Log.v(TAG, "meterType  ===  " + meterType);
                Intent intent = new Intent();
                // Each accepted type maps to its own detail page. Type 0 opens the station page
                // and type 2 the image-recognition page. Type 3 opens the DC-module page only when
                // the build flag allows it.
                if (meterType == 0) {
                    intent.setComponent(new ComponentName(activity,
                            StationDetailActivity.class));
                } else if (meterType == 2) {
                    intent.setComponent(new ComponentName(activity,
                            ImageRecognitionMeterDetailActivity.class));
                } else if (meterType == 3) {
                    if (BuildConfig.ZHI_LIU_MO_KUAI_ENABLED) {
                        intent.setComponent(new ComponentName(activity,
                                ZhiLiuMoKuaiDetailActivity.class));
                    } else {
                        Toast.makeText(activity, R.string.not_support_zhi_liu_mo_kuai,
                                Toast.LENGTH_SHORT).show();
                        // With the module disabled in this build, a toast is shown and no page
                        // opens. The dialog and the enabled flag were already reset above.
                        return;
                    }
                }
                // The detail page receives both the serial and the loaded detail object.
                intent.putExtra("key_smart_meter_sn", sn);
                intent.putExtra("key_smart_meter_detail", sm);
                activity.startActivity(intent);
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                enabled.set(true);
                // The error dialog is shown only while the activity is not finishing. Its message
                // comes from exceptionHandler, and both the OK button and cancelling just dismiss
                // it.
                if (!activity.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.err_dialog_title);
                    builder.setMessage(exceptionHandler.getErrMsg(e));
                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });
    }

    @Override
    public void deinitViewModel() {
        // Pending requests are unsubscribed and the references cleared.
        if (checkMeterTypeUseCase != null) {
            checkMeterTypeUseCase.unsubscribe();
            checkMeterTypeUseCase = null;
        }
        if (getSmartMeterDetail != null) {
            getSmartMeterDetail.unsubscribe();
            getSmartMeterDetail = null;
        }
    }

    @Override
    public void showLoadingDialog() {
        // Creates the dialog only when none exists, so repeated calls reuse it. It is neither
        // indeterminate nor cancelable, so the user cannot dismiss it while a request runs.
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(activity, getLoadingDialogTitle(),
                    getLoadingDialogMsg(), false, false);
        }
    }

    @Override
    protected String getLoadingDialogMsg() {
        return activity.getString(R.string.sm_query_checking_sn);
    }

    @Override
    protected String getLoadingDialogTitle() {
        return "";
    }

    /**
     * Stores a serial without starting a lookup; the query button uses it on the next click.
     */
    public void setSn(String sn) {
        this.sn = sn;
    }
}
