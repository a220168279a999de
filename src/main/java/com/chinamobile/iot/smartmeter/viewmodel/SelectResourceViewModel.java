/*
 * A view model with no state of its own, whose deinitViewModel does nothing.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;

public class SelectResourceViewModel extends BaseViewModel {

    public SelectResourceViewModel(Activity activity) {
        super(activity);
    }

    @Override
    public void deinitViewModel() {

    }
}
