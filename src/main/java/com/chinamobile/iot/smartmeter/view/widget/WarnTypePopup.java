/*
 * Drives a drop-down that filters warnings first by level and then by type. The constructor builds
 * a full-width PopupWindow, loads parallel label and value string arrays from resources, and wires
 * the views in initViews. Tapping a level tab records a level code and label and shows that
 * level's list, without notifying anyone. Tapping an item in a list records the type value and
 * label, then reports all four fields to the WarnTypeSelectListener. Picks from the three numbered
 * levels also close the popup. The selection is kept in fields that persist between taps, so a
 * reported level is whichever tab was tapped last.
 */
package com.chinamobile.iot.smartmeter.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.util.Utils;

public class WarnTypePopup {

  public static final String TAG = "WarnTypePopup";

  private String selWarnLevelStr;
  private String selWarnTypeStr;


  private final Context context;
  private PopupWindow popupWindow;
  private View mainView;
  private View parentView;
  private TextView typeOneLevel;
  private TextView typeTowLevel;
  private TextView typeThreeLevel;
  private TextView typeAllLevel;
  private ListView oneLevelChoose;
  private ListView towLevelChoose;
  private ListView threeLevelChoose;
  private ListView allLevelChoose;
  private String[] oneLevelStrs;
  private String[] twoLevelStrs;
  private String[] threeLevelStrs;
  private String[] allLevelStrs;
  private String[] oneLevelVals;
  private String[] twoLevelVals;
  private String[] threeLevelVals;
  private String[] allLevelVals;

  private WarnTypeSelectListener listener;

  /**
   * "-1" is the level code used for the "all" tab, and the starting value of both codes. The type
   * code stays "-1" until an item is picked.
   */
  private String selWarnLevel = "-1";
  private String selWarnType = "-1";
//@formatter:off
  public interface WarnTypeSelectListener {
    void onWarnTypeSelect(String selWarnLevel,
                          String selWarnLevelStr,
                          String selWarnType,
                          String selWarnTypeStr);
  }
//@formatter:on

  public WarnTypePopup(Context context, final View parentView,
                       PopupWindow.OnDismissListener dismissListener) {

    this.context = context;
    this.parentView = parentView;
    mainView = LayoutInflater.from(context).inflate(R.layout.warn_type_popup, null);
    // The height comes from a helper that takes the anchor view, so the popup fills the width and
    // a computed height below parentView.
    int popupMenuHeigh = Utils.getPopupMenuHeigh(parentView);
    popupWindow = new PopupWindow(mainView, ViewGroup.LayoutParams.MATCH_PARENT, popupMenuHeigh,
        true);
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    popupWindow.setTouchable(true);
    popupWindow.setOutsideTouchable(false);
    // Gives the window a non-null background drawable even though no bitmap is drawn. PopupWindow
    // ties back-key and outside-touch handling to having a background.
    popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
    popupWindow.setOnDismissListener(dismissListener);

    Resources resources = context.getResources();
    allLevelStrs = resources.getStringArray(R.array.warn_type_all_strs);
    oneLevelStrs = resources.getStringArray(R.array.warn_type_one_strs);
    twoLevelStrs = resources.getStringArray(R.array.warn_type_tow_strs);
    threeLevelStrs = resources.getStringArray(R.array.warn_type_three_strs);
    oneLevelVals = resources.getStringArray(R.array.warn_type_one_vals);
    twoLevelVals = resources.getStringArray(R.array.warn_type_tow_vals);
    threeLevelVals = resources.getStringArray(R.array.warn_type_three_vals);
    allLevelVals = resources.getStringArray(R.array.warn_type_all_vals);

    // Both labels start as the first "all" entry, matching the preselected tab and list item set
    // up in initViews.
    selWarnLevelStr = allLevelStrs[0];
    selWarnTypeStr = allLevelStrs[0];

    initViews();

  }

