/*
 * A breadcrumb picker over a MeterProperty tree that reports the chosen item's id and display name
 * to the host and then closes. getInstance puts the root property and the preselected id in the
 * arguments. onCreate restores them and installs the selection callback, and onViewCreated feeds
 * the root to the base class and shows it.
 */
package com.chinamobile.iot.smartmeter.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;

import com.chinamobile.iot.smartmeter.model.MeterProperty;

public class MeterPropertySelFragment extends BreadCrumbFragment<MeterProperty> {
    private static final String ARG_PARAM1 = "param1";

    private MeterProperty data;
    /**
     * Set only when the host implements the interface; without it, dismiss is still called on a
     * selection but nothing is reported.
     */
    private OnMeterPropertySelectListener listener;
    public interface OnMeterPropertySelectListener{
        void onMeterPropertySelect(int id,String name);
    }
    public MeterPropertySelFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment MeterPropertySelFragment.
     */
    public static MeterPropertySelFragment getInstance(Parcelable param1,String selectedId) {
        MeterPropertySelFragment fragment = new MeterPropertySelFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, param1);
        args.putString("arg_selected_id",selectedId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            data = getArguments().getParcelable(ARG_PARAM1);
            setSelecteId(getArguments().getString("arg_selected_id"));
        }
        setItemSelectListener(new OnCrumbItemSelectListener<MeterProperty>() {
            @Override
            public void onCrumbItemSelect(MeterProperty item) {
                // Ids that are not integers, such as "abc" or null, are reported as -1, because
                // the parse error is swallowed.
                int id = -1;
                try{
                    id = Integer.parseInt(item.getId());
                }catch (Exception e){

                }
                if(listener != null){

                    listener.onMeterPropertySelect(id,item.displayName());
                }
                // Dismisses on every selection, whether or not a listener is attached.
                dismiss();
            }
        });
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    @Override
    public void loadData() {
        setData(data);
        showData();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (context instanceof OnMeterPropertySelectListener) {
            listener = (OnMeterPropertySelectListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


}
