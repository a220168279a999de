/*
 * Shows live power readings for one smart meter in a refreshable list. onCreate copies the meter's
 * details out of the arguments, onCreateView creates the view model with the loop count and passes
 * each detail to it, and onActivityCreated attaches the list, shows progress and calls loadData.
 * Pull-to-refresh goes to the view model's refresh, and onDestroy releases the view model.
 */
package com.chinamobile.iot.smartmeter.view.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chinamobile.iot.smartmeter.NowPowerBinding;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.NowPowerViewModel;

public class NowPowerFragment extends BaseFragment<NowPowerViewModel, NowPowerBinding>
    implements SwipeRefreshLayout.OnRefreshListener {

  private String meterSn;
  private String deviceId;
  private String createTime;
  private boolean onLine;
  private int communicationWay;
  private String installDate;
  private String enableStopTime;
  private boolean isEnable;

  private int deviceType;
  private int loop;
  private String productId;

  public NowPowerFragment() {
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    // Without arguments every field keeps its Java default: null strings, 0 ints and false
    // booleans.
    if (bundle != null) {
      meterSn = bundle.getString("key_smart_meter_sn");
      deviceId = bundle.getString("key_device_id");
      createTime = bundle.getString("key_create_time");
      onLine =  bundle.getBoolean("key_work_state");
      isEnable = bundle.getBoolean("key_smart_meter_isEnable");
      communicationWay = bundle.getInt("key_communicationWay");
      installDate = bundle.getString("key_install_date");
      enableStopTime = bundle.getString("key_enable_stop_time");
      deviceType = bundle.getInt("key_device_type");
      // An absent loop count becomes 0.
      loop = bundle.getInt("key_zhi_liu_loop", 0);
      productId = bundle.getString("key_product_id");
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    NowPowerBinding nowPowerBinding = DataBindingUtil.inflate(inflater,
        R.layout.ftagment_now_power, container, false);
    // loop reaches the view model twice, through this constructor and again through setLoop below.
    NowPowerViewModel viewModel = new NowPowerViewModel(getActivity(), loop);

    setBinding(nowPowerBinding);
    setViewModel(viewModel);

    getBinding().setViewModel(viewModel);

    viewModel.setMeterSn(meterSn);
    viewModel.setDeviceId(deviceId);
    viewModel.setCreateTime(createTime);
    viewModel.setInstallDate(installDate);
    viewModel.setEnableStopTime(enableStopTime);
    viewModel.setDeviceType(deviceType);
    viewModel.setLoop(loop);
    viewModel.setProductId(productId);
    // The meter counts as online only when it is both working and enabled; key_work_state true
    // with key_smart_meter_isEnable false gives false.
    viewModel.setOnLine(onLine && isEnable);
    viewModel.setCommunicationway(communicationWay);

    return nowPowerBinding.getRoot();
  }

  @Override
  public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Progress is shown before loadData is called, and the list is handed to the view model first
    // so loaded data has somewhere to go.
    getBinding().meterInfoRecycle.showProgress();
    getBinding().meterInfoRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
    getViewModel().setRecycleView(getBinding().meterInfoRecycle);
    // Pulls are handled by this fragment's onRefresh, which calls refresh() rather than loadData.
    getBinding().meterInfoRecycle.setRefreshListener(this);
    getViewModel().loadData();
  }

  @Override
  public void onRefresh() {
    getViewModel().refresh();
  }

  @Override
  public void onDestroy() {
    // The view model is released in onDestroy, before super.onDestroy runs.
    getViewModel().deinitViewModel();
    super.onDestroy();
  }
}
