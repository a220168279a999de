/*
 * Dialog that walks a user through three lists, province, then city, then district, and hands the
 * final choice to the host activity. The step counter records which list is showing: the province
 * and city click handlers raise it and ask the view model to load the next list, while the back
 * key lowers it through move2Previous or closes the dialog at the first list. Picking a district
 * reports all three stored selections to the listener and dismisses. The view model is built in
 * onCreateView, loads provinces in onActivityCreated, is released in onDestroyView and dropped in
 * onDetach.
 */
package com.chinamobile.iot.smartmeter.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.chinamobile.iot.domain.model.City;
import com.chinamobile.iot.domain.model.District;
import com.chinamobile.iot.domain.model.Province;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.FragmentAreaSelectDialogBinding;
import com.chinamobile.iot.smartmeter.view.adapter.AreaSelectListener;
import com.chinamobile.iot.smartmeter.view.adapter.CityAdapter;
import com.chinamobile.iot.smartmeter.view.adapter.DistrictAdapter;
import com.chinamobile.iot.smartmeter.view.adapter.ProvinceAdapter;
import com.chinamobile.iot.smartmeter.viewmodel.SelectAreaViewModel;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AreaSelectDialogFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AreaSelectDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener{

    private static final String TAG = "AreaSelectFrag";

    private AreaSelectListener listener;
    /**
     * 0 while provinces show, 1 for cities, 2 for districts.
     */
    private int step = 0;
    /**
     * Kept across steps so the district click can report the whole chain; going back does not
     * clear them, and a later click overwrites them.
     */
    private Province selProvince;
    private City selCity;
    private District selDistrict;

    private SelectAreaViewModel viewModel;
    private FragmentAreaSelectDialogBinding binding;


    public AreaSelectDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AreaSelectDialogFragment.
     */
    public static AreaSelectDialogFragment newInstance() {
        AreaSelectDialogFragment fragment = new AreaSelectDialogFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Routes key presses to onKey so the back key steps through levels instead of cancelling
        // the dialog.
        getDialog().setOnKeyListener(this);
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_area_select_dialog,
                container,
                false);
        // The three click listeners are field initializers, so they already exist when they are
        // passed here.
        viewModel = new SelectAreaViewModel(getActivity(), onProvinceClickListener,
                onCityClickListener, onDistrictClickListener);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        RecyclerView provinceListview = binding.provinceRecycler;
        provinceListview.setHasFixedSize(true);
        provinceListview.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView citiesListview = binding.citiesRecycler;
        citiesListview.setHasFixedSize(true);
        citiesListview.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView districtsListview = binding.districtsRecycler;
        districtsListview.setHasFixedSize(true);
        districtsListview.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Done in onStart, when the dialog window exists: 90% of screen width and 60% of
            // height, truncated, so a 1080x1920 screen gives 972x1152.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.9), (int)(dm.heightPixels *0.6));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the view model is already built.
        viewModel.loadProvices();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement AreaSelectListener; any other host fails at attach
        // time.
        if (context instanceof AreaSelectListener) {
            listener = (AreaSelectListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.deinitViewModel();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        viewModel = null;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听按钮
            // Both the down and up events are consumed so the default cancel does not run. The
            // action fires only on release, so one press moves back one level.
            if (event.getAction() == KeyEvent.ACTION_UP) {//松开按钮时
                if (step == 0) {
                    dialog.dismiss();
                } else {
                    move2Previous();
                }
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Going from 2 to 1 reloads the cities of the province id already stored in the view model;
     * going from 1 to 0 reloads provinces.
     */
    public void move2Previous() {
        step--;
        if (step == 0) {
            viewModel.loadProvices();
        } else if (step == 1) {
            viewModel.loadCities();
        }
    }

    private ProvinceAdapter.OnProvinceClickListener onProvinceClickListener = new ProvinceAdapter.OnProvinceClickListener() {
        @Override
        public void onItemClick(Province item) {
            selProvince = item;
            step++;
            // loadCities takes no id, so the province id is stored on the view model first;
            // move2Previous reloads cities from that same stored id.
            viewModel.setProvinceId(item.getId());
            viewModel.loadCities();
        }
    };

    private CityAdapter.OnCityClickListener onCityClickListener = new CityAdapter.OnCityClickListener() {
        @Override
        public void onItemClick(City item) {
            step++;
            selCity = item;
            viewModel.loadDistricts(item.getId());
        }
    };

    private DistrictAdapter.OnDistrictClickListener onDistrictClickListener = new DistrictAdapter.OnDistrictClickListener() {
        @Override
        public void onItemClick(District item) {
            // This is the last level, so the step is left unchanged because the dialog closes
            // right after reporting.
            selDistrict = item;
            if (listener != null) {
                listener.onAreaSelected(selProvince, selCity, selDistrict);
            }
            dismiss();
        }
    };
}
