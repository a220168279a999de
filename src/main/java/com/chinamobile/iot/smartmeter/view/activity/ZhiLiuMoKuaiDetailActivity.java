/*
 * Shows the detail of one DC-module meter, identified by its sn, with install photos, an image
 * watcher and three per-loop value panels. onCreate hands the views to the view model. On a first
 * creation with a detail object in the intent, it seeds the view model from that object; otherwise
 * it leaves refreshFlag set so onResume fetches the detail. A broadcast receiver reloads after an
 * edit of the same meter, updates the install photos after an upload, and refreshes the image
 * lists when a file upload ends. Tapping a loop panel opens MeterDetailActivity with a bundle of
 * the meter's fields.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.widget.ImageView;

import byc.imagewatcher.ImageWatcher;

import com.chinamobile.iot.domain.model.SmartMeterDetail;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivityZhiLiuMoKuaiDetailBinding;
import com.chinamobile.iot.smartmeter.view.widget.MessagePicturesLayout;
import com.chinamobile.iot.smartmeter.view.widget.ThreeMeterNumberView;
import com.chinamobile.iot.smartmeter.viewmodel.ZhiLiuMoKuaiDetailViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 直流模块详情界面
 *
 */
public class ZhiLiuMoKuaiDetailActivity extends MVVMBaseActivity<ZhiLiuMoKuaiDetailViewModel, ActivityZhiLiuMoKuaiDetailBinding>
        implements MessagePicturesLayout.Callback,
        ImageWatcher.OnPictureLongPressListener{


    private static final String TAG = "StationDetailActivity";
    private String sn;
    private SettingChangeReceiver receiver;
    /**
     * True between onResume and onPause; an edit broadcast uses it to choose between reloading now
     * and deferring.
     */
    private boolean isFront;
    /**
     * When set, the next onResume fetches the detail and clears it. It starts true.
     */
    private boolean refreshFlag = true;


    /**
     * 注册广播接收器
     */
    public void registerReceiver() {
        // This is a no-argument overload; the two-argument call below goes to
        // Context.registerReceiver. The null check keeps one receiver registered for all four
        // actions.
        if (receiver == null) {
            receiver = new SettingChangeReceiver();
            IntentFilter filter = new IntentFilter("action_edit_zhiliu_meter_success");
            filter.addAction("action_image_meter_upload_img");
            filter.addAction("action_upload_file_success");
            filter.addAction("action_upload_file_fail");
            registerReceiver(receiver, filter);
        }
    }

    /**
     * 解注册广播
     */
    public void unregisterReceiver() {
        // Also an overload; the inner call with one argument reaches Context.unregisterReceiver.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    private class SettingChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action_edit_zhiliu_meter_success".equals(action)) {
                String s = intent.getStringExtra("key_smart_meter_sn");//返回修改电表所对应的id
                String sn  = ((ZhiLiuMoKuaiDetailViewModel) getViewModel()).obsSn.get();
                // The broadcast's sn is compared with the sn in the view model's obsSn; if either
                // is null, nothing happens.
                if (s == null || sn == null) {
                    return;
                }
                if(s.equals(sn)) {
                    // In the foreground the detail is reloaded at once. Otherwise refreshFlag
                    // defers the reload to the next onResume.
                    if(isFront) {
                        getViewModel().getSmartMeterDetail();
                    } else {
                        refreshFlag = true;
                    }
                }
            } else if ("action_image_meter_upload_img".equals(action)) {//更新用电信息中的安装图片
                ArrayList<String> filePaths = intent.getStringArrayListExtra("key_file_path");
                // The broadcast paths become the meter's install photo urls and are then loaded
                // into the view.
                getViewModel().getMeter().setInstallPhotoUrl(filePaths);
                getViewModel().loadInstallPhoto(filePaths);
            } else if ("action_upload_file_success".equals(action) || "action_upload_file_fail".equals(action)) {
                getViewModel().refreshImgLists();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityZhiLiuMoKuaiDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_zhi_liu_mo_kuai_detail);
        ZhiLiuMoKuaiDetailViewModel viewModel = new ZhiLiuMoKuaiDetailViewModel(this);
        setBinding(binding);
        setViewModel(viewModel);

        SmartMeterDetail detail = null;
        // After recreation the saved sn is used in place of the intent's.
        if (savedInstanceState == null) {
            sn = getIntent().getStringExtra("key_smart_meter_sn");
        } else {
            sn = savedInstanceState.getString("key_smart_meter_sn");
        }

        //绑定View和字段的关系
        viewModel.setPictureLayout(binding.lPictures);
        viewModel.setSn(sn);

        viewModel.setPhotoView(binding.photo);
        viewModel.setIpTv(binding.meterIp);
        viewModel.setTitleStatusTv(binding.status);
        viewModel.setContentStatusTv(binding.meterStatus);
        viewModel.setMeterContainer(binding.meterContainer);

        //获取intent传递的设备对象
        detail = getIntent().getParcelableExtra("key_smart_meter_detail");
        // The intent's detail is only used on first creation. After recreation, refreshFlag makes
        // onResume fetch the detail from the view model again.
        if (detail != null && savedInstanceState == null) {
            viewModel.setSmartMeterDetail(detail);
            refreshFlag = false;
        } else {
            refreshFlag = true;
        }

        binding.title.setText(R.string.zhi_liu_title);

        setBinding(binding);
        setViewModel(viewModel);
        binding.setViewModel(viewModel);

        // The three panel callbacks map to page indexes 1, 2 and 3.
        binding.meter.setListener(new ThreeMeterNumberView.OnClickDetailListener() {
            @Override
            public void onClickDetailOne() {
                startValueDetailPage(1);
            }

            @Override
            public void onClickDetailTow() {
                startValueDetailPage(2);
            }

            @Override
            public void onClickDetailThree() {
                startValueDetailPage(3);
            }
        });

        registerReceiver();
    }

    public void startValueDetailPage(int pageIndex) {
        // The view model must already hold a meter; a null meter would throw on the first getter.
        SmartMeterDetail meter = getViewModel().getSmartMeter();
        Bundle bundle = new Bundle ();
        bundle.putString("key_smart_meter_sn",meter.getSn());
        bundle.putString("key_smart_meter_install_time",meter.getInstallTime());
        bundle.putString("key_device_id",meter.getDeviceId());
        bundle.putString("key_create_time",meter.getCreateTime());
        // Rate and resource type are sent as strings, and the device type is fixed at 3.
        bundle.putString("key_rate",String.valueOf(meter.getRate()));
        bundle.putString("key_resource_id",meter.getResourceId());
        bundle.putString("key_resource_type",String.valueOf(meter.getResourceType()));
        bundle.putBoolean("key_work_state",meter.isOnline());
        bundle.putBoolean("key_smart_meter_isEnable",getViewModel().getSmartMeter().isEnabled());
        bundle.putInt("key_communicationWay",meter.getCommunicationWay());
        bundle.putString("key_install_date",meter.getInstallDate());
        bundle.putString("key_enable_stop_time",meter.getEnableStopTime());

        //根据页码设置每一路不同的title和loop

        bundle.putInt("key_page_index",pageIndex);

        bundle.putInt("key_device_type", 3);
        bundle.putString("key_product_id",meter.getProductId());
        Intent intent = new Intent();
        intent.putExtra("key_intent_bundle",bundle);
        // Page index 2, for example, puts the line-2 title on the intent and loop 2 into the
        // bundle. Any index outside 1 to 3 adds neither. The loop is added after the bundle was
        // placed on the intent and still arrives, because the intent holds that same Bundle object
        // until startActivity sends it.
        if(pageIndex == 1) {
            intent.putExtra("key_title",getString(R.string.zhiliu_line_1_title));
            bundle.putInt("key_zhi_liu_loop",1);
        } else if(pageIndex == 2) {
            intent.putExtra("key_title",getString(R.string.zhiliu_line_2_title));
            bundle.putInt("key_zhi_liu_loop",2);
        } else if(pageIndex ==3) {
            intent.putExtra("key_title",getString(R.string.zhiliu_line_3_title));
            bundle.putInt("key_zhi_liu_loop",3);
        }
        intent.setClass(this,MeterDetailActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
        // The flag is cleared before fetching, so each deferred refresh runs only once.
        if(refreshFlag) {
            refreshFlag = false;
            getViewModel().getSmartMeterDetail();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed before the view model is torn down, so no broadcast reaches a
        // deinitialised view model.
        unregisterReceiver();
        getViewModel().deinitViewModel();
        super.onDestroy();
    }

    @Override
    public void onThumbPictureClick(ImageView imageView, List<ImageView> imageList, List<String> urlList) {
        // Refreshes the view model's image lists, then passes the thumbnail click on to it.
        getViewModel().refreshImgLists();
        getViewModel().onThumbPictureClick(imageView, imageList, urlList);
    }

    /**
     * 拦截返回按键，当照片查看器可见时，按返回键先返回查看器。
     */
    @Override
    public void onBackPressed() {
        if (!getViewModel().getImageWatcher().handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the sn so onCreate can restore the same meter after recreation.
        outState.putString("key_smart_meter_sn", sn);
    }
}
