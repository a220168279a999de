/*
 * Lets the user change a password and decides where Back goes afterwards. When the intent carries
 * an AccountInfo in "key_account_info", that account is used, and Back opens MainActivity with it
 * instead of returning. Otherwise the logged-in user's account is used when the form is submitted.
 * modifyPassword checks that the new password and its confirmation match before asking the view
 * model to change it. The three typed fields are saved in the instance bundle and restored in
 * onCreate so they survive recreation.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.chinamobile.iot.domain.model.AccountInfo;
import com.chinamobile.iot.smartmeter.MyApp;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivityModifyPasswordBinding;
import com.chinamobile.iot.smartmeter.viewmodel.ModifyPasswordViewModel;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends
        MVVMBaseActivity<ModifyPasswordViewModel, ActivityModifyPasswordBinding> {

    private static final String TAG = "ModifyPasswordActivity";

    private static final String KEY_OLD_PASSWORD = "key_old_password";
    private static final String KEY_NEW_PASSWORD = "key_new_password";
    private static final String KEY_AGAIN_PASSWORD = "key_again_password";
    private boolean launchMainPage = false;
    private AccountInfo info;

    public static Intent getCallIntent(Context context) {
        return new Intent(context, ModifyPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityModifyPasswordBinding binding = DataBindingUtil
                .setContentView(this, R.layout.activity_modify_password);
        info = getIntent().getParcelableExtra("key_account_info");
        // A passed-in account marks this screen as a step before the main page, which
        // onBackPressed relies on.
        launchMainPage = info != null;
        ModifyPasswordViewModel viewModel = new ModifyPasswordViewModel(this);
        setViewModel(viewModel);
        setBinding(binding);

        viewModel.loadStoredAccountInfo();
        binding.setViewModel(viewModel);
        if (savedInstanceState != null) {
            // The "" defaults keep setText from receiving null if a key is missing.
            String oldPassword = savedInstanceState.getString(KEY_OLD_PASSWORD, "");
            String newPassword = savedInstanceState.getString(KEY_NEW_PASSWORD, "");
            String checkPassword = savedInstanceState.getString(KEY_AGAIN_PASSWORD, "");
            binding.oldPasswordEt.setText(oldPassword);
            binding.newPasswordEt.setText(newPassword);
            binding.checkPasswordEt.setText(checkPassword);
        }

        setTitle(R.string.modify_pw_title);
    }

    public void modifyPassword(View view) {
        String oldPassword = getBinding().oldPasswordEt.getText().toString();
        String newPassword = getBinding().newPasswordEt.getText().toString();
        String checkPassword = getBinding().checkPasswordEt.getText().toString();
        // A mismatch shows an error through the view model and stops before any request. The old
        // password is not checked here.
        if (!newPassword.equals(checkPassword)) {
            getViewModel().setErrMsg(R.string.modify_pw_input_check_fail);
            return;
        }
        // Falls back to the logged-in user when no account came with the intent, and keeps the
        // result in info for later calls.
        if (info == null){
            info = MyApp.getInstance().getUserInfo();
        }
        getViewModel().modifyPassword(info.getAccount(), oldPassword, newPassword);
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity with the same account and finishes this screen, so Back does not
        // return here.
        if (launchMainPage) {
            Intent intent = new Intent();
            intent.putExtra("key_account_info", (Parcelable) info);
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies the raw text of all three fields, which onCreate reads back with "" as the
        // default.
        String oldPassword = getBinding().oldPasswordEt.getText().toString();
        String newPassword = getBinding().newPasswordEt.getText().toString();
        String checkPassword = getBinding().checkPasswordEt.getText().toString();
        outState.putString(KEY_OLD_PASSWORD, oldPassword);
        outState.putString(KEY_NEW_PASSWORD, newPassword);
        outState.putString(KEY_AGAIN_PASSWORD, checkPassword);
    }
}
