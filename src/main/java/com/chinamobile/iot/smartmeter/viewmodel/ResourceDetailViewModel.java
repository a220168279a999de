/*
 * Copies one ResourceInfo into bindable fields for a detail screen; setResInfo does the copying,
 * and nothing else in this class updates them.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.chinamobile.iot.domain.model.ResourceInfo;
import com.chinamobile.iot.smartmeter.R;

public class ResourceDetailViewModel extends BaseViewModel {
    public ObservableField<String> cid = new ObservableField<>();
    public ObservableField<String> type = new ObservableField<>();
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> area = new ObservableField<>();
    public ObservableField<String> address = new ObservableField<>();
    public ObservableField<String> meterCount = new ObservableField<>();
    public ObservableField<String> price = new ObservableField<>();
    public ObservableBoolean canModify = new ObservableBoolean(false);

    public ResourceInfo resInfo;

    public ResourceDetailViewModel(Activity activity) {
        super(activity);
    }

    public void setResInfo(ResourceInfo info) {
        // The info is kept in the public resInfo field as well as copied into the observables.
        this.resInfo = info;
        cid.set(resInfo.getSpotId());
        type.set(resInfo.getSpotTypeName());
        name.set(resInfo.getSpotName());
        area.set(resInfo.getArea());
        address.set(resInfo.getSpotAddress());
        // Counts are turned into strings for binding; canModify is true only when getCanModified()
        // is positive, and the price is formatted into the res_detail_price string.
        meterCount.set(String.valueOf(resInfo.getMeterCount()));
        canModify.set(resInfo.getCanModified() > 0);
        price.set(activity.getString(R.string.res_detail_price, String.valueOf(resInfo.getPrice())));
    }

    @Override
    public void deinitViewModel() {

    }
}
