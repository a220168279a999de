/*
 * Thin static wrappers that show a short toast from either a string resource id or a literal
 * message, using whatever Context the caller passes.
 */
package com.chinamobile.iot.smartmeter.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * 功能：Toast封装
 */
public class ToastHelper {

    public static void show(@NonNull Context context, @StringRes int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(@NonNull Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
