/*
 * Shared base for meter edit screens built on EditMeterOperationViewModel. onSaveInstanceState
 * stores the meter, the OK-button state and the newly added image paths under the public keys.
 * onActivityResult routes image, GPS and resource picker results into the view model, and interval
 * choices arrive through onIntervalSelect. adjustRecycleHeight and addToArrayList are helpers for
 * subclasses that show image lists.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.baidu.mapapi.model.LatLng;
import com.chinamobile.iot.domain.model.ResourceInfo;
import com.chinamobile.iot.smartmeter.Constant;
import com.chinamobile.iot.smartmeter.util.Utils;
import com.chinamobile.iot.smartmeter.view.fragment.SingleChooseDialogFragment;
import com.chinamobile.iot.smartmeter.viewmodel.EditMeterOperationViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备编辑页面的抽象父类
 */

public abstract class BaseMeterEditActivity<VM extends EditMeterOperationViewModel,
        B extends ViewDataBinding>
        extends MVVMBaseActivity<VM,B>
        implements SingleChooseDialogFragment.OnIntervalSelectListener
{
    public static final String KEY_IMAGE_LIST = "key_image_list"; //照片地址
    public static final String KEY_ENABLE_STATUS = "key_enable_status"; //确认按钮可用状态
    public static final String KEY_METER_INFO = "key_meter_info"; //设备信息

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //进入页面时始终隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Only images added in this session are saved, not the full image list.
        outState.putParcelable(KEY_METER_INFO, getViewModel().getMeter());
        outState.putBoolean(KEY_ENABLE_STATUS, getViewModel().okEnabledObs.get());
        outState.putStringArrayList(KEY_IMAGE_LIST, getViewModel().getNewAddImages());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only successful results are handled. The request codes are those the pickers were
        // started with.
        if (resultCode == RESULT_OK)
        {
            if (requestCode == Constant.REQUEST_CODE_PICK_IMAGE)
            { //选择相片
                // Any non-empty result list enables the OK button. An empty or missing list leaves
                // both the photos and the button unchanged.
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
                // getParcelableExtra returns null when the key is absent, and that null is passed
                // on unchanged.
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
    public void onIntervalSelect(int whichButton, int which, String value)
    { //选择了间隔，设置表示
        // Only the button index is used; which and value are ignored.
        getViewModel().setReadIntervalValue(whichButton);
    }

    protected void adjustRecycleHeight(ArrayList<String> list, EasyRecyclerView rv)
    {
        ViewGroup.LayoutParams lp = rv.getLayoutParams();
        // Three or more paths give 250dp, and fewer or a null list give 125dp. For example, two
        // images give 125dp. Width is always match-parent.
        if (list != null && list.size() >= 3)
            lp.height = Utils.dp2px(this, 250);
        else
            lp.height = Utils.dp2px(this, 125);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rv.setLayoutParams(lp);
    }

    static void addToArrayList(ArrayList<String> items, ArrayList<String> list)
    {
        // A null or empty items list leaves list untouched; list itself must be non-null.
        if (items != null && items.size() > 0)
            list.addAll(items);
    }
}
