/*
 * Shows the splash layout and starts the view model's delay. Back calls the view model's
 * destroyThread instead of the default behaviour, and onDestroy releases the view model.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.SplashScreenViewModel;

public class SplashScreenActivity extends AppCompatActivity {

    private SplashScreenViewModel splashScreenViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);
        splashScreenViewModel = new SplashScreenViewModel(SplashScreenActivity.this);
        splashScreenViewModel.doDelay();

    }

    @Override
    protected void onDestroy() {
        splashScreenViewModel.deinitViewModel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does not finish the activity here; it only
        // stops the view model's thread.
        splashScreenViewModel.destroyThread();
    }
}
