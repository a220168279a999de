/*
 * Search entry screen for resource selection: instead of returning the keyword, it opens the
 * search-result screen and forwards the keyword plus the province, city and district ids it was
 * launched with.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.content.Intent;

import com.chinamobile.iot.smartmeter.view.activity.SelectResourceSearchResultActivity;

public class SelectResourceSearchViewModel extends ResourceSearchViewModel {

    public SelectResourceSearchViewModel(Activity activity) {
        super(activity);
    }

    @Override
    public void storeKeyAndSearch(String keyword) {
        // The area ids are copied from this activity's own launching intent, so they are null if
        // the caller did not supply them. finish removes this screen, so going back from the
        // results skips it.
        Intent intent = new Intent(activity, SelectResourceSearchResultActivity.class);
        intent.putExtra("key_search_key_word", keyword);
        intent.putExtra("key_city_id",activity.getIntent().getStringExtra("key_city_id"));
        intent.putExtra("key_district_id",activity.getIntent().getStringExtra("key_district_id"));
        intent.putExtra("key_province_id",activity.getIntent().getStringExtra("key_province_id"));
        activity.startActivity(intent);
        activity.finish();

    }

}
