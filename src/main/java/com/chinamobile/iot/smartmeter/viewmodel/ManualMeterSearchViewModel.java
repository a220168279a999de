/*
 * Backs the manual-meter search screen: it lists previously stored search keys, clears them after
 * confirmation, and hands a chosen keyword to the result screen. Both key use cases are created
 * lazily on first use and cancelled in deinitViewModel. activity and the isEmpty flag come from
 * SearchViewModel.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.chinamobile.iot.domain.ClearManualSearchedKeysUseCase;
import com.chinamobile.iot.domain.DefaultSubscriber;
import com.chinamobile.iot.domain.LoadManualSearchedKeysUseCase;
import com.chinamobile.iot.domain.model.ApiResult;
import com.chinamobile.iot.domain.model.StoredSearchKeys;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.activity.ManualMeterSearchResultActivity;
import com.chinamobile.iot.smartmeter.view.adapter.WarnSearchKeyAdapter;

import java.util.ArrayList;

public class ManualMeterSearchViewModel extends SearchViewModel {
    public WarnSearchKeyAdapter adapter;
    private LoadManualSearchedKeysUseCase loadSearchedKeysUseCase;
    private ClearManualSearchedKeysUseCase clearSearchedKeysUseCase;


    public ManualMeterSearchViewModel(Activity activity) {
        super(activity);
        adapter = new WarnSearchKeyAdapter();
    }

    @Override
    public void deinitViewModel() {
        if (clearSearchedKeysUseCase != null) {
            clearSearchedKeysUseCase.unsubscribe();
        }

        if (loadSearchedKeysUseCase != null) {
            loadSearchedKeysUseCase.unsubscribe();
        }
    }

    /**
     * Created on first call and reused afterwards; deinitViewModel unsubscribes it only if it was
     * created.
     */
    public ClearManualSearchedKeysUseCase getClearUseCase() {
        if (clearSearchedKeysUseCase == null) {
            clearSearchedKeysUseCase = new ClearManualSearchedKeysUseCase(activity);
        }

        return clearSearchedKeysUseCase;
    }

    public LoadManualSearchedKeysUseCase getLoadUseCase() {
        if (loadSearchedKeysUseCase == null) {
            loadSearchedKeysUseCase = new LoadManualSearchedKeysUseCase(activity);
        }

        return loadSearchedKeysUseCase;
    }

    @Override
    public void getSearchedKeys() {
        // Each result replaces the adapter's keys, and isEmpty is true exactly when the stored
        // list has no entries, so the empty-state view follows the list.
        getLoadUseCase().execute(new DefaultSubscriber<StoredSearchKeys>() {
            @Override
            public void onNext(StoredSearchKeys keys) {
                ArrayList<String> searchedKeys = keys.getKeys();
                if (searchedKeys.size() > 0) {
                    isEmpty.set(false);
                    adapter.setSearchedKeys(searchedKeys);
                } else {
                    isEmpty.set(true);
                    adapter.setSearchedKeys(searchedKeys);
                }
            }
        });

    }

    @Override
    public void clearSearchedKeys() {
        // Asks for confirmation first; the cancel button has no listener, so it only closes the
        // dialog and nothing is cleared.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.warn_search_result_del_title));
        builder.setMessage(activity.getString(R.string.warn_search_result_del_msg));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getClearUseCase().execute(new DefaultSubscriber<ApiResult>() {
                    @Override
                    public void onNext(ApiResult data) {
                        // The local keys and the empty flag change only once the clear use case
                        // delivers a result in onNext.
                        adapter.clearSearchedKeys();
                        isEmpty.set(true);
                    }
                });
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    @Override
    public BaseAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void storeKeyAndSearch(String keyword) {
        // Starts the result screen with the keyword under key_search_key_word and finishes this
        // screen, so going back from the results skips the search page.
        Intent intent = new Intent(activity, ManualMeterSearchResultActivity.class);
        intent.putExtra("key_search_key_word", keyword);
        activity.startActivity(intent);
        activity.finish();
    }
}
