/*
 * Shows a map marker's smart-meter name, address and status in a full-width popup below the marker
 * view. setSmartMeter stores the meter, fills the text views, picks one status style and shows the
 * window. The container and the navigate button both pass the stored meter to the
 * PopupWindowAction, so they act on whichever meter was set last. dismiss() releases the window
 * reference.
 */
package com.chinamobile.iot.smartmeter.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chinamobile.iot.domain.model.SmartMeter;
import com.chinamobile.iot.smartmeter.R;

/***
 *
 * 地图标记弹窗
 *
 */

public class SmartMeterPopupWindow {
    private View mainView;
    private PopupWindow popupWindow;
    private TextView nameTv;
    private TextView addressTv;
    private TextView statusTv;
    private Context context;
    private PopupWindowAction popupWindowAction;
    private TextView navigatorTv;
    /**
     * Stays null until setSmartMeter runs, and both click handlers pass along whatever it holds.
     */
    private SmartMeter smartMeter;
    private AppCompatTextView statuTv;

    public SmartMeterPopupWindow(Context context, @NonNull PopupWindowAction popupWindowAction) {
        this.context = context;
        this.popupWindowAction = popupWindowAction;
        initViews();
    }

    public void setSmartMeter(SmartMeter smartMeter, View target) {
        this.smartMeter = smartMeter;
        nameTv.setText(smartMeter.getResourceName());

        Resources resources = context.getResources();
        // The checks run in order and the first match wins. Device type 2 always shows normal;
        // otherwise on/off status 0 shows offline with the warning icon; otherwise high-energy
        // flag 1 shows high with the error icon; anything else shows normal. So a type-2 meter
        // with status 0 still shows normal.
        if (smartMeter.getDeviceType() == 2) {
            statusTv.setTextColor(context.getResources().getColor(R.color.white));
            statusTv.setText(R.string.pop_status_normal);
            // Clearing the compound drawables removes an icon left from a previous meter, because
            // the same view is reused.
            statusTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (smartMeter.getOnOffStatus() == 0) {
            statusTv.setTextColor(Color.parseColor("#f5c143"));
            statusTv.setText(R.string.pop_status_offline);
            statusTv.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_warn), null, null, null);
        } else if (smartMeter.getHighEnergyFlag() == 1) {
            statusTv.setTextColor(Color.parseColor("#e95436"));
            statusTv.setText(R.string.pop_status_high);
            statusTv.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_error), null, null, null);
        } else {
            statusTv.setTextColor(context.getResources().getColor(R.color.white));
            statusTv.setText(R.string.pop_status_normal);
            statusTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        addressTv.setText(smartMeter.getAddress());

        // Showing happens inside this call, so each call anchors the popup to the new target view.
        popupWindow.showAsDropDown(target, 0, 0);
    }


    private void initViews() {
        mainView = LayoutInflater.from(context).inflate(R.layout.station_info_popup, null);
        mainView.findViewById(R.id.station_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindowAction != null) {
                    popupWindowAction.reviewSmartMeterDetail(smartMeter);
                }
            }
        });
        nameTv = mainView.findViewById(R.id.station_name);
        addressTv = mainView.findViewById(R.id.station_addr);
        statusTv = mainView.findViewById(R.id.station_status);
        navigatorTv = mainView.findViewById(R.id.nav_btn);
        navigatorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindowAction != null) {
                    popupWindowAction.navigateToSmartMeter(smartMeter);
                }
            }
        });

        // Height wraps the layout, and no focus flag is passed, so the window is not focusable.
        popupWindow = new PopupWindow(mainView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public interface PopupWindowAction {
        void reviewSmartMeterDetail(SmartMeter smartMeter);

        void navigateToSmartMeter(SmartMeter smartMeter);
    }
}
