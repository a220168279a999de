/*
 * Shared base for meter install screens. onCreate inflates the layout named by getActivityLayout
 * and registers the binding, but the view model is not set here. A subclass must call setViewModel
 * before a saved state is restored or a picker result arrives, since both use getViewModel.
 * onSaveInstanceState and onRestoreInstanceState round-trip the meter, the OK-button state and the
 * image paths.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.baidu.mapapi.model.LatLng;
import com.chinamobile.iot.domain.model.ResourceInfo;
import com.chinamobile.iot.domain.model.SmartMeterDetail;
import com.chinamobile.iot.smartmeter.Constant;
import com.chinamobile.iot.smartmeter.view.fragment.SingleChooseDialogFragment;
import com.chinamobile.iot.smartmeter.viewmodel.BaseMeterInstallViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备安装页面的抽象父类
 */

public abstract class BaseMeterInstallActivity<VM extends BaseMeterInstallViewModel,
        B extends ViewDataBinding>
        extends MVVMBaseActivity<VM, B>
        implements SingleChooseDialogFragment.OnIntervalSelectListener
{
    public static final String KEY_IMAGE_LIST = "key_image_list"; //照片地址
    public static final String KEY_ENABLE_STATUS = "key_enable_status"; //确认按钮可用状态
    public static final String KEY_METER_INFO = "key_meter_info"; //设备信息

    protected boolean recreatedFlag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        B binding = DataBindingUtil.setContentView(this, getActivityLayout());
        setBinding(binding);
        // True when the activity is being recreated from a saved state. It is not read in this
        // class, so subclasses can use it to decide whether to load fresh data.
        recreatedFlag = savedInstanceState != null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == RESULT_OK)
        {
            if (requestCode == Constant.REQUEST_CODE_PICK_IMAGE)
            { //选择相片
                List<String> paths = data.getStringArrayListExtra("result");
                if (paths != null && paths.size() > 0)
                {
                    for (String path : paths)
                        getViewModel().addPhotoes(path);

                    getViewModel().okEnabledObs.set(true);
                }
            }
            else if (requestCode == Constant.REQUEST_CODE_PICK_GPS)
            { //选取Gps
                LatLng loc = data.getParcelableExtra("key_select_gps_loc");
                getViewModel().setGpsLoc(loc);
            }
            else if (requestCode == Constant.REQUEST_CODE_PICK_RESOURCE)
            { //选取网点
                ResourceInfo resInfo = data.getParcelableExtra("key_res_value");
                getViewModel().setResourceInfo(resInfo);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_METER_INFO, getViewModel().getSmartMeter());
        outState.putBoolean(KEY_ENABLE_STATUS, getViewModel().okEnabledObs.get());
        // The view model's image list field is saved as is, under the same key
        // onRestoreInstanceState reads.
        outState.putStringArrayList(KEY_IMAGE_LIST, getViewModel().imgArrayLists);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // onRestoreInstanceState runs after onStart, so this meter replaces any meter a subclass
        // set in onCreate.
        SmartMeterDetail smartMeterDetail = savedInstanceState.getParcelable(KEY_METER_INFO);
        getViewModel().setSmartMeter(smartMeterDetail);
        // Defaults to true when the key is missing.
        boolean enable = savedInstanceState.getBoolean(KEY_ENABLE_STATUS, true);
        getViewModel().okEnabledObs.set(enable);

        ArrayList<String> imageList = savedInstanceState.getStringArrayList(KEY_IMAGE_LIST);
        if (imageList != null && imageList.size() > 0)
        {
            for (String path : imageList)
            {
                // Restored paths use the two-argument addPhotoes overload, unlike picker results.
                // The OK button is then forced on even if the saved flag was false.
                getViewModel().addPhotoes(path, true);
            }

            getViewModel().okEnabledObs.set(true);
        }
    }

    @Override
    public void onIntervalSelect(int whichButton, int which, String value)
    { //选择了间隔，设置表示
        // Uses setReadIntervalIndex with the button index; which and value are ignored.
        getViewModel().setReadIntervalIndex(whichButton);
    }

    /**
     * 返回当前Activity的Layout
     */
    public abstract int getActivityLayout();
}
