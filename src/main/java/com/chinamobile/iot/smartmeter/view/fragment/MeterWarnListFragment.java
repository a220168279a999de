/*
 * Shows a refreshable list of meter warnings for one meter type and tab index, with two drop-down
 * filters: a warning level/type popup and a device type popup. onCreate reads the arguments, and
 * onCreateView builds the view model from them, wires the list and menu clicks, and reapplies any
 * saved level/type selection. onActivityCreated then loads data and registers a broadcast receiver
 * that removes a changed WarnInfo from the adapter; onDestroyView unregisters it. The chosen level
 * and type live in four string fields that feed the popup, the view model and the saved state,
 * while picking another device type asks the hosting activity to switch fragments instead of
 * filtering here.
 */
package com.chinamobile.iot.smartmeter.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chinamobile.iot.domain.model.WarnInfo;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.FragmentMeterWarnListBinding;
import com.chinamobile.iot.smartmeter.view.widget.DeviceTypePopup;
import com.chinamobile.iot.smartmeter.view.widget.WarnTypePopupEx;
import com.chinamobile.iot.smartmeter.view.widget.WarnTypeSelectListener;
import com.chinamobile.iot.smartmeter.viewmodel.MeterWarnListViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MeterWarnListFragment extends BaseFragment<MeterWarnListViewModel, FragmentMeterWarnListBinding> {

  private static final String TAG = "meterWarnListFrag";
  private static final String ARG_PARAM_METER_TYPE = "meter_type";
  private static final String ARG_PARAM_INDEX = "index";

  /**
   * Bundle keys under which onSaveInstanceState keeps the current filter, so onCreateView can
   * restore it on a recreated fragment.
   */
  private static final String KEY_SELECT_LEVEL = "key_select_warn_level";
  private static final String KEY_SELECT_TYPE = "key_select_warn_type";
  private static final String KEY_SELECT_LEVEL_NAME = "key_select_warn_level_name";
  private static final String KEY_SELECT_TYPE_NAME = "key_select_warn_type_name";

  private int index;
  private int meterType;
  /**
   * Current filter, starting at "-1" for both codes and names; these strings go unchanged to the
   * popup and the view model.
   */
  private String selectLevel = "-1";
  private String selectLevelName = "-1";
  private String selectType = "-1";
  private String selectTypeName = "-1";


  private OnMeterWarnListInteractionListener interactionListener;
  /**
   * A new warnTypePopup is created on every showTypePopup, while deviceTypePopup is created once
   * and reused.
   */
  private WarnTypePopupEx warnTypePopup;
  private DeviceTypePopup deviceTypePopup;

  /**
   * Non-null exactly while registered, so repeated regReceiver or unregReceiver calls do nothing.
   */
  private WarnInfoChangeReceiver receiver;

  public MeterWarnListFragment() {
    // Required empty public constructor
  }

  /**
   * Stores the values in the arguments Bundle so the system can recreate the fragment through the
   * empty constructor and onCreate can read them back.
   */
  public static MeterWarnListFragment newInstance(final int meterType, final int index) {
    MeterWarnListFragment fragment = new MeterWarnListFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_PARAM_METER_TYPE, meterType);
    args.putInt(ARG_PARAM_INDEX, index);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, meterType and index stay 0.
    if (getArguments() != null) {
      meterType = getArguments().getInt(ARG_PARAM_METER_TYPE);
      index = getArguments().getInt(ARG_PARAM_INDEX);
    }
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    FragmentMeterWarnListBinding dataBinding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_meter_warn_list, container, false);
    setBinding(dataBinding);
    // The view model takes index and meterType, so onCreate must already have filled them.
    MeterWarnListViewModel viewModel = new MeterWarnListViewModel(getActivity(), index, meterType);

    setViewModel(viewModel);
    // initListView reads both getBinding() and getViewModel(), so it must follow setBinding and
    // setViewModel.
    initListView();

    dataBinding.warnTypeMenu.setOnClickListener(clickListener);
    dataBinding.meterTypeMenu.setOnClickListener(clickListener);

    dataBinding.setViewModel(viewModel);

    // Only a recreated fragment restores here. The codes fall back to "-1" but the names fall back
    // to empty, and a fresh fragment never calls setWarnLevelAndType at this point.
    if (savedInstanceState != null) {
      selectLevel = savedInstanceState.getString(KEY_SELECT_LEVEL, "-1");
      selectType = savedInstanceState.getString(KEY_SELECT_TYPE, "-1");
      selectLevelName = savedInstanceState.getString(KEY_SELECT_LEVEL_NAME, "");
      selectTypeName = savedInstanceState.getString(KEY_SELECT_TYPE_NAME, "");

      Log.e(TAG, "selectLevel = " + selectLevel);
      Log.e(TAG, "selectType = " + selectType);
      Log.e(TAG, "selectLevelName = " + selectLevelName);
      Log.e(TAG, "selectTypeName = " + selectTypeName);

      viewModel.setWarnLevelAndType(selectLevel, selectLevelName, selectType, selectTypeName);
    }

    return dataBinding.getRoot();
  }

  @Override
  public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Loading starts only once the view model from onCreateView exists; the receiver registered
    // next stays active until onDestroyView.
    getViewModel().onRefresh();
    regReceiver();
  }

  @Override
  public void onStop() {
    super.onStop();
    // Clears both arrow flags before closing the popups, because the popups' dismiss listeners
    // read these flags to decide what else to close.
    getBinding().warnType.setActivated(false);
    getBinding().meterType.setActivated(false);
    dismissMeterTypePopup();
    dismissTypePopup();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    getViewModel().deinitViewModel();
    unregReceiver();
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    // The host activity must implement the listener or attaching throws; deviceTypeSelectListener
    // calls it without a null check.
    if (context instanceof OnMeterWarnListInteractionListener) {
      interactionListener = (OnMeterWarnListInteractionListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement OnMeterWarnListInteractionListener");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    interactionListener = null;
  }

  private void initListView() {
    EasyRecyclerView recyclerView = getBinding().recyclerView;
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setRefreshListener(getViewModel());
    // Tapping the list's error view retries with the same onRefresh that pull-to-refresh uses.
    recyclerView.getErrorView().setOnClickListener((new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        getViewModel().onRefresh();
      }
    }));

    getViewModel().setRecycleView(recyclerView);
  }

  /**
   * The arrow view's activated flag records whether the warn-type popup is open: open means
   * dismiss, closed means show, then the flag flips. The meterType flag is cleared so only one
   * arrow is active at a time.
   */
  public void selectWarnType(View view) {
    boolean isActivate = view.isActivated();
    Log.i(TAG, "selectWarnType() " + isActivate);
    if(isActivate) {
      dismissTypePopup();
    }else {
      showTypePopup();
    }
    view.setActivated(!isActivate);

    if(getBinding().meterType.isActivated()) {
      getBinding().meterType.setActivated(false);
    }
  }

  public void selectDeviceType(View view) {
    // The popup is built once with meterType and the first anchor. Its dismiss listener is
    // replaced on each call and also closes the warn-type popup if the meterType arrow is still
    // active.
    if(deviceTypePopup == null) {
      deviceTypePopup = new DeviceTypePopup(getActivity(), meterType, view);
      deviceTypePopup.setOnDeviceTypeSelectListener(deviceTypeSelectListener);
    }
    deviceTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        if(getBinding().meterType.isActivated()) {
          getBinding().meterType.setActivated(false);
          dismissTypePopup();
        }
      }
    });
    getBinding().meterType.setActivated(true);
    deviceTypePopup.show(view);
  }



  /**
   * Each popup is seeded with the current selectLevel and selectType so it shows the active
   * filter, and its dismissal clears the warnType arrow.
   */
  public void showTypePopup() {
    warnTypePopup = new WarnTypePopupEx(getActivity(), meterType, getBinding().warnTypeMenu);
    warnTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        getBinding().warnType.setActivated(false);
        dismissTypePopup();
      }
    });
    warnTypePopup.setSelectLevel(selectLevel);
    warnTypePopup.setSelectType(selectType);
    warnTypePopup.setOnWarnTypeSelectListener(levelListener);
    warnTypePopup.show(getBinding().warnTypeMenu);
  }

  public void dismissTypePopup() {
    if (warnTypePopup != null) {
      warnTypePopup.dismiss();
    }
  }

  public void dismissMeterTypePopup() {
    if (deviceTypePopup != null) {
      deviceTypePopup.dismiss();
    }
  }

  /**
   * Listens on the fragment's context for "action_warn_info_changed".
   */
  public void regReceiver() {
    if (receiver == null) {
      receiver = new WarnInfoChangeReceiver();
      getContext().registerReceiver(receiver, new IntentFilter("action_warn_info_changed"));
    }
  }

  public void unregReceiver() {
    if (receiver != null) {
      getContext().unregisterReceiver(receiver);
      receiver = null;
    }
  }

  public interface OnMeterWarnListInteractionListener {

    /**
     * Receives the current tab index and the newly chosen device type.
     */
    void switchToFragment(int index, int meterType);
  }

  public class WarnInfoChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
      if ("action_warn_info_changed".equals(intent.getAction())) {
        WarnInfo info = intent.getParcelableExtra("key_warn_info");
        getViewModel().getAdapter().remove(info);
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(KEY_SELECT_LEVEL, selectLevel);
    outState.putString(KEY_SELECT_TYPE, selectType);
    outState.putString(KEY_SELECT_LEVEL_NAME, selectLevelName);
    outState.putString(KEY_SELECT_TYPE_NAME, selectTypeName);
  }

  /**
   * Both menu containers share this listener. The click is forwarded with the inner arrow view,
   * whose activated flag tracks whether that popup is open.
   */
  private final View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      switch (view.getId()) {
        case R.id.warn_type_menu:
          selectWarnType(getBinding().warnType);
          break;
        case R.id.meter_type_menu:
          selectDeviceType(getBinding().meterType);
          break;
      }
    }
  };

  private final WarnTypeSelectListener levelListener = new WarnTypeSelectListener() {
    @Override
    public void onWarnTypeSelect(String level, String levelName, String type, String typeName) {
      warnTypePopup.dismiss();
      selectLevel = level;
      selectLevelName = levelName;
      selectType = type;
      selectTypeName = typeName;
      getViewModel().setWarnLevelAndType(level, levelName, type, typeName);
    }
  };

  private final DeviceTypePopup.OnDeviceTypeSelectListener deviceTypeSelectListener = new DeviceTypePopup.OnDeviceTypeSelectListener() {
    @Override
    public void onDeviceTypeSelectListener(final int deviceType) {
      // Choosing the current type does nothing. For example, with meterType 1, choosing 2 calls
      // switchToFragment(index, 2) on the host.
      if(deviceType != meterType) {
        interactionListener.switchToFragment(index, deviceType);
      }
    }
  };
}
