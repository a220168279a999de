/*
 * Opens app screens: each method gets the target activity's launch Intent from its static
 * getCallIntent and starts it from the given Context. The main page intent also carries the
 * account info, and relogin differs from login only in passing true to the login intent builder.
 */
package com.chinamobile.iot.smartmeter.navigation;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.chinamobile.iot.domain.model.AccountInfo;
import com.chinamobile.iot.smartmeter.view.activity.LoginActivity;
import com.chinamobile.iot.smartmeter.view.activity.MainActivity;
import com.chinamobile.iot.smartmeter.view.activity.ModifyPasswordActivity;
import com.chinamobile.iot.smartmeter.view.activity.SmartMeterQueryActivity;

public class Navigator {
	public Navigator() {}

	public void navigateToModifyPassword(@NonNull Context context) {
		Intent intentToLaunch = ModifyPasswordActivity.getCallIntent(context);
		// When the Context is not an Activity, the Intent must carry a new-task flag, or Android
		// throws.
		context.startActivity(intentToLaunch);
	}

	public void navigateToSmartMeterQuery(@NonNull Context context) {
		Intent intentToLaunch = SmartMeterQueryActivity.getCallIntent(context);
		context.startActivity(intentToLaunch);
	}

	public void navigateToMainPage(@NonNull Context context, AccountInfo accountInfo) {
		Intent intentToLaunch = MainActivity.getCallIntent(context, accountInfo);
		context.startActivity(intentToLaunch);
	}

	public void navigateToRelogin(@NonNull Context context) {
		Intent intentToLaunch = LoginActivity.getCallIntent(context, true);
		context.startActivity(intentToLaunch);
	}

	public void navigateToLogin(@NonNull Context context) {
		Intent intentToLaunch = LoginActivity.getCallIntent(context);
		context.startActivity(intentToLaunch);
	}

}
