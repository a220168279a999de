/*
 * Shows a pull-to-refresh list of day-by-day readings for an image-recognition meter and lets a
 * caller replace one day's value and type in place. Meter details are read from arguments in
 * onCreate and handed to a new ImageRecogMeterValueDetailViewModel in onCreateView. The list loads
 * in onActivityCreated and again on each swipe refresh, and the view model is torn down in
 * onDestroyView. Each day carries a single value/type pair.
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

import com.chinamobile.iot.domain.model.DayElectricQuantify;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.FragmentImageRecogMeterValueDetailBinding;
import com.chinamobile.iot.smartmeter.viewmodel.ImageRecogMeterValueDetailViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ImageRecogMeterValueDetailFragment extends
        BaseFragment<ImageRecogMeterValueDetailViewModel, FragmentImageRecogMeterValueDetailBinding> implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "IRMVDetail";
    private String meterSn;
    private String createTime;
    private String deviceId;
    private String resourceType;
    private String resourceId;
    private boolean onLine;
    private boolean isEnable;
    private int communicationway;
    private String installDate;
    private String enableStopTime;
    public ImageRecogMeterValueDetailFragment() {
        // Required empty public constructor
    }

    public static ImageRecogMeterValueDetailFragment newInstance() {
        return new ImageRecogMeterValueDetailFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args =getArguments();
        // If no arguments were set, the fields stay null, false or 0 and are passed on to the view
        // model like that.
        if(args != null){

            meterSn = args.getString("key_smart_meter_sn");
            createTime = args.getString("key_create_time");
            deviceId = args.getString("key_device_id");
            resourceType = args.getString("key_resource_type");
            resourceId = args.getString("key_resource_id");
            onLine = args.getBoolean("key_work_state");
            isEnable =args.getBoolean("key_smart_meter_isEnable");
            communicationway = args.getInt("key_communicationWay");
            installDate = args.getString("key_install_date");
            enableStopTime = args.getString("key_enable_stop_time");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentImageRecogMeterValueDetailBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_image_recog_meter_value_detail, container, false);
        // Uses the fragment manager this fragment is attached to, not the activity's support
        // manager.
        ImageRecogMeterValueDetailViewModel vm = new ImageRecogMeterValueDetailViewModel(getActivity(),getFragmentManager());
        vm.setMeterSn(meterSn);
        vm.setCreateTime(createTime);
        vm.setDeviceId(deviceId);
        vm.setRecyclerView(binding.recyclerView);
        vm.setResourceId(resourceId);
        vm.setResourceType(resourceType);
        vm.setInstallDate(installDate);
        vm.setEnableStopTime(enableStopTime);
        // The meter is online only when it both reports working and is enabled.
        if(onLine && isEnable){
            vm.setOnLine(true);
        }else{
            vm.setOnLine(false);
        }
        vm.setCommunicationway(communicationway);
        // Stored before initViews, because that method reads the recycler view back through
        // getBinding().
        setBinding(binding);
        setViewModel(vm);
        initViews();
        binding.setViewModel(vm);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getViewModel().refresh();
    }

    private void initViews(){

        EasyRecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshListener(this);
    }

    @Override
    public void onDestroyView() {
        // The view model is released first, while the view still exists.
        getViewModel().deinitViewModel();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        getViewModel().refresh();
    }


    /**
     * Finds the list item equal to d by indexOf, which relies on DayElectricQuantify's equals,
     * copies d's value and type onto it, and redraws the whole list. A reading that is not in the
     * list is ignored.
     */
    public void modifyDayValue(DayElectricQuantify d){
        int index = getViewModel().adapter.getAllData().indexOf(d);
        if(index >= 0){
            DayElectricQuantify t = getViewModel().adapter.getItem(index);
            t.setValue(d.getValue());
            t.setType(d.getType());
            getViewModel().adapter.notifyDataSetChanged();
        }
    }
}
