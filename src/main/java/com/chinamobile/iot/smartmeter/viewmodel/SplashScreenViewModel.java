/*
 * Runs the splash screen's automatic login and decides where to go next. The constructor loads the
 * stored account and starts the login once that load completes. Separately, doDelay posts a
 * message that fires after two seconds. Both results meet in handleMessage, where accountInfo,
 * loginError and error choose the main page, the login page, or a progress dialog that waits for
 * the login. Messages pass through a handler that holds the view model weakly, and deinitViewModel
 * drops pending messages and subscriptions.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.chinamobile.iot.domain.ClearDataBaseUseCase;
import com.chinamobile.iot.domain.DefaultSubscriber;
import com.chinamobile.iot.domain.LoadStoredAccountInfoUseCase;
import com.chinamobile.iot.domain.LoginUseCase;
import com.chinamobile.iot.domain.model.AccountInfo;
import com.chinamobile.iot.domain.model.StoredAccount;
import com.chinamobile.iot.smartmeter.MyApp;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.navigation.Navigator;
import com.chinamobile.iot.smartmeter.util.Utils;
import com.chinamobile.iot.smartmeter.view.activity.LoginActivity;

import java.lang.ref.WeakReference;

public class SplashScreenViewModel extends BaseViewModel {
    private static final int MSG_DELAY_FINISHED = 0;
    private static final int MSG_LOGIN_FINISHED = 1;
    /**
     * Delay in milliseconds before the first routing decision. A finished login does not navigate
     * until this delay has passed.
     */
    private static final long START_LOGIN_DELAY_TIME = 2000L;
    private ProgressDialog progressDialog;
    private AccountInfo accountInfo;
    private Throwable error;

    private String password;
    private String username;
    /**
     * Set when no password is stored or either request fails, and cleared again by a successful
     * login.
     */
    private boolean loginError = false;

    private LoadStoredAccountInfoUseCase loadStoredAccountInfoUseCase;
    private LoginUseCase loginUseCase;
    private WeakRefHandler handler;

    public SplashScreenViewModel(Activity activity) {
        super(activity);
        loginUseCase = new LoginUseCase(activity);
        handler = new WeakRefHandler(this);
        loadStoredAccountInfoUseCase = new LoadStoredAccountInfoUseCase(activity);
        // Loads the saved credentials. onCompleted starts the login, so the login begins only
        // after the stored account has been read.
        loadStoredAccountInfoUseCase.execute(new DefaultSubscriber<StoredAccount>() {
            @Override
            public void onNext(StoredAccount storedAccount) {
                username = storedAccount.getAccount();
                password = storedAccount.getPassword();
            }

            @Override
            public void onCompleted() {
                doLogin();
            }

            @Override
            public void onError(Throwable e) {
                exceptionHandler.handleException(e);
                loginError = true;
                // Reports a load failure at once and leaves error null, so later routing does not
                // report it a second time.
                handler.sendEmptyMessage(MSG_LOGIN_FINISHED);
            }
        });
        initDialog();
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            // If the login already succeeded, go straight to the main page. If it failed, report
            // the error and open the login page. If it is still running, show the dialog and let
            // MSG_LOGIN_FINISHED finish the job.
            case MSG_DELAY_FINISHED:
                if (accountInfo == null) {
                    if (loginError) {
                        if (error != null) {
                            exceptionHandler.handleException(error);
                        }
                        navigatorToLogin();
                    } else {
                        if (!activity.isFinishing()) {
                            progressDialog.show();
                        }
                    }
                } else {
                    navigatorToMainPage();
                }
                break;

            case MSG_LOGIN_FINISHED:
                // A finished login navigates only when the dialog is showing, which means the
                // delay has already passed. Otherwise MSG_DELAY_FINISHED decides later from the
                // stored result.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    if (!loginError) {
                        navigatorToMainPage();
                    } else {
                        if (error != null) {
                            exceptionHandler.handleException(error);
                        }
                        navigatorToLogin();
                    }
                }
                break;
        }
    }

    private void initDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getResources().getString(R.string.login_logining));
        progressDialog.setTitle(activity.getResources().getString(R.string.login_login_btn));
        progressDialog.setCancelable(false);
        // The dialog is not cancelable, so Back is handled here: it closes the dialog, stops the
        // login and opens the login page. Returning false leaves the key event unconsumed.
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    progressDialog.dismiss();
                    loginUseCase.unsubscribe();
                    navigatorToLogin();
                }
                return false;
            }
        });
    }

    @Override
    public void deinitViewModel() {
        handler.removeCallbacksAndMessages(null);
        loginUseCase.unsubscribe();
        loadStoredAccountInfoUseCase.unsubscribe();
    }

    public void doLogin() {
        // With no saved password, no request is sent and no message is posted. The delayed message
        // later sees loginError and opens the login page.
        if (TextUtils.isEmpty(password)) {
            loginError = true;
        } else {
            loginUseCase.setLoginParam(username, password);
            loginUseCase.execute(new ApiSubscriber<AccountInfo>() {
                @Override
                public void onNext(AccountInfo accountInfo) {
                    // 登录成功
                    loginError = false;
                    // Stored before the message is sent, so either message branch can pass it to
                    // the main page.
                    SplashScreenViewModel.this.accountInfo = accountInfo;
                    handler.sendEmptyMessage(MSG_LOGIN_FINISHED);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    loginError = true;
                    error = e;
                    handler.sendEmptyMessage(MSG_LOGIN_FINISHED);
                }
            });
        }
    }

    public void doDelay() {
        handler.sendEmptyMessageDelayed(MSG_DELAY_FINISHED, START_LOGIN_DELAY_TIME);
        // When the installed version code is higher than the stored one, the database is cleared
        // and the new code recorded, so the clearing happens on the first start after an upgrade.
        int oldVersion = MyApp.getInstance().getVersionCode();
        int newVersion = Utils.getVerCode(activity);
        if (newVersion > oldVersion) {
            new ClearDataBaseUseCase(MyApp.getInstance()).clearDb();
            MyApp.getInstance().storeVersionCode(newVersion);
        }
    }

    public void navigatorToLogin() {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    public void navigatorToMainPage() {
        Navigator navigator = new Navigator();
        navigator.navigateToMainPage(activity, accountInfo);
        activity.finish();
    }

    public void destroyThread() {
        // Terminates the whole process with status 0, not just one thread.
        System.exit(0);
    }

    /**
     * Holds the view model through a weak reference, so a pending delayed message does not keep it
     * reachable. Messages that arrive after it has been collected are dropped. The handler binds
     * to the looper of the thread that creates the view model.
     */
    static class WeakRefHandler extends Handler {
        final WeakReference<SplashScreenViewModel> ref;

        public WeakRefHandler(SplashScreenViewModel viewModel) {
            ref = new WeakReference<>(viewModel);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashScreenViewModel viewModel = ref.get();
            if (viewModel != null) {
                viewModel.handleMessage(msg);
            }
        }
    }
}
