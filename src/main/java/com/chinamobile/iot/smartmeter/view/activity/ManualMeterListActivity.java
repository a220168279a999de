/*
 * Lists manual meter readings for the user's organisation and lets the user narrow them by
 * organisation and meter type through two dialog fragments. onCreate wires the adapter, recycler
 * view and view model, restores any saved filter, and triggers the first load. Each filter
 * callback stores the choice in fields, forwards it to the view model and reloads. The four sel*
 * fields are the shared filter state: they seed the dialogs and are written to and read back from
 * the saved-instance bundle. Tapping a row opens its detail screen, and the search button opens
 * the search screen.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chinamobile.iot.smartmeter.MyApp;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivityManualMeterListBinding;
import com.chinamobile.iot.smartmeter.model.MeterProperty;
import com.chinamobile.iot.smartmeter.view.adapter.ManualMeterDetailAdapter;
import com.chinamobile.iot.smartmeter.view.fragment.MeterPropertySelFragment;
import com.chinamobile.iot.smartmeter.view.fragment.OrgSelFragment;
import com.chinamobile.iot.smartmeter.viewmodel.ManualMeterReadingViewModel;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

public class ManualMeterListActivity extends
        MVVMBaseActivity<ManualMeterReadingViewModel, ActivityManualMeterListBinding>
        implements RecyclerArrayAdapter.OnItemClickListener, View.OnClickListener,
        OrgSelFragment.OnOrgSelectListener, MeterPropertySelFragment.OnMeterPropertySelectListener {
    private static final String TAG = "MMActivity";

    private ManualMeterDetailAdapter adapter;
    /**
     * "-1" means no organisation has been picked, so the list is queried with the user's own
     * organisation (see onOrgSelect).
     */
    private String selOrgId = "-1";
    private String userOrgId;
    private OrgSelFragment orgSelFragment;
    private MeterPropertySelFragment meterPropertySelFragment;

    private String selOrgName;
    /**
     * -1 matches the id of the root entry built in getMeterProperty, so the default is the
     * unfiltered choice.
     */
    private int selMeterPropertyId = -1;
    private String selMeterPropertyName;
    private MeterProperty meterProperty;


    /**
     * Builds the meter-type tree once and caches it: a root named by R.string.meter_type with id
     * -1 and three children named by the first three entries of R.array.manual_meter_types, with
     * ids -1, 1 and 3 in that order. The array must hold at least three entries or the loop
     * throws. The first child shares the root's id -1, so picking it gives the same value as the
     * default.
     */
    public MeterProperty getMeterProperty() {
        if(meterProperty == null) {
            String[] meter_types = getResources().getStringArray(R.array.manual_meter_types);
             meterProperty = new MeterProperty();
            meterProperty.setName(getString(R.string.meter_type));
            meterProperty.setId(-1);
            ArrayList<MeterProperty> subList = new ArrayList<>(3);
            for (int i = 0; i < 3; i++) {
                MeterProperty type = new MeterProperty();
                type.setName(meter_types[i]);
                if (i == 0) {
                    type.setId(-1);
                } else if (i == 1) {
                    type.setId(1);
                } else if (i == 2) {
                    type.setId(3);
                }
                subList.add(type);
            }
            meterProperty.setChildren(subList);
        }
        return meterProperty;
    }

    private static final String KEY_ORG_ID = "key_org_id";
    private static final String KEY_ORG_NAME = "key_org_name";
    private static final String KEY_METER_PROPERTY_ID = "key_meter_property_id";
    private static final String KEY_METER_PROPERTY_NAME = "key_meter_property_name";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityManualMeterListBinding binding = DataBindingUtil
                .setContentView(this, R.layout.activity_manual_meter_list);
        this.userOrgId = MyApp.getInstance().getUserInfo().getOrgId();
        adapter = new ManualMeterDetailAdapter(this);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapterWithProgress(adapter);

        ManualMeterReadingViewModel viewModel = new ManualMeterReadingViewModel(this);
        setTitle(getResources().getString(R.string.main_pane_manual_meter_reading));
        findViewById(R.id.search_btn).setOnClickListener(this);
        // The user's organisation is the default query scope; the restored state below may
        // override it.
        viewModel.setOrgID(userOrgId);
        viewModel.setUserOrgId(this.userOrgId);
        viewModel.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewModel.setRecyclerView(binding.recyclerView);

        binding.setViewModel(viewModel);

        // Restores the filter saved by onSaveInstanceState and pushes it into the view model
        // before the first refresh, so a recreated screen reloads with the same filter.
        if(savedInstanceState != null) {
            this.selOrgId = savedInstanceState.getString(KEY_ORG_ID);
            this.selOrgName = savedInstanceState.getString(KEY_ORG_NAME);
            this.selMeterPropertyId = savedInstanceState.getInt(KEY_METER_PROPERTY_ID);
            this.selMeterPropertyName = savedInstanceState.getString(KEY_METER_PROPERTY_NAME);
            viewModel.setOrgID(selOrgId);
            viewModel.setOrgName(selOrgName);
            viewModel.setSelectedMeterProperty(selMeterPropertyId, selMeterPropertyName);

        }
        // The binding and view model must be registered before onRefresh, which reaches the view
        // model through getViewModel().
        setBinding(binding);
        setViewModel(viewModel);
        onRefresh();
    }

    public void showAreaPopup() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reuses a dialog the fragment manager already holds under this tag; only a newly created
        // one receives the current selOrgId, so a reused one keeps the arguments it was first
        // created with.
        orgSelFragment = (OrgSelFragment) fragmentManager
                .findFragmentByTag(OrgSelFragment.class.getSimpleName());
        if (orgSelFragment == null) {
            orgSelFragment = OrgSelFragment.getInstance(this.userOrgId, this.selOrgId);
        }
        orgSelFragment.show(fragmentManager, OrgSelFragment.class.getSimpleName());
    }

    private void showMeterTypePopup() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        meterPropertySelFragment = (MeterPropertySelFragment) fragmentManager
                .findFragmentByTag(MeterPropertySelFragment.class.getSimpleName());
        if (meterPropertySelFragment == null) {
            // The selected id is passed as a string, so the default -1 becomes "-1"; a reused
            // dialog keeps its original arguments.
            meterPropertySelFragment = MeterPropertySelFragment.getInstance(getMeterProperty(),
                    String.valueOf(selMeterPropertyId));
        }
        meterPropertySelFragment.show(fragmentManager, MeterPropertySelFragment.class.getSimpleName());
    }

    private void onRefresh() {
        getViewModel().onRefresh();
    }

    public void selectOrg(View view) {
        showAreaPopup();
    }

    public void selectMeterType(View view) {
        showMeterTypePopup();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, ManualMeterDetailActivity.class);
        intent.putExtra("key_manual_meter_reading_info", adapter.getItem(position));
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, ManualMeterSearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void onMeterPropertySelect(int propertyId, String name) {
        this.selMeterPropertyId = propertyId;
        this.selMeterPropertyName = name;
        getViewModel().setSelectedMeterProperty(propertyId, name);
        onRefresh();
    }

    /**
     * orgId must not be null, since equals is called on it. "-1" resets the scope to the user's
     * own organisation and clears the name; any other id becomes the scope. Either way the list
     * reloads.
     */
    @Override
    public void onOrgSelect(String orgId, String name) {
        if (orgId.equals("-1")) {
            getViewModel().setOrgID(userOrgId);
            getViewModel().setOrgName(null);
            this.selOrgId = "-1";
            this.selOrgName = null;
        } else {
            getViewModel().setOrgID(orgId);
            getViewModel().setOrgName(name);
            this.selOrgId = orgId;
            this.selOrgName = name;
        }
        onRefresh();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_ORG_ID, selOrgId);
        outState.putString(KEY_ORG_NAME, selOrgName);
        outState.putInt(KEY_METER_PROPERTY_ID, selMeterPropertyId);
        outState.putString(KEY_METER_PROPERTY_NAME, selMeterPropertyName);
    }
}
