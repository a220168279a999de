/*
 * Dialog offering navigation to a stored address through three external map apps, one button each.
 * onCreate reads the address from the arguments, and onCreateView removes the title, inflates the
 * buttons and wires one shared click handler. onActivityCreated then enables each button only when
 * Utils.isAvilible reports that app's package; otherwise the button is labelled uninstalled. A
 * click builds an app-specific URI with the URI-encoded address, starts it and closes the dialog.
 */
package com.chinamobile.iot.smartmeter.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.util.Utils;

public class NaviMapDialogFragment extends DialogFragment {

  private Button baiduNaviBtn;
  private Button qqNaviBtn;
  private Button gaodeNaviBtn;

  private static final String TAG = "NaviMapDialog";
  private String address;

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    address = getArguments().getString("key_smart_meter_address");
  }

  @Nullable
  @Override
  public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
      @Nullable final Bundle savedInstanceState) {
    // getDialog() is used here, so the fragment must be shown as a dialog; tapping outside closes
    // it.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    getDialog().setCanceledOnTouchOutside(true);

    View view = inflater.inflate(R.layout.fragment_navi_map_dialog, container, false);

    baiduNaviBtn = (Button) view.findViewById(R.id.baidu_navi_btn);
    qqNaviBtn = (Button) view.findViewById(R.id.qq_navi_btn);
    gaodeNaviBtn = (Button) view.findViewById(R.id.gaode_navi_btn);

    baiduNaviBtn.setOnClickListener(clickListener);
    qqNaviBtn.setOnClickListener(clickListener);
    gaodeNaviBtn.setOnClickListener(clickListener);

    return view;
  }

  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    // The button setters use the fields assigned in onCreateView, so these checks must run after
    // it.
    super.onActivityCreated(savedInstanceState);
    setBaiduNaviBtnEnable(
        Utils.isAvilible(getActivity(), "com.baidu.BaiduMap"));
    setQqNaviBtnEnable(
        Utils.isAvilible(getActivity(), "com.tencent.map"));
    setGaodeNaviBtnEnable(
        Utils.isAvilible(getActivity(), "com.autonavi.minimap"));
  }

  private final View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      switch (view.getId()) {
        case R.id.baidu_navi_btn:
          startBaiduNavi();
          break;
        case R.id.qq_navi_btn:
          startQqNavi();
          break;
        case R.id.gaode_navi_btn:
          startGaodeNavi();
          break;
      }
      // The dialog closes after any click, whichever button was tapped.
      dismiss();
    }
  };

  /**
   * A disabled button also shows the uninstalled label, so the user sees why it cannot be tapped.
   */
  private void setBaiduNaviBtnEnable(boolean enable) {
    baiduNaviBtn.setEnabled(enable);
    baiduNaviBtn.setText(enable ? R.string.navi : R.string.uninstalled);
  }

  private void setQqNaviBtnEnable(boolean enable) {
    qqNaviBtn.setEnabled(enable);
    qqNaviBtn.setText(enable ? R.string.navi : R.string.uninstalled);
  }

  private void setGaodeNaviBtnEnable(boolean enable) {
    gaodeNaviBtn.setEnabled(enable);
    gaodeNaviBtn.setText(enable ? R.string.navi : R.string.uninstalled);
  }


  private void startBaiduNavi() {
    Intent intent = new Intent();
    // The address is URI-encoded before it is inserted. The intent has no action, so only its data
    // URI picks the handler.
    intent.setData(Uri.parse(String.format("baidumap://map/direction?origin=我的位置&destination=%s&mode=driving", Uri.encode(address))));

    // startActivity throws ActivityNotFoundException when nothing handles the URI; disabling the
    // buttons of missing apps is what keeps such URIs from being launched.
    startActivity(intent);
  }

  private void startGaodeNavi() {
    // Uses ACTION_VIEW with the default category, passing this app's package name as
    // sourceApplication and the encoded address as the keyword.
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.addCategory(Intent.CATEGORY_DEFAULT);

    String packageName = getContext().getPackageName();
    Log.e(TAG, "startGaodeNavi packageName = " + packageName);
    String uriStr = String.format("androidamap://keywordNavi?sourceApplication=%s&sname=我的位置&keyword=%s&style=2", packageName, Uri.encode(address));
    Log.e(TAG, "keyWord = " + uriStr);

    intent.setData(Uri.parse(uriStr));
    startActivity(intent);
  }

  public void startQqNavi() {
    Intent intent = new Intent();
    // Opens a keyword search for the encoded address; unlike startBaiduNavi there is no driving
    // mode in the URI, and the intent likewise has no action.
    String uriStr = String.format("qqmap://map/search?keyword=%s", Uri.encode(address));
    Log.e(TAG, "startQqNavi uriStr = " + uriStr);
    intent.setData(Uri.parse(uriStr));
    startActivity(intent);
  }

}
