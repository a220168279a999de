/*
 * Backs the warning search page. It loads stored search keywords into the adapter, clears them
 * after a confirm dialog, and passes a new keyword to the result page. isEmpty, activity and
 * deviceType come from SearchViewModel, and isEmpty follows the adapter contents. Both use cases
 * are created when first needed and released in deinitViewModel. storeKeyAndSearch only opens
 * WarnSearchResultActivity with the keyword and device type and then finishes this page; no store
 * call is made here.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.chinamobile.iot.domain.ClearWarnSearchedKeysUseCase;
import com.chinamobile.iot.domain.DefaultSubscriber;
import com.chinamobile.iot.domain.LoadWarnSearchedKeysUseCase;
import com.chinamobile.iot.domain.model.ApiResult;
import com.chinamobile.iot.domain.model.StoredSearchKeys;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.activity.WarnSearchResultActivity;
import com.chinamobile.iot.smartmeter.view.adapter.WarnSearchKeyAdapter;

import java.util.ArrayList;

/**
 * 告警搜索页ViewModel
 */

public class WarnSearchViewModel extends SearchViewModel {
    public final static String TAG = "WarnSearchViewModel";
    /**
     * Created with the view model and exposed through getAdapter.
     */
    public WarnSearchKeyAdapter adapter = new WarnSearchKeyAdapter();
    private LoadWarnSearchedKeysUseCase loadSearchedKeysUseCase;
    private ClearWarnSearchedKeysUseCase clearSearchedKeysUseCase;

    public WarnSearchViewModel(Activity activity) {
        super(activity);
    }

    @Override
    public void getSearchedKeys() {
        getLoadUseCase().execute(new DefaultSubscriber<StoredSearchKeys>() {
            @Override
            public void onNext(StoredSearchKeys storedSearchKeys) {
                // Both branches pass the list to the adapter; only the isEmpty flag differs.
                ArrayList<String> keys = storedSearchKeys.getKeys();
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
        // The clear runs only on OK. The adapter and isEmpty are updated only when the clear use
        // case emits a result, so if the clear fails the keys stay on screen.
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getClearUseCase().execute(new DefaultSubscriber<ApiResult>() {
                    @Override
                    public void onNext(ApiResult apiResult) {
                        adapter.clearSearchedKeys();
                        isEmpty.set(true);
                    }
                });
            }
        });
        // With a null listener, Cancel just closes the dialog.
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    @Override
    public BaseAdapter getAdapter() {
        return adapter;
    }

    public LoadWarnSearchedKeysUseCase getLoadUseCase() {
        // Built on demand, so calls after deinitViewModel get a fresh instance.
        if (loadSearchedKeysUseCase == null) {
            loadSearchedKeysUseCase = new LoadWarnSearchedKeysUseCase(activity);
        }
        return loadSearchedKeysUseCase;
    }

    public ClearWarnSearchedKeysUseCase getClearUseCase() {
        if (clearSearchedKeysUseCase == null) {
            clearSearchedKeysUseCase = new ClearWarnSearchedKeysUseCase(activity);
        }
        return clearSearchedKeysUseCase;
    }


    @Override
    public void storeKeyAndSearch(String keyWord) {
        Intent intent = new Intent(activity, WarnSearchResultActivity.class);
        intent.putExtra("key_search_key_word", keyWord);
        // deviceType is the inherited value, passed on so the result page can read it.
        intent.putExtra("key_device_type", deviceType);

        activity.startActivity(intent);
        // Finishing here takes the search page off the back stack, so back from the results skips
        // it.
        activity.finish();
    }

    @Override
    public void deinitViewModel() {
        // Nulling both fields lets the getters rebuild them, and makes repeated calls harmless.
        if (clearSearchedKeysUseCase != null) {
            clearSearchedKeysUseCase.unsubscribe();
            clearSearchedKeysUseCase = null;
        }
        if (loadSearchedKeysUseCase != null) {
            loadSearchedKeysUseCase.unsubscribe();
            loadSearchedKeysUseCase = null;
        }
    }


}
