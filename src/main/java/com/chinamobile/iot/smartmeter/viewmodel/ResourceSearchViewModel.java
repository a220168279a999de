/*
 * Manages the history of searched keywords on the resource search screen. It loads the stored keys
 * into a WarnSearchKeyAdapter, clears them after the user confirms in a dialog, and opens
 * ResourceSearchResultActivity for a chosen keyword. Both use cases are created lazily by their
 * getters, so deinitViewModel only unsubscribes those that were used. isEmpty, inherited from
 * SearchViewModel, is set after every load and after a successful clear, so it follows whether the
 * history has entries.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.chinamobile.iot.domain.ClearResourceSearchedKeysUseCase;
import com.chinamobile.iot.domain.DefaultSubscriber;
import com.chinamobile.iot.domain.LoadResourceSearchedKeysUseCase;
import com.chinamobile.iot.domain.model.ApiResult;
import com.chinamobile.iot.domain.model.StoredSearchKeys;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.activity.ResourceSearchResultActivity;
import com.chinamobile.iot.smartmeter.view.adapter.WarnSearchKeyAdapter;

import java.util.ArrayList;

public class ResourceSearchViewModel extends SearchViewModel {
    private ClearResourceSearchedKeysUseCase clearSearchedKeysUseCase;
    private LoadResourceSearchedKeysUseCase loadSearchedKeysUseCase;
    /**
     * The same instance is returned by getAdapter, so the view and the load and clear callbacks
     * all work on one adapter.
     */
    public WarnSearchKeyAdapter adapter = new WarnSearchKeyAdapter();

    public ResourceSearchViewModel(Activity activity) {
        super(activity);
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

    public ClearResourceSearchedKeysUseCase getClearUseCase() {
        // Created on first use only; the field stays null until then, which is why deinitViewModel
        // checks for null.
        if (clearSearchedKeysUseCase == null) {
            clearSearchedKeysUseCase = new ClearResourceSearchedKeysUseCase(activity);
        }
        return clearSearchedKeysUseCase;
    }

    public LoadResourceSearchedKeysUseCase getLoadUseCase() {
        if (loadSearchedKeysUseCase == null) {
            loadSearchedKeysUseCase = new LoadResourceSearchedKeysUseCase(activity);
        }
        return loadSearchedKeysUseCase;
    }

    @Override
    public void getSearchedKeys() {
        getLoadUseCase().execute(new DefaultSubscriber<StoredSearchKeys>() {
            @Override
            public void onNext(StoredSearchKeys storedSearchKeys) {
                ArrayList<String> keys = storedSearchKeys.getKeys();
                // isEmpty is true exactly when the loaded list has no keys; the adapter gets the
                // list either way.
                if (keys.size() > 0) {
                    isEmpty.set(false);
                    adapter.setSearchedKeys(keys);
                } else {
                    isEmpty.set(true);
                    adapter.setSearchedKeys(keys);
                }
            }
        });
    }

    @Override
    public void clearSearchedKeys() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.warn_search_result_del_title));
        builder.setMessage(activity.getString(R.string.warn_search_result_del_msg));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The clear request runs only after the user presses OK in the dialog.
                getClearUseCase().execute(new DefaultSubscriber<ApiResult>() {
                    @Override
                    public void onNext(ApiResult apiResult) {
                        // The adapter and isEmpty change only once the clear use case delivers a
                        // result, so the shown list matches what was stored.
                        adapter.clearSearchedKeys();
                        isEmpty.set(true);
                    }
                });
            }
        });
        // A null listener means Cancel just closes the dialog and leaves the keys alone.
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    @Override
    public BaseAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void storeKeyAndSearch(String key) {
        Intent intent = new Intent(activity, ResourceSearchResultActivity.class);
        // The keyword travels under "key_search_key_word".
        intent.putExtra("key_search_key_word", key);
        activity.startActivity(intent);
        // Finishing removes the search screen, so going back from the results skips it.
        activity.finish();
    }
}
