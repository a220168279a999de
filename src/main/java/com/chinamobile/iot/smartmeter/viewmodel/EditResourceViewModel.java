/*
 * Minimal activity-bound view model whose deinitViewModel releases nothing.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;

public class EditResourceViewModel extends BaseViewModel {

    public EditResourceViewModel(Activity activity){
        super(activity);
    }

    @Override
    public void deinitViewModel() {

    }
}
