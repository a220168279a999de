/*
 * Maps raw meter field values to localized display strings, each static method choosing between
 * two resource strings through the supplied Context.
 */
package com.chinamobile.iot.smartmeter.util;

import android.content.Context;

import com.chinamobile.iot.smartmeter.R;

/**
 * 功能：    设备属性解析
 */
public class Parser {
    /**
     * 煤气表属性 = 1 老化表 ；=3 填埋表
     */
    public static String parseDeviceProperty(Context context, int deviceProperty) {
        if (deviceProperty == 1) {
            return context.getString(R.string.smart_meter_property_1);
        } else {
            return context.getString(R.string.smart_meter_property_3);
        }
    }

    /**
     * 在线状态 true为在线 false为离线
     */
    public static String parseOnOffLine(Context context, boolean onLine) {
        if (onLine) {
            return context.getString(R.string.smart_meter_on_line);
        } else {
            return context.getString(R.string.smart_meter_off_line);
        }
    }

    /**
     * 是否大用量提醒
     * @param isOpen 0 普通大用量 1 高大用量
     */
    public static String parseHighEnergy(Context context, int isOpen) {
        if (isOpen == 1) {
            return context.getString(R.string.smart_meter_high_energy);
        } else {
            return context.getString(R.string.smart_meter_normal_energy);
        }
    }

    /**
     * 读数时间（分钟），整小时时按小时显示。
     */
    public static String parseReadInterval(Context context, int readInterval) {
        // Whole hours are shown in hours and anything else in minutes: 120 passes 2 as the hour
        // argument, while 90 stays as 90 minutes. 0 also counts as whole hours and shows 0 hours.
        if ((readInterval % 60) == 0) {
            return context.getString(R.string.sm_time_hours_str, readInterval / 60);
        } else {
            return context.getString(R.string.sm_time_minutes_str, readInterval);
        }
    }


}
