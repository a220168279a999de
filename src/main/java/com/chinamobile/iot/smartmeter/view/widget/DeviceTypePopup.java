/*
 * Drop-down popup for choosing one of three device types, reported as the integers 0, 2 or 3. The
 * constructor inflates the layout, marks the option matching the given type as activated, and
 * routes all three options to one click listener. show anchors the window below a view. A click
 * passes the chosen code to the listener, if one is set, and then closes the popup.
 */
package com.chinamobile.iot.smartmeter.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.util.Utils;

public class DeviceTypePopup {
    public static final String TAG = DeviceTypePopup.class.getSimpleName();
    private final Context context;
    private PopupWindow window;
    private View mainView;
    private int deviceType;
    private OnDeviceTypeSelectListener listener;
    private View.OnClickListener onClickDeviceType = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Starts at 0, so the smart-meter option, or any id not listed, reports 0.
            int type = 0;
            switch (v.getId()) {
                case R.id.check_smart_meter:
                    break;
                case R.id.check_image_recog:
                    type = 2;
                    break;
                case R.id.check_zhiliu_mokuai:
                    type = 3;
                    break;
            }

            if (listener != null) listener.onDeviceTypeSelectListener(type);
            DeviceTypePopup.this.dismiss();
        }
    };

    public DeviceTypePopup(Context context, int deviceType, View anchor) {
        this.context = context;
        this.deviceType = deviceType;
        mainView = View.inflate(context, R.layout.device_type_popup, null);
        View smartMeter = mainView.findViewById(R.id.check_smart_meter);
        // Activated state marks the current type; for example, a deviceType of 2 activates only
        // the image-recognition option.
        smartMeter.setActivated(deviceType == 0);
        smartMeter.setOnClickListener(onClickDeviceType);
        View imgRecog = mainView.findViewById(R.id.check_image_recog);
        imgRecog.setActivated(deviceType == 2);
        imgRecog.setOnClickListener(onClickDeviceType);
        View zhiliuMokuai = mainView.findViewById(R.id.check_zhiliu_mokuai);
        zhiliuMokuai.setActivated(deviceType == 3);
        zhiliuMokuai.setOnClickListener(onClickDeviceType);

        // The window height comes from Utils.getPopupMenuHeigh for this anchor, while the width
        // matches the parent.
        int height = Utils.getPopupMenuHeigh(anchor);

        // The last argument makes the window focusable, so it takes focus while shown.
        window = new PopupWindow(mainView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        window.setTouchable(true);
        window.setOutsideTouchable(false);
        window.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
    }

    public void setOnDeviceTypeSelectListener(OnDeviceTypeSelectListener listener) {
        this.listener = listener;
    }
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        if(window != null) {
            // Fires for any dismissal of the window, including the one that follows an option
            // click.
            window.setOnDismissListener(listener);
        }
    }

    /**
     * The anchor here may differ from the one given to the constructor, which was used only to get
     * the height.
     */
    public void show(View anchor) {
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        window.dismiss();
    }
    public boolean isShown() {
        return window.isShowing();
    }

    public interface OnDeviceTypeSelectListener {
        void onDeviceTypeSelectListener(int deviceType);
    }
}
