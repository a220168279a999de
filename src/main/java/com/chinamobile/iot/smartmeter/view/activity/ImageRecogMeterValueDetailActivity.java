/*
 * Hosts one meter-reading detail fragment in R.id.content and hands it, as arguments, the bundle
 * that the caller put under "key_intent_bundle". onCreate binds the layout and view model, then
 * initViews either reuses the fragment restored after recreation or creates and adds a new one.
 * onActivityResult passes a corrected day reading to that same fragment, so the fragment field
 * must be set before any result arrives.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.chinamobile.iot.domain.model.DayElectricQuantify;
import com.chinamobile.iot.smartmeter.Constant;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivityImageRecogMeterDetailBinding;
import com.chinamobile.iot.smartmeter.view.fragment.ImageRecogMeterValueDetailFragment;
import com.chinamobile.iot.smartmeter.viewmodel.ImageRecogMeterValueDetailViewModel;

public class ImageRecogMeterValueDetailActivity extends MVVMBaseActivity<ImageRecogMeterValueDetailViewModel, ActivityImageRecogMeterDetailBinding> {

    /**
     * Read in onCreate before initViews runs; it becomes the fragment's arguments only when a new
     * fragment is created, and is null if the intent carried no such extra.
     */
    private Bundle meterInfoBundle;

    private FragmentManager fragmentManager;

    private ImageRecogMeterValueDetailFragment fragment;

    private int launchFrom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityImageRecogMeterDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_image_recog_meter_detail);
        ImageRecogMeterValueDetailViewModel vm = new ImageRecogMeterValueDetailViewModel(this, getSupportFragmentManager());
        setBinding(binding);
        setViewModel(vm);
        meterInfoBundle = getIntent().getBundleExtra("key_intent_bundle");
        initViews();
    }


    private void initViews() {
        setTitle(getResources().getString(R.string.meter_detail));
        fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager has already re-added the earlier fragment, so
        // reusing it here avoids stacking a second copy in the same container.
        Fragment restored = fragmentManager.findFragmentById(R.id.content);
        if (restored instanceof ImageRecogMeterValueDetailFragment) {
            fragment = (ImageRecogMeterValueDetailFragment) restored;
            return;
        }
        fragment = ImageRecogMeterValueDetailFragment.newInstance();
        // Arguments are attached before the transaction commits, so the fragment sees them from
        // its first lifecycle call.
        fragment.setArguments(meterInfoBundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.add(R.id.content, fragment);

        transaction.commit();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful correction result (REQUEST_CODE_MODIFY_VALUE) that carries a non-null
        // DayElectricQuantify updates the fragment's day value.
        if(requestCode==Constant.REQUEST_CODE_MODIFY_VALUE&&resultCode==RESULT_OK){
            //校正示数成功
            DayElectricQuantify result=data.getParcelableExtra("key_day_electric_quantify");
            if(result!=null) fragment.modifyDayValue(result);
        }
    }

}
