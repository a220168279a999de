/*
 * Common base for search screens, holding the isEmpty flag, a history-item click listener and a
 * default search-key editor listener. Each of these routes a keyword into the subclass's
 * storeKeyAndSearch. Subclasses supply the adapter and the load and clear behaviour for stored
 * keys.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

public abstract class SearchViewModel extends BaseViewModel {
    public static final String TAG = "WarnSearchViewModel";
    /**
     * Starts true, so the view treats the history as empty until a subclass loads keys.
     */
    public ObservableBoolean isEmpty = new ObservableBoolean(true);
    public AdapterView.OnItemClickListener onItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The selected item's toString is used as the keyword, so tapping a history entry
            // takes the same path as typing it.
            String keyword = parent.getAdapter().getItem(position).toString();
            Log.v(TAG, "keyword = " + keyword);
            storeKeyAndSearch(keyword);
        }
    };

    public abstract void getSearchedKeys();

    public abstract void clearSearchedKeys();

    public SearchViewModel(Activity activity) {
        super(activity);
    }

    public abstract BaseAdapter getAdapter();

    /**
     * The default listener silently ignores blank input and still consumes every editor action by
     * returning true.
     */
    public TextView.OnEditorActionListener getOnEditorActionListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = v.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        storeKeyAndSearch(keyword);
                    }
                }
                return true;
            }
        };
    }

    /**
     * Set through setDeviceType and left for subclasses to read. It stays 0 if never set.
     */
    protected int deviceType;

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public abstract void storeKeyAndSearch(String keyword);
}
