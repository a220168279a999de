/*
 * Login screen that validates the typed account name and password, then asks the view model to log
 * in, or to relogin when the intent says the token expired. On first creation it loads stored
 * account info; on recreation it restores the typed fields from saved state. On Android M and
 * later it requests camera, storage, phone-state and location permissions at launch. When the
 * first permission in the result order is denied, it shows a toast and finishes.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chinamobile.iot.smartmeter.LoginBinding;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.LoginViewModel;

import java.util.regex.Pattern;

public class LoginActivity extends MVVMBaseActivity<LoginViewModel, LoginBinding> {

    private static final String TAG = "LoginActivityMVVM";

    /**
     * Builds an intent for an ordinary login, not the relogin mode.
     */
    public static Intent getCallIntent(Context context) {
        return LoginActivity.getCallIntent(context, false);
    }

    /**
     * 获得一个 LoginActivity 的启动 Intent
     *
     * @param context Context
     * @param isRelogin 是否因为 token 失效而重新跳转到 Login 页
     * @return LoginActivity 的启动 Intent
     */
    public static Intent getCallIntent(Context context, boolean isRelogin) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("key_relogin_mode", isRelogin);
        return intent;
    }

    /**
     * KEY_LOGIN_NAME and KEY_PASSWORD are the saved-state keys written in onSaveInstanceState and
     * read back in onCreate.
     */
    public static final String KEY_LOGIN_NAME = "key_login_name";
    private static final String KEY_PASSWORD = "key_password";

    /**
     * Read from "key_relogin_mode" in onCreate; it chooses between relogin and login in
     * clickMainBtn and triggers the token-invalid toast.
     */
    private boolean isRelogin;

    private static final int PERMISSION_REQUEST_CODE = 2;
    /**
     * The order matters: onRequestPermissionsResult checks results by index as camera, storage,
     * phone state, then coarse location, and fine location at index 4 is never checked on its own.
     */
    private final String[] permissions
            = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    void showDeniedCamera() {
        Toast.makeText(this, R.string.need_perm_camera, Toast.LENGTH_SHORT).show();
        finish();
    }

    void showDeniedExternalStorage() {
        Toast.makeText(this, R.string.need_perm_storage, Toast.LENGTH_SHORT).show();
        finish();
    }

    void showDeniedPhoneState() {
        Toast.makeText(this, R.string.need_perm_phone, Toast.LENGTH_SHORT).show();
        finish();
    }

    void showNeverAskForPhoneState() {
        Toast.makeText(this, R.string.open_perm_method, Toast.LENGTH_LONG).show();
    }

    void showDeniedLocation() {

        Toast.makeText(this, R.string.need_perm_location, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginBinding loginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        setBinding(loginBinding);
        LoginViewModel vm = new LoginViewModel(this);
        setViewModel(vm);
        getBinding().setViewModel(vm);
        isRelogin = getIntent().getBooleanExtra("key_relogin_mode", false);
        if (savedInstanceState == null) {
            vm.loadStoredAccountInfo();
            if (isRelogin) {
                Toast.makeText(LoginActivity.this, R.string.token_invalid_relogin, Toast.LENGTH_SHORT).show();
            }
        } else {
            // An empty default is used because onSaveInstanceState skips empty fields, so either
            // key may be absent.
            String loginName = savedInstanceState.getString(KEY_LOGIN_NAME, "");
            String password = savedInstanceState.getString(KEY_PASSWORD, "");
            vm.setPassword(password);
            vm.setAccountName(loginName);
        }

        checkPermission();

    }

    private void checkPermission() {
        // Before Android M, permissions are granted at install time, so no check is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (checkSelfPermission(permission) !=
                        PackageManager.PERMISSION_GRANTED) {
                    // One missing permission is enough to request the whole array at once, and the
                    // loop stops so the request is made only once.
                    requestPermissions(permissions, PERMISSION_REQUEST_CODE);
                    break;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Acts only when at least five results came back; an interrupted request returns empty
            // arrays and is ignored.
            if (grantResults.length > 4) {
                // Only the first denial among indices 0 to 3 is reported; for example, with
                // storage and location both denied, only the storage toast shows before the
                // activity finishes.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showDeniedCamera();
                } else if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    showDeniedExternalStorage();
                } else if (grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                    showDeniedPhoneState();
                } else if (grantResults[3] != PackageManager.PERMISSION_GRANTED) {
                    showDeniedLocation();
                }
            }

        }
    }

    public void clickMainBtn(View view) {
        String accountName = getBinding().accountNameEt.getText().toString().trim();
        String password = getBinding().passwordEt.getText().toString().trim();

        if (TextUtils.isEmpty(accountName)) {
            Toast.makeText(this, R.string.login_empty_name, Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.login_empty_pw, Toast.LENGTH_SHORT).show();
            return;
        }

        // The name must be at least 5 characters long and contain at least one ASCII letter or
        // digit anywhere; "_____" is rejected, while "ab___" passes.
        if (accountName.length() < 5 || !Pattern.compile("[a-zA-Z0-9]").matcher(accountName).find()) {
            Toast.makeText(this, R.string.username_too_sort, Toast.LENGTH_SHORT).show();
            return;
        }

        // Length is checked after trimming, so "  1234567 " counts as 7 characters and is
        // rejected.
        if(password.length() < 8) {
            Toast.makeText(this, R.string.password_too_sort, Toast.LENGTH_SHORT).show();
            return;
        }

        // The trimmed values go to the view model before the network call, so they match what was
        // actually submitted.
        getViewModel().setAccountName(accountName);
        getViewModel().setPassword(password);

        if (isRelogin) {
            getViewModel().relogin(accountName, password);
        } else {
            getViewModel().login(accountName, password);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The raw, untrimmed text is saved, and empty fields are left out entirely.
        String accountName = getBinding().accountNameEt.getText().toString();
        String password = getBinding().passwordEt.getText().toString();
        if (!TextUtils.isEmpty(accountName)) {
            outState.putString(KEY_LOGIN_NAME, accountName);
        }
        if (!TextUtils.isEmpty(password)) {
            outState.putString(KEY_PASSWORD, password);
        }
    }

}
