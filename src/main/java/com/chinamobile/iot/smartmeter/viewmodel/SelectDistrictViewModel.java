/*
 * Backs a district-picker screen: loadDistricts fetches the districts of the stored cityId into a
 * DistrictAdapter. Tapping a district returns its city id, name and id as an OK result and closes
 * the screen.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.content.Intent;

import com.chinamobile.iot.domain.GetDistrictsUseCase;
import com.chinamobile.iot.domain.model.District;
import com.chinamobile.iot.smartmeter.view.activity.SelectDistrictActivity;
import com.chinamobile.iot.smartmeter.view.adapter.DistrictAdapter;

import java.util.ArrayList;

public class SelectDistrictViewModel extends BaseViewModel {

    private static final String TAG = "SelectDistrictVM";

    private GetDistrictsUseCase getDistrictsUseCase;

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    private String cityId;
    private DistrictAdapter adapter;

    /**
     * Sends "key_city_id", "key_district_name" and "key_district_id" back to the caller, then
     * leaves through onBackPressed.
     */
    private DistrictAdapter.OnDistrictClickListener onDistrictClickListener = new DistrictAdapter.OnDistrictClickListener() {
        @Override
        public void onItemClick(District district) {
            Intent intent = new Intent();
            intent.putExtra("key_city_id", district.getCityId());
            intent.putExtra("key_district_name", district.getName());
            intent.putExtra("key_district_id", district.getId());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.onBackPressed();
        }
    };

    public SelectDistrictViewModel(SelectDistrictActivity activity) {
        super(activity);
        // The listener field is initialised before this body runs, so the adapter gets a non-null
        // listener.
        this.adapter = new DistrictAdapter(activity, onDistrictClickListener);
        this.getDistrictsUseCase = new GetDistrictsUseCase(activity);
    }

    public void loadDistricts() {
        // setCityId must be called before this. Only onNext is handled, so a failed request leaves
        // the adapter unchanged.
        getDistrictsUseCase.setCityId(cityId);
        getDistrictsUseCase.execute(new ApiSubscriber<ArrayList<District>>() {
            @Override
            public void onNext(ArrayList<District> result) {
                adapter.setData(result);
            }
        });
    }

    public DistrictAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void deinitViewModel() {
        if (getDistrictsUseCase != null) {
            getDistrictsUseCase.unsubscribe();
        }
    }
}
