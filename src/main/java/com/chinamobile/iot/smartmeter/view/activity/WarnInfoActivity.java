/*
 * Hosts three warning-list fragments in one container and shows only one at a time, switching when
 * a fragment calls switchToFragment. onCreate restores the visible slot from saved state before
 * initViews, and initViews creates each fragment once or finds it again by tag after recreation.
 * The visible slot is written back in onSaveInstanceState. The search button opens
 * WarnSearchActivity for a result, passing the deviceType field.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivityWarnInfoBinding;
import com.chinamobile.iot.smartmeter.view.fragment.MeterWarnListFragment;
import com.chinamobile.iot.smartmeter.viewmodel.WarnInfoViewModel;

/**
 * 告警查询界面
 *
 */

public class WarnInfoActivity extends MVVMBaseActivity<WarnInfoViewModel, ActivityWarnInfoBinding> implements MeterWarnListFragment.OnMeterWarnListInteractionListener {
    public static final String TAG = "WarnInfoActivity";
    private static final String SHOW_INDEX = "show_index";
    private static final int PAGE_COUNT = 3;

    private static final int REQ_CODE_SEARCH_WARN = 1005;

    /**
     * Slot i holds the fragment built for deviceTypes[i] in initViews; showFragment addresses the
     * fragments by these same slots.
     */
    private MeterWarnListFragment[] fragments = new MeterWarnListFragment[PAGE_COUNT];
    private int showIndex = 0;
    private int deviceType = 0;

    private static final String DEVICETYPE = "device_type";

    @Override
    public void switchToFragment(int deviceType, int index) {
        if (index == 0) {
            showIndex = 0;
        } else if (index == 2) {
            showIndex = 1;
        } else {
            showIndex = 2;
        }
        showFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWarnInfoBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_warn_info);
        setBinding(binding);
        // Restoring before initViews means the showFragment call inside initViews already uses the
        // saved slot.
        if (savedInstanceState != null) {
            showIndex = savedInstanceState.getInt(SHOW_INDEX);
        }
        WarnInfoViewModel viewModel = new WarnInfoViewModel(this);
        setViewModel(viewModel);
        binding.setViewModel(viewModel);

        initViews();

        setTitle(R.string.warn_info_title);
    }


    /**
     * Shows fragments[showIndex] and hides the other two in one transaction. Every slot must be
     * filled, so this is only valid after initViews.
     */
    private void showFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < PAGE_COUNT; i++) {
            if (i == showIndex) {
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
        }
        ft.commit();

    }

    private void initViews() {
        // The device types for slots 0, 1 and 2. newInstance also receives the slot index i.
        int[] deviceTypes = new int[]{
                0,
                2,
                3
        };

        for (int i = 0; i < PAGE_COUNT; i++) {
            // After a configuration change the FragmentManager still holds the fragments under
            // these tags, so reusing them avoids adding a second copy to the container.
            Fragment f = getSupportFragmentManager().findFragmentByTag("MeterWarnListFragment " + i);
            if (f == null) {
                fragments[i] = MeterWarnListFragment.newInstance(deviceTypes[i], i);
                addFragment(R.id.container, fragments[i], "MeterWarnListFragment " + i);
            } else {
                fragments[i] = (MeterWarnListFragment) f;
            }
        }

        showFragment();

        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(WarnInfoActivity.this, WarnSearchActivity.class);
                i.putExtra("key_device_type", deviceType);
                // Request code 1005 identifies this launch in any result that comes back.
                startActivityForResult(i, REQ_CODE_SEARCH_WARN);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores which slot is visible so onCreate can show the same fragment after recreation.
        outState.putInt(SHOW_INDEX, showIndex);
    }
}
