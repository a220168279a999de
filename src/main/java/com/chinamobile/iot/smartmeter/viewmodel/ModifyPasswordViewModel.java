/*
 * Validates a password change against the stored account password and local rules, then submits it
 * through ModifyPasswordUseCase. loadStoredAccountInfo must deliver before modifyPassword runs,
 * because the old password is compared with the value it caches; until then every attempt ends
 * with the wrong-old-password message. Validation failures are reported through the bindable
 * errMsg and return before any request. A successful change shows a toast and restarts at the
 * login screen.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.widget.Toast;

import com.chinamobile.iot.domain.DefaultSubscriber;
import com.chinamobile.iot.domain.LoadStoredAccountInfoUseCase;
import com.chinamobile.iot.domain.ModifyPasswordUseCase;
import com.chinamobile.iot.domain.model.ApiResult;
import com.chinamobile.iot.domain.model.StoredAccount;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.activity.LoginActivity;

import java.util.regex.Pattern;

public class ModifyPasswordViewModel extends LoadingViewModel {
    private static final String TAG = "ModifyPasswordViewModel";
    /**
     * A new password needs 8 to 16 non-whitespace characters and must not consist only of
     * uppercase letters, only lowercase letters, only digits, or only symbols. Example: "abcdefgh"
     * fails and "abcd1234" passes.
     */
    private final static Pattern PASSWORD_PATTERN = Pattern
            .compile("^(?![A-Z]+$)(?![a-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{8,16}$");
    public ObservableField<String> errMsg = new ObservableField<>();
    
    private final ModifyPasswordUseCase modifyPasswordUseCase;
    private LoadStoredAccountInfoUseCase loadStoredAccountInfoUseCase;
    private String originalPw;

    public ModifyPasswordViewModel(Activity activity) {
        super(activity);
        modifyPasswordUseCase = new ModifyPasswordUseCase(activity);
        loadStoredAccountInfoUseCase = new LoadStoredAccountInfoUseCase(activity);
    }

    @Override
    protected String getLoadingDialogTitle() {
        return activity.getString(R.string.modify_pw_dialog_title);
    }

    @Override
    protected String getLoadingDialogMsg() {
        return activity.getString(R.string.modify_pw_dialog_msg);
    }
    
    public void loadStoredAccountInfo() {
        loadStoredAccountInfoUseCase.execute(new DefaultSubscriber<StoredAccount>(){
           @Override
           public void onNext(StoredAccount accountInfo) {
               // Caches the stored password for the old-password check in modifyPassword.
               originalPw = accountInfo.getPassword();
           } 
        });
    }

    public void modifyPassword(String userName, String oldPw, String newPw) {
        
        if(!oldPw.equals(originalPw)) {
            setErrMsg(R.string.modify_pw_wrong_old_pw);
            return;
        }
        
        // The comparison ignores case, so changing "Abc12345" to "abc12345" is rejected as
        // unchanged.
        if (oldPw.equalsIgnoreCase(newPw)) {
            setErrMsg(R.string.modify_pw_old_new_is_same);
            return;
        }
        
        if(ModifyPasswordViewModel.isTooShort(oldPw)) {
            setErrMsg(R.string.modify_pw_input_old_pw_too_short);
            return;
        }
        
        // New passwords of 6 or 7 characters pass this length check but still fail the pattern
        // below.
        if(ModifyPasswordViewModel.isTooShort(newPw)) {
            setErrMsg(R.string.modify_pw_input_new_pw_too_short);
            return;
        }
        
        if (!PASSWORD_PATTERN.matcher(newPw).matches()) {
            setErrMsg(R.string.modify_pw_input_pw_regex);
            return;
        }
        
        showLoadingDialog();
        
        // The arguments go in this order: user name, new password, old password.
        modifyPasswordUseCase.setParams(userName, newPw, oldPw);
        modifyPasswordUseCase.execute(new ApiSubscriber<ApiResult>() {
            @Override
            public void onNext(ApiResult result) {
                dismissLoadingDialog();
                Toast.makeText(activity, R.string.modify_pw_successfully, Toast.LENGTH_SHORT).show();
                backToLogin();
            }
            
            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                super.onError(e);
            }
        });
    }
    
    private void backToLogin() {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        // Clearing the task leaves the login screen as the only activity, so back cannot return to
        // this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
    
    public static boolean isTooShort(String password) {
        // Null counts as too short; the limit here is 6, below the pattern's minimum of 8.
        return password == null || password.length() < 6;
    }

    @Override
    public void deinitViewModel() {
        if(modifyPasswordUseCase != null) {
            modifyPasswordUseCase.unsubscribe();
        }
        
        if(loadStoredAccountInfoUseCase != null) {
            loadStoredAccountInfoUseCase.unsubscribe();
        }
    }

    public void setErrMsg(int id) {
        errMsg.set(activity.getString(id));
    }
    
    public void setErrMsg(String msg) {
        errMsg.set(msg);
    }
}
