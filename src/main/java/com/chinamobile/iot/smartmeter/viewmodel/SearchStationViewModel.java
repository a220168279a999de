/*
 * Backs a search screen whose history list comes from stored search keys: getSearchedKeys loads
 * them into the adapter and flips isEmpty, clearSearchedKeys wipes them after a confirmation
 * dialog, and a typed or tapped keyword is returned to the launching activity as its result. The
 * keyword is not searched here. deinitViewModel should be called when the screen goes away so that
 * both use-case subscriptions are dropped.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.chinamobile.iot.domain.ClearSearchedKeysUseCase;
import com.chinamobile.iot.domain.DefaultSubscriber;
import com.chinamobile.iot.domain.LoadSearchedKeysUseCase;
import com.chinamobile.iot.domain.model.ApiResult;
import com.chinamobile.iot.domain.model.StoredSearchKeys;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.adapter.WarnSearchKeyAdapter;

import java.util.ArrayList;

public class SearchStationViewModel extends SearchViewModel {
    private static final String TAG = "SearchStationViewModel";
    private final LoadSearchedKeysUseCase loadSearchedKeysUseCase;
    private final ClearSearchedKeysUseCase clearSearchedKeysUseCase;
    private ArrayList<String> searchedKeys = new ArrayList<>();
    private ObservableBoolean hasSearchKeys = new ObservableBoolean(false);

    private WarnSearchKeyAdapter adapter;

    public SearchStationViewModel(Activity activity) {
        super(activity);
        loadSearchedKeysUseCase = new LoadSearchedKeysUseCase(activity);
        clearSearchedKeysUseCase = new ClearSearchedKeysUseCase(activity);
        adapter = new WarnSearchKeyAdapter();
    }

    @Override
    public void getSearchedKeys() {
        // The load runs asynchronously, and only onNext is overridden, so the adapter and isEmpty
        // are untouched until stored keys arrive.
        loadSearchedKeysUseCase.execute(new DefaultSubscriber<StoredSearchKeys>() {
            @Override
            public void onNext(StoredSearchKeys storedSearchKeys) {
                ArrayList<String> key = storedSearchKeys.getKeys();
                Log.e(TAG, "key = " + key);
                // Both branches hand the same list to the adapter, so an empty result also
                // replaces any earlier items. Only the isEmpty flag differs: true for zero keys,
                // false for one or more.
                if (key.size() > 0) {
                    isEmpty.set(false);
                    adapter.setSearchedKeys(key);
                } else {
                    isEmpty.set(true);
                    adapter.setSearchedKeys(key);
                }

            }
        });

    }

    @Override
    public void clearSearchedKeys() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.remove_searched_key_title);
        builder.setMessage(R.string.remove_searched_key_msg);
        // Keys are cleared only from the positive button. The negative button has a null listener,
        // which just dismisses the dialog.
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearSearchedKeysUseCase.execute(new DefaultSubscriber<ApiResult>(){
                    @Override
                    public void onNext(ApiResult apiResult) {
                        // The adapter, the local list and isEmpty are reset only once the clear
                        // use case emits a result. If it fails, the old history stays on screen.
                        adapter.clearSearchedKeys();
                        searchedKeys.clear();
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
    public TextView.OnEditorActionListener getOnEditorActionListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any IME action other than search is ignored, yet the event is still reported as
                // handled. A keyword of only spaces trims to empty and shows a toast instead of
                // finishing the screen.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = v.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        storeKeyAndSearch(keyword);
                    } else {
                        Toast.makeText(activity, R.string.sm_search_empty_txt, Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            }
        };
    }

    @Override
    public void storeKeyAndSearch(String keyword) {
        // Nothing is persisted here. The keyword goes back to the caller under
        // "key_search_key_word" with RESULT_OK, and this activity closes.
        Intent intent = new Intent();
        intent.putExtra("key_search_key_word", keyword);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void deinitViewModel() {
        // Both fields are final and set in the constructor, so they are non-null here.
        // Unsubscribing stops pending load or clear callbacks from touching the adapter after
        // teardown.
        if (loadSearchedKeysUseCase != null) {
            loadSearchedKeysUseCase.unsubscribe();
        }

        if (clearSearchedKeysUseCase != null) {
            clearSearchedKeysUseCase.unsubscribe();
        }
    }
}
