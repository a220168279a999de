/*
 * Lists hot ports for a city and district and hands the one the user taps to the hosting activity.
 * The city and district ids come from fragment arguments and are set on a HotPortViewModel created
 * in onCreateView, and the list is fetched in onActivityCreated. Taps arrive through
 * onClickResourcePort and are forwarded to the activity, which must implement
 * OnHotPortSelectListener.
 */
package com.chinamobile.iot.smartmeter.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chinamobile.iot.domain.model.HotPort;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.FragmentHotPortBinding;
import com.chinamobile.iot.smartmeter.view.adapter.OnResourcePortItemClickListener;
import com.chinamobile.iot.smartmeter.viewmodel.HotPortViewModel;

public class HotPortFragment extends BaseFragment<HotPortViewModel,FragmentHotPortBinding> implements OnResourcePortItemClickListener<HotPort> {
    private static final String TAG = "HotPortFragment";
    private String cityId;
    private String districtId;
    /**
     * Implemented by the host activity to receive the port the user tapped.
     */
    public interface OnHotPortSelectListener{
        void onHotPortSelect(HotPort port);
    }
    private OnHotPortSelectListener hotPortSelectListener;
    public HotPortFragment() {
        super();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments are read without a null check, so this fragment needs its arguments set before
        // it is created.
        cityId = args.getString("key_city_id");
        districtId = args.getString("key_district_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentHotPortBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hot_port, container, false);
        // The view model is given this fragment for both constructor parameters; the fragment also
        // implements the port item click callback below.
        HotPortViewModel vm = new HotPortViewModel(this,this);
        setBinding(binding);
        setViewModel(vm);
        initViews();
        vm.setCityId(cityId);
        vm.setDistrictId(districtId);
        binding.setViewModel(vm);
        return binding.getRoot();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the listener throws at once, so a wrong
        // host fails at attach time rather than on the first tap.
        if(context instanceof OnHotPortSelectListener){
            hotPortSelectListener = (OnHotPortSelectListener)context;
        }else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hotPortSelectListener = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getViewModel().getHotPorts();
    }

    private void initViews(){
        RecyclerView rv = getBinding().recyclerView;
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onClickResourcePort(HotPort port) {
        // Once onDetach has cleared the listener, taps are dropped.
        if(hotPortSelectListener != null){
            hotPortSelectListener.onHotPortSelect(port);
        }
    }

}
