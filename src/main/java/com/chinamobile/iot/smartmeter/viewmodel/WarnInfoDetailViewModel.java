/*
 * Shows one warning and lets the user mark it as handled. setWarn copies the warning's processed
 * state into observables and hides the handle button when manual is false or the warning is
 * already processed. changeWarnStatus sends the warning and meter serials through a use case that
 * is created when first needed, then broadcasts the updated warning so other screens can react.
 * deinitViewModel unsubscribes and drops the use case, and the getter builds a new one on the next
 * use.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.widget.Toast;

import com.chinamobile.iot.domain.ChangeWarnStatusUseCase;
import com.chinamobile.iot.domain.model.ApiResult;
import com.chinamobile.iot.domain.model.WarnInfo;
import com.chinamobile.iot.smartmeter.R;

/**
 * 告警详情ViewModel类
 */
public class WarnInfoDetailViewModel extends LoadingViewModel {

    private WarnInfo warn;
    private ChangeWarnStatusUseCase changeWarnStatusUseCase;

    public ObservableBoolean obsProcessed = new ObservableBoolean(false);

    public ObservableBoolean obsShowButton = new ObservableBoolean(true);

    /**
     * Read only inside setWarn, so it must be set before setWarn to affect the button.
     */
    public boolean manual = true;

    /**
     * 初始化
     *
     * @param activity
     */
    public WarnInfoDetailViewModel(Activity activity) {
        super(activity);
    }

    @Override
    protected String getLoadingDialogTitle() {
        // Null means the loading dialog has no title.
        return null;
    }

    public WarnInfo getWarn() {
        return warn;
    }

    public void setWarn(WarnInfo warn) {
        this.warn = warn;
        obsProcessed.set(warn.isProcessed());
        // Example: with manual true, an unprocessed warning shows the button and a processed one
        // hides it; with manual false it is always hidden.
        obsShowButton.set(manual && !obsProcessed.get());
    }

    @Override
    public void deinitViewModel() {
        if (changeWarnStatusUseCase != null) {
            changeWarnStatusUseCase.unsubscribe();
            changeWarnStatusUseCase = null;
        }
    }

    public ChangeWarnStatusUseCase getChangeWarnStatusUseCase() {
        // Created on first use, so it works again after deinitViewModel has nulled it.
        if (changeWarnStatusUseCase == null) {
            changeWarnStatusUseCase = new ChangeWarnStatusUseCase(activity);
        }
        return changeWarnStatusUseCase;
    }

    public void changeWarnStatus() {
        showLoadingDialog();
        getChangeWarnStatusUseCase().setParam(warn.getWarnSn(),warn.getMeterSn());
        getChangeWarnStatusUseCase().execute(new ApiSubscriber<ApiResult>() {
            @Override
            public void onNext(ApiResult result) {
                // The observables change only when the result reports success, but the broadcast
                // below is sent for every result, with warn marked as processed.
                if (result.isSuccess()) {
                    obsProcessed.set(true);
                    obsShowButton.set(false);
                }
                Intent intent = new Intent("action_warn_info_changed");
                warn.setProcessed(true);
                intent.putExtra("key_warn_info", warn);
                activity.sendBroadcast(intent);
            }

            @Override
            public void onCompleted() {
                // Closes the loading dialog on normal completion; onError closes it on failure, so
                // it is dismissed on either path.
                dismissLoadingDialog();
                Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.warn_info_handle_success), Toast.LENGTH_SHORT);
                toast.show();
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
        return activity.getString(R.string.warn_detail_changing_status);
    }

}
