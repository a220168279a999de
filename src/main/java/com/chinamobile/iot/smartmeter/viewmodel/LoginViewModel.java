/*
 * Runs the login screen. It loads the stored account into two observable fields and runs
 * LoginUseCase behind a loading dialog. login opens the main page, or the password change screen
 * on a first login, and then finishes the activity. relogin stores the account in the app
 * singleton and finishes. getLoginUseCase recreates the use case on demand, because cancelling the
 * dialog and deinit both set it to null.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Parcelable;
import android.util.Log;

import com.chinamobile.iot.domain.DefaultSubscriber;
import com.chinamobile.iot.domain.LoadStoredAccountInfoUseCase;
import com.chinamobile.iot.domain.LoginUseCase;
import com.chinamobile.iot.domain.model.AccountInfo;
import com.chinamobile.iot.domain.model.StoredAccount;
import com.chinamobile.iot.smartmeter.MyApp;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.activity.ModifyPasswordActivity;

public class LoginViewModel extends LoadingViewModel {
    private static final String TAG = "LoginViewModel";

    public ObservableField<String> accountNameObs = new ObservableField<>();
    public ObservableField<String> passwordObs = new ObservableField<>();

    private LoginUseCase loginUseCase;
    private LoadStoredAccountInfoUseCase loadStoredAccountInfoUseCase;

    public LoginViewModel(Activity activity) {
        super(activity);
        loginUseCase = new LoginUseCase(activity);
        loadStoredAccountInfoUseCase = new LoadStoredAccountInfoUseCase(activity);
    }

    @Override
    protected String getLoadingDialogTitle() {
        return activity.getString(R.string.login_login_btn);
    }

    @Override
    protected String getLoadingDialogMsg() {
        return activity.getString(R.string.login_logining);
    }

    public void setAccountName(String accountName) {
        this.accountNameObs.set(accountName);
    }

    public void setPassword(String password) {
        this.passwordObs.set(password);
    }

    /**
     * Cancelling the dialog here also unsubscribes and drops the pending login. The next login
     * gets a new use case from getLoginUseCase.
     */
    @Override
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(activity, getLoadingDialogTitle(), getLoadingDialogMsg(),
                    false, true, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (loginUseCase != null) {
                                loginUseCase.unsubscribe();
                                loginUseCase = null;
                            }
                            dismissLoadingDialog();
                        }
                    });
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Uses ApiSubscriber, so on failure the base error handling runs before the dialog closes.
     * Nothing navigates and the activity stays open.
     */
    public void relogin(String accountName, String password) {
        showLoadingDialog();
        // Both getLoginUseCase calls return the same instance, because a new one is made only when
        // the field is null.
        getLoginUseCase().setLoginParam(accountName, password);
        getLoginUseCase().execute(new ApiSubscriber<AccountInfo>() {
            @Override
            public void onNext(AccountInfo accountInfo) {
                dismissLoadingDialog();
                MyApp.getInstance().setUserInfo(accountInfo);
                activity.finish();
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: " + e.getMessage());
                super.onError(e);
                dismissLoadingDialog();
            }
        });
    }

    public void login(String accountName, String password) {
        showLoadingDialog();
        getLoginUseCase().setLoginParam(accountName, password);
        // Uses DefaultSubscriber and sends errors to exceptionHandler.handleException, unlike
        // relogin.
        getLoginUseCase().execute(new DefaultSubscriber<AccountInfo>() {
            @Override
            public void onNext(AccountInfo accountInfo) {
                dismissLoadingDialog();
                // A first login opens the password change screen with the account passed as a
                // Parcelable. In both branches the login activity then finishes.
                if (!accountInfo.isFirstLogin()) {
                    navigator.navigateToMainPage(activity, accountInfo);
                } else {
                    Intent intent = new Intent(activity, ModifyPasswordActivity.class);
                    intent.putExtra("key_account_info", (Parcelable) accountInfo);
                    activity.startActivity(intent);
                }
                activity.finish();
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: " + e.getMessage());
                dismissLoadingDialog();
                exceptionHandler.handleException(e);
            }
        });
    }

    public void loadStoredAccountInfo() {
        // Fills both fields with the stored account and password when one is delivered.
        loadStoredAccountInfoUseCase.execute(new DefaultSubscriber<StoredAccount>() {
            @Override
            public void onNext(StoredAccount storedAccount) {
                setAccountName(storedAccount.getAccount());
                setPassword(storedAccount.getPassword());
            }
        });
    }

    /**
     * Unsubscribes but keeps the instance and leaves the loading dialog open, so the next login
     * reuses the same use case.
     */
    public void cancelLogin() {
        // the use case is cleared when the loading dialog is cancelled or the view model is released
        if (loginUseCase != null) {
            loginUseCase.unsubscribe();
        }
    }

    /**
     * Sets both use cases to null. Only the login use case is recreated later, by getLoginUseCase.
     */
    @Override
    public void deinitViewModel() {
        if (loginUseCase != null) {
            loginUseCase.unsubscribe();
            loginUseCase = null;
        }
        if (loadStoredAccountInfoUseCase != null) {
            loadStoredAccountInfoUseCase.unsubscribe();
            loadStoredAccountInfoUseCase = null;
        }
    }

    public LoginUseCase getLoginUseCase() {
        if(loginUseCase == null){
            loginUseCase = new LoginUseCase(activity);
        }
        return loginUseCase;
    }
}
