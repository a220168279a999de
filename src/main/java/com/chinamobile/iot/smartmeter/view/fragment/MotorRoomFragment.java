/*
 * Lists motor rooms for one city and district and reports the tapped room to the hosting activity.
 * onCreate reads the two ids from the arguments, onCreateView builds the view model with this
 * fragment and hands it the ids, and onActivityCreated asks it to fetch the rooms. Taps come back
 * through onClickResourcePort and are forwarded to the activity's OnMotorRoomSelectListener.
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

import com.chinamobile.iot.domain.model.MotorRoom;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.FragmentMotorRoomBinding;
import com.chinamobile.iot.smartmeter.view.adapter.OnResourcePortItemClickListener;
import com.chinamobile.iot.smartmeter.viewmodel.MotorRoomViewModel;

public class MotorRoomFragment extends BaseFragment<MotorRoomViewModel, FragmentMotorRoomBinding>
    implements OnResourcePortItemClickListener<MotorRoom> {

  private static final String TAG = "MotorRoomFragment";

  private String cityId;

  private String districtId;

  private OnMotorRoomSelectListener motorRoomSelectListener;

  public MotorRoomFragment() {
    // Required empty public constructor
  }

  public interface OnMotorRoomSelectListener {

    void onMotorRoomSelect(MotorRoom selected);
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments() is used without a null check, so the fragment must be created with a Bundle
    // holding key_city_id and key_district_id.
    Bundle args = getArguments();
    cityId = args.getString("key_city_id");
    districtId = args.getString("key_district_id");
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    FragmentMotorRoomBinding dataBinding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_motor_room, container, false);
    setBinding(dataBinding);
    // This fragment is passed for both parameters; since it implements
    // OnResourcePortItemClickListener, item taps can reach onClickResourcePort.
    MotorRoomViewModel viewModel = new MotorRoomViewModel(this, this);
    setViewModel(viewModel);

    initViews();
    // The ids must be set before onActivityCreated calls getMotorRooms.
    viewModel.setCityId(cityId);
    viewModel.setDistrictId(districtId);

    dataBinding.setViewModel(viewModel);

    return dataBinding.getRoot();
  }

  @Override
  public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    getViewModel().getMotorRooms();
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    // The host activity must implement OnMotorRoomSelectListener, otherwise attaching throws a
    // RuntimeException.
    if (context instanceof OnMotorRoomSelectListener) {
      motorRoomSelectListener = (OnMotorRoomSelectListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement OnFragmentInteractionListener");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    motorRoomSelectListener = null;
  }


  private void initViews() {
    RecyclerView recyclerView = getBinding().recyclerView;
    // Tells RecyclerView that content changes do not alter its own size, so it can skip relayout
    // of the parent.
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
  }

  @Override
  public void onClickResourcePort(final MotorRoom selected) {
    // After onDetach clears the listener, taps are dropped instead of forwarded.
    if (motorRoomSelectListener != null) {
      motorRoomSelectListener.onMotorRoomSelect(selected);
    }
  }
}