  /**
   * Every tab is deactivated first, then only the tapped view is activated at the end, so exactly
   * one tab looks selected. For example, tapping type_two_level stores "2002" with its label and
   * shows list index 2. Changing the level leaves selWarnType and its label as they were.
   */
  private final View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      int id = v.getId();
      typeAllLevel.setActivated(false);
      typeOneLevel.setActivated(false);
      typeTowLevel.setActivated(false);
      typeThreeLevel.setActivated(false);
      switch (id) {
        case R.id.type_all_level:
          selWarnLevel = "-1";
          selWarnLevelStr = context.getString(R.string.warn_type_all_level);
          showLevel(0);
          break;
        case R.id.type_one_level:
          selWarnLevel = "2001";
          selWarnLevelStr = context.getString(R.string.warn_type_one_level);
          showLevel(1);
          break;
        case R.id.type_two_level:
          selWarnLevel = "2002";
          selWarnLevelStr = context.getString(R.string.warn_type_tow_level);
          showLevel(2);
          break;
        case R.id.type_three_level:
          selWarnLevel = "2003";
          selWarnLevelStr = context.getString(R.string.warn_type_three_level);
          showLevel(3);
          break;
        default:
          break;
      }
      v.setActivated(true);
    }
  };


  /**
   * Only the list matching level stays visible. Any value outside 0 to 3 hides all four lists.
   */
  public void showLevel(int level) {
    allLevelChoose.setVisibility(level == 0 ? View.VISIBLE : View.GONE);
    oneLevelChoose.setVisibility(level == 1 ? View.VISIBLE : View.GONE);
    towLevelChoose.setVisibility(level == 2 ? View.VISIBLE : View.GONE);
    threeLevelChoose.setVisibility(level == 3 ? View.VISIBLE : View.GONE);
  }


  public void setListener(WarnTypeSelectListener listener) {
    this.listener = listener;
  }

  /**
   * Single choice mode lets the list keep a checked item, which setItemChecked uses for the
   * default. The divider is removed.
   */
  public void initLevelList(ListView listView, String[] strs) {
    listView.setAdapter(new ArrayAdapter<String>(context,
        R.layout.warn_type_item_layout, R.id.warn_type, strs));
    listView.setDivider(null);
    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
  }

  private void initViews() {
    typeAllLevel = findView(R.id.type_all_level);
    typeAllLevel.setOnClickListener(clickListener);
    typeAllLevel.setActivated(true);
    typeOneLevel = findView(R.id.type_one_level);
    typeOneLevel.setOnClickListener(clickListener);
    typeTowLevel = findView(R.id.type_two_level);
    typeTowLevel.setOnClickListener(clickListener);
    typeThreeLevel = findView(R.id.type_three_level);
    typeThreeLevel.setOnClickListener(clickListener);

    allLevelChoose = findView(R.id.all_level_lv);
    initLevelList(allLevelChoose, allLevelStrs);
    // The position indexes both allLevelVals and allLevelStrs, so those arrays must line up entry
    // for entry. Unlike the other three lists, a pick here reports the selection without
    // dismissing the popup.
    allLevelChoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selWarnType = allLevelVals[position];
        selWarnTypeStr = allLevelStrs[position];
        if (listener != null) {
          listener.onWarnTypeSelect(selWarnLevel, selWarnLevelStr, selWarnType, selWarnTypeStr);
        }
      }
    });
    // Marks the first "all" item as checked to match the initial labels. No selection callback
    // fires for this.
    allLevelChoose.setItemChecked(0, true);

    oneLevelChoose = findView(R.id.one_level_lv);
    initLevelList(oneLevelChoose, oneLevelStrs);
    oneLevelChoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The Vals and Strs arrays for this level are read at the same position and must be the
        // same length and order. The listener gets the last tapped level together with this type
        // before the popup closes.
        selWarnType = oneLevelVals[position];
        selWarnTypeStr = oneLevelStrs[position];
        if (listener != null) {
          listener.onWarnTypeSelect(selWarnLevel, selWarnLevelStr, selWarnType, selWarnTypeStr);
        }
        dismiss();
      }
    });

    towLevelChoose = findView(R.id.tow_level_lv);
    initLevelList(towLevelChoose, twoLevelStrs);
    towLevelChoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same pairing rule for the level-two arrays.
        selWarnType = twoLevelVals[position];
        selWarnTypeStr = twoLevelStrs[position];
        if (listener != null) {
          listener.onWarnTypeSelect(selWarnLevel, selWarnLevelStr, selWarnType, selWarnTypeStr);
        }
        dismiss();
      }
    });

    threeLevelChoose = findView(R.id.three_level_lv);
    initLevelList(threeLevelChoose, threeLevelStrs);
    threeLevelChoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same pairing rule for the level-three arrays.
        selWarnType = threeLevelVals[position];
        selWarnTypeStr = threeLevelStrs[position];
        if (listener != null) {
          listener.onWarnTypeSelect(selWarnLevel, selWarnLevelStr, selWarnType, selWarnTypeStr);
        }
        dismiss();
      }
    });
  }

  /**
   * Anchors the popup directly below parentView, which also set its height in the constructor.
   */
  public void show() {
    popupWindow.showAsDropDown(parentView);
  }

  /**
   * Dismissing also fires the OnDismissListener given to the constructor.
   */
  public void dismiss() {
    popupWindow.dismiss();
  }

  public boolean isShown() {
    return popupWindow.isShowing();
  }

  /**
   * The cast is unchecked. A view of the wrong type fails with a ClassCastException where the
   * result is assigned, not inside this method.
   */
  private <T extends View> T findView(@IdRes int id) {
    return (T) mainView.findViewById(id);
  }
}
