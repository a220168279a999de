/*
 * Holds a single observable flag that bound views read to know whether the first fragment is
 * showing, with nothing to release on deinit.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.databinding.ObservableField;

public class MeterDetailViewModel extends BaseViewModel {

    private ObservableField<Boolean> isFirstFragment = new ObservableField<>();

    public MeterDetailViewModel(Activity activity) {
        super(activity);
    }

    public ObservableField<Boolean> getIsFirstFragment() {
        return isFirstFragment;
    }

    public void setIsFirstFragment(Boolean isFirstFragment) {
        this.isFirstFragment.set(isFirstFragment);
    }

    @Override
    public void deinitViewModel() {

    }
}
