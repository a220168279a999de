/*
 * Shows one meter's data in two tabs, an instantaneous power view and a daily frozen-value view,
 * both hosted in R.id.content. initViews finds each fragment by tag or creates it with the bundle
 * from extra "key_intent_bundle" as its arguments. setDefaultFragment adds any fragment not yet
 * added and shows the power tab. The two tab handlers hide one fragment, show the other, and bind
 * a view model whose isFirstFragment flag tells the layout which tab is active. Results from the
 * edit screen are forwarded to the daily tab.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.chinamobile.iot.domain.model.DayElectricQuantify;
import com.chinamobile.iot.smartmeter.Constant;
import com.chinamobile.iot.smartmeter.MeterDetailBinding;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.fragment.EveryDayElectricQuantityFragment;
import com.chinamobile.iot.smartmeter.view.fragment.NowPowerFragment;
import com.chinamobile.iot.smartmeter.viewmodel.MeterDetailViewModel;

public class MeterDetailActivity extends MVVMBaseActivity<MeterDetailViewModel,MeterDetailBinding> {


    private FragmentManager fragmentManager;
    private Fragment nowPowerFragment;
    private EveryDayElectricQuantityFragment dayFreezeFragment;

    private Bundle meterInfoBundle;
    private int launchFrom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MeterDetailBinding binding = DataBindingUtil.setContentView(this,R.layout.activity_meter_detail);
        MeterDetailViewModel viewModel = new MeterDetailViewModel(this);
        setBinding(binding);
        setViewModel(viewModel);
        Intent intent = getIntent();
        meterInfoBundle = intent.getBundleExtra("key_intent_bundle");
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("key_title");
        // Uses the "key_title" extra when it is present, otherwise the generic meter detail title.
        setTitle(title == null ? getString(R.string.meter_detail): title);

        fragmentManager = getSupportFragmentManager();
        //默认是显示瞬时电量
        nowPowerFragment = fragmentManager.findFragmentByTag("now_power");
        if (nowPowerFragment == null) {
            nowPowerFragment = new NowPowerFragment();
            // Only a newly created fragment gets the meter bundle; a restored one keeps its saved
            // arguments.
            nowPowerFragment.setArguments(meterInfoBundle);
        }
        dayFreezeFragment = (EveryDayElectricQuantityFragment) fragmentManager.findFragmentByTag("day_freeze");
        if (dayFreezeFragment == null) {
            dayFreezeFragment = EveryDayElectricQuantityFragment.newInstance();
            dayFreezeFragment.setArguments(meterInfoBundle);
        }
        setDefaultFragment();
    }

    /**
     * Toggles visibility without removing either fragment, so each tab keeps its state. Both
     * fragments must already be added, which setDefaultFragment ensures.
     */
    private void replaceFragment(Fragment hideFragment,Fragment showFragment){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(hideFragment);
        transaction.show(showFragment);
        transaction.commit();
    }

    private void setDefaultFragment() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // isAdded guards against adding a restored fragment a second time under the same tag.
        if (!nowPowerFragment.isAdded()) {
            fragmentTransaction.add(R.id.content, nowPowerFragment, "now_power");
        }
        if (!dayFreezeFragment.isAdded()) {
            fragmentTransaction.add(R.id.content, dayFreezeFragment, "day_freeze");
        }
        fragmentTransaction.show(nowPowerFragment);
        fragmentTransaction.hide(dayFreezeFragment);
        fragmentTransaction.commit();
        // isFirstFragment true marks the power tab as the selected one for the layout.
        MeterDetailViewModel viewModel = new MeterDetailViewModel(this);
        viewModel.setIsFirstFragment(true);
        this.getBinding().setViewModle(viewModel);
    }

    public void nowPowerShow(View v) {
        if (nowPowerFragment == null) {
            nowPowerFragment = new NowPowerFragment();
        }
        replaceFragment(dayFreezeFragment,nowPowerFragment);
        MeterDetailViewModel viewModel = new MeterDetailViewModel(this);
        viewModel.setIsFirstFragment(true);
        this.getBinding().setViewModle(viewModel);
    }

    /**
     * Reuses the registered view model and sets isFirstFragment to false to mark the daily tab as
     * selected.
     */
    public void dayFreezeShow(View v) {
        replaceFragment(nowPowerFragment,dayFreezeFragment);
        MeterDetailViewModel viewModel = getViewModel();
        viewModel.setIsFirstFragment(false);
        this.getBinding().setViewModle(viewModel);
    }

    /**
     * Only a successful result for REQUEST_CODE_MODIFY_VALUE updates the daily tab. A result
     * without the extra is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == Constant.REQUEST_CODE_MODIFY_VALUE && resultCode == RESULT_OK){
            DayElectricQuantify meterInfo = data.getParcelableExtra("key_day_electric_quantify");
            if(meterInfo != null) {
                dayFreezeFragment.modifyDayValue(meterInfo);
            }
        }

    }
}
