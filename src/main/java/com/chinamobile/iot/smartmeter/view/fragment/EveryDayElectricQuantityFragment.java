/*
 * Shows a meter's per-day electricity readings in a pull-to-refresh list and lets a caller patch
 * one day's reading in place. Meter details arrive as fragment arguments in onCreate and are
 * copied onto a new EveryDayElectricQuantifyViewModel in onCreateView. The view model then owns
 * loading: the first load runs in onActivityCreated and later ones run on each swipe refresh. The
 * loop value picks which of the three value/type pairs on a DayElectricQuantify modifyDayValue
 * updates, and the view model is torn down in onDestroyView before the view goes away.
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
import com.chinamobile.iot.smartmeter.databinding.FragmentEveryDayElectricQuantityBinding;
import com.chinamobile.iot.smartmeter.viewmodel.EveryDayElectricQuantifyViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class EveryDayElectricQuantityFragment extends BaseFragment<EveryDayElectricQuantifyViewModel, FragmentEveryDayElectricQuantityBinding> implements SwipeRefreshLayout.OnRefreshListener{
    private static final String TAG = "EDEQFragment";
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
    private int deviceType;
    /**
     * Picks the value/type pair that modifyDayValue updates; it is read with a default of 0, which
     * falls through to the plain value and type.
     */
    private int loop;
    private String productId;
    public static EveryDayElectricQuantityFragment newInstance() {
        return new EveryDayElectricQuantityFragment();
    }

    public EveryDayElectricQuantityFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args =getArguments();
        // Without arguments every field keeps its Java default (null, false or 0), and the view
        // model is built with those defaults.
        if(args != null){
            meterSn = args.getString("key_smart_meter_sn");
            createTime = args.getString("key_create_time");
            deviceId = args.getString("key_device_id");
            resourceType = args.getString("key_resource_type");
            resourceId = args.getString("key_resource_id");
            onLine = args.getBoolean("key_work_state");
            isEnable = args.getBoolean("key_smart_meter_isEnable");
            communicationway = args.getInt("key_communicationWay");
            installDate = args.getString("key_install_date");
            enableStopTime = args.getString("key_enable_stop_time");
            deviceType  = args.getInt("key_device_type");
            loop = args.getInt("key_zhi_liu_loop",0);
            productId = args.getString("key_product_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentEveryDayElectricQuantityBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_every_day_electric_quantity, container, false);
        // The view model gets the activity's support fragment manager rather than this fragment's
        // own, together with loop.
        EveryDayElectricQuantifyViewModel vm = new EveryDayElectricQuantifyViewModel(getActivity(),loop,getActivity().getSupportFragmentManager());
        vm.setMeterSn(meterSn);
        vm.setCreateTime(createTime);
        vm.setDeviceId(deviceId);
        vm.setRecyclerView(binding.recyclerView);
        vm.setResourceId(resourceId);
        vm.setResourceType(resourceType);
        vm.setInstallDate(installDate);
        vm.setEnableStopTime(enableStopTime);
        vm.setDeviceType(deviceType);
        // The meter counts as online only when it reports working and is also enabled, so a
        // working but disabled meter is shown as offline.
        if(onLine && isEnable){
            vm.setOnLine(true);
        }else{
            vm.setOnLine(false);
        }
        vm.setCommunicationway(communicationway);
        vm.setLoop(loop);
        vm.setProductId(productId);
        // Binding and view model must be stored before initViews, because initViews reads the list
        // back through getBinding().
        setBinding(binding);
        setViewModel(vm);
        initViews();
        binding.setViewModel(vm);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load happens here, once the view model exists; the same refresh also serves as
        // the swipe handler below.
        getViewModel().refresh();
    }

    private void initViews(){
        EasyRecyclerView recyclerView =getBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshListener(this);
    }

    @Override
    public void onDestroyView() {
        // Releases the view model before the base class tears down the view.
        getViewModel().deinitViewModel();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        getViewModel().refresh();
    }


    /**
     * Copies one day's updated reading into the matching list item. The match uses indexOf, so it
     * depends on DayElectricQuantify's equals, and if nothing matches the list is left as it is.
     * With loop 2 only value2/type2 are copied, with loop 3 only value3/type3, and any other loop,
     * including the default 0, copies value/type; the whole list is then redrawn.
     */
    public void modifyDayValue(DayElectricQuantify d){
        int index = getViewModel().adapter.getAllData().indexOf(d);
        if(index >= 0){
            DayElectricQuantify t = getViewModel().adapter.getItem(index);
            if(loop == 2){
                t.setValue2(d.getValue2());
                t.setType2(d.getType2());
            }else if(loop == 3){
                t.setValue3(d.getValue3());
                t.setType3(d.getType3());
            }else {
                t.setValue(d.getValue());
                t.setType(d.getType());
            }
            getViewModel().adapter.notifyDataSetChanged();
        }
    }
}
