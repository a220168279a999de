/*
 * Builds and shows an alert with the no-network message and a confirm button whose null listener
 * only dismisses it; each showDialog call shows a new dialog.
 */
package com.chinamobile.iot.smartmeter.view.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.chinamobile.iot.smartmeter.R;

/**
 * Tells the user there is no network.
 */
public class NoNetWorkDialog {
    private final Context context;

    public NoNetWorkDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.net_err_no_network)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
