/*
 * Minimal view model for the warning list page; it holds no state of its own and its
 * deinitViewModel releases nothing.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;

/**
 * 告警信息页ViewModel类
 */

public class WarnInfoViewModel extends BaseViewModel {
    private static final String TAG = "WarnInfoViewModel";

    /**
     * 初始化
     *
     * @param activity
     */
    public WarnInfoViewModel(Activity activity) {
        super(activity);
    }

    @Override
    public void deinitViewModel() {

    }
}
