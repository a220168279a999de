/*
 * Shared search screen on one layout; each subclass supplies its SearchViewModel and may fill in
 * hint text. onCreate restores the typed keyword, binds the view model and asks it to load earlier
 * search keys. The search button stores the trimmed key and searches, and onSaveInstanceState
 * keeps the raw text for the next recreation.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivityWarnSearchBinding;
import com.chinamobile.iot.smartmeter.viewmodel.SearchViewModel;

/**
 * 搜索页面父类
 */

public abstract class BaseSearchActivity extends MVVMBaseActivity<SearchViewModel,
        ActivityWarnSearchBinding> {

    private static final String KEY_SEARCH_KEY = "key_search_key_word";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWarnSearchBinding binding = DataBindingUtil.setContentView(this,
                R.layout.activity_warn_search);
        // The subclass hook is called once per creation, and its result is registered and bound
        // below.
        SearchViewModel viewModel = getSearchViewModel();

        setViewModel(viewModel);
        setBinding(binding);

        if (savedInstanceState != null) {
            // Restores the text saved under KEY_SEARCH_KEY, falling back to an empty string.
            String keyword = savedInstanceState.getString(KEY_SEARCH_KEY,"");
            binding.searchEdit.setText(keyword);
        }

        binding.setViewModel(viewModel);

        // Hook that does nothing by default; subclasses override it to change the binding's hint.
        initHintText(binding);

        // Loads the earlier search keys shown in the list on this screen.
        viewModel.getSearchedKeys();

        binding.warnKeysLv.setDivider(getResources().getDrawable(R.drawable.search_item_divider));

        //进入页面时始终显示软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 获取对应页面的ViewModel对象
     */
    public abstract SearchViewModel getSearchViewModel();

    public void clickSearchBtn(View view) {
        String key = getBinding().searchEdit.getText().toString().trim();
        // Whitespace-only input trims to empty and is ignored, so no key is stored.
        if (!TextUtils.isEmpty(key)) {
            getViewModel().storeKeyAndSearch(key);
        }
    }

    protected void initHintText(ActivityWarnSearchBinding binding) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The untrimmed text is saved, so a restore shows exactly what was typed, spaces included.
        String key = getBinding().searchEdit.getText().toString();
        outState.putString(KEY_SEARCH_KEY, key);
    }
}
