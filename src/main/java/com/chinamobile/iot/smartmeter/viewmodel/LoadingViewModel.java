/*
 * Base class for view models that show a single cancellable ProgressDialog, with subclasses
 * supplying the title and message. A null loadingDialog means no dialog is showing, so repeated
 * show calls never stack. Both cancel and dismiss reset the field, so the next show builds a new
 * dialog.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * 显示加载对话框的ViewModel基类
 */

public abstract class LoadingViewModel extends BaseViewModel {
    protected ProgressDialog loadingDialog;

    public LoadingViewModel(Activity activity) {
        super(activity);
    }

    protected abstract String getLoadingDialogMsg();

    protected abstract String getLoadingDialogTitle();

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            // The dialog is not indeterminate and can be cancelled. On cancel, only the reference
            // is cleared.
            loadingDialog = ProgressDialog.show(activity, getLoadingDialogTitle(), getLoadingDialogMsg(),
                    false, true, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            loadingDialog = null;
                        }
                    });
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
