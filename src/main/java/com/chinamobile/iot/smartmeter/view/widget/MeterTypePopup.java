/*
 * Shows the manual meter types from a string array resource as a full-width drop-down list below
 * an anchor view. Item clicks and dismissal go straight to the listeners given to the constructor,
 * so the caller decides what a chosen position means. The popup keeps no selection state of its
 * own.
 */
package com.chinamobile.iot.smartmeter.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.util.Utils;

/**
 * 展示 智能表类型的弹出菜单
 *
 */

public class MeterTypePopup {
    private Context context;
    private View parentsView;
    private String[] meterTypes;
    private PopupWindow popupWindow;
    private ListView listView;

    private AdapterView.OnItemClickListener onItemClickListener;
    private PopupWindow.OnDismissListener dismissListener;

    public MeterTypePopup(Context context, View parentsView, PopupWindow.OnDismissListener dismissListener, AdapterView.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.parentsView = parentsView;
        this.dismissListener = dismissListener;
        this.onItemClickListener = onItemClickListener;

        // An item's position in this array is the position reported to the item click listener.
        meterTypes = context.getResources().getStringArray(R.array.manual_meter_types);

        initPopupWindow();
    }

    private void initPopupWindow() {

        View contentView = LayoutInflater.from(context).inflate(R.layout.manual_meter_type_popup, null);

        listView = contentView.findViewById(R.id.manual_meter_list);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.warn_type_item_layout, R.id.warn_type, meterTypes);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);

        // Height comes from Utils based on the anchor view and width fills the parent; the final
        // true makes the popup focusable.
        int popupMenuHeigh = Utils.getPopupMenuHeigh(parentsView);
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, popupMenuHeigh, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x80ff00ff));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // This call replaces the colour background set above, so the popup ends up with a bitmap
        // drawable that holds no bitmap.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.setOnDismissListener(dismissListener);
    }

    public void show() {
        popupWindow.showAsDropDown(parentsView);
    }

    /**
     * Dismissing also fires the dismiss listener passed to the constructor.
     */
    public void dissmiss() {
        popupWindow.dismiss();
    }
}
