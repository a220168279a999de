/*
 * Turns a failure from a network or API call into a text for the user, using one fixed order of
 * type checks in both methods. handleException shows that text as a short toast, while getErrMsg
 * returns it for the caller to display. Both read strings through the Context given to the
 * constructor, so that context must be able to show toasts and resolve resources whenever either
 * method runs.
 */
package com.chinamobile.iot.smartmeter.util;

import android.content.Context;
import android.widget.Toast;

import com.chinamobile.iot.data.exception.ApiErrException;
import com.chinamobile.iot.smartmeter.R;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 功能：处理异常
 */
public class ExceptionHandler {

    /**
     * Used both to show toasts and to resolve string resources; set once by the constructor.
     */
    private Context context;

    public ExceptionHandler(Context context) {
        this.context = context;
    }

    /**
     * 处理异常
     *
     * @param throwable 异常
     * @return 是否处理
     */
    public boolean handleException(Throwable throwable) {
        // Null is the only input reported as unhandled; every other throwable gets a toast and a
        // true result.
        if (throwable == null) {
            return false;
        }

        if (throwable instanceof ApiErrException) {
            ApiErrException apiErrException = (ApiErrException) throwable;
            // Error code "0003" gets a local resource string; any other API error shows the
            // server's own message unchanged.
            if (apiErrException.getErrCode().equals("0003")) {
                Toast.makeText(context, R.string.token_invalid_relogin, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, apiErrException.getErrMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (throwable instanceof SocketTimeoutException) {
            Toast.makeText(context, R.string.err_time_out, Toast.LENGTH_SHORT).show();
        } else if (throwable instanceof ConnectException) {
            Toast.makeText(context, R.string.err_connect_exception, Toast.LENGTH_SHORT).show();
        } else if (throwable instanceof UnknownHostException) {
            Toast.makeText(context, R.string.net_err_no_network, Toast.LENGTH_SHORT).show();
        } else if (throwable instanceof HttpException) {
            Toast.makeText(context, R.string.server_internal_error, Toast.LENGTH_SHORT).show();
        } else if (throwable instanceof SocketException) {
            // ConnectException is itself a SocketException, so it is caught by the earlier branch;
            // both branches show the same connect-error text.
            Toast.makeText(context, R.string.err_connect_exception, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, R.string.err_unknown_err, Toast.LENGTH_SHORT).show();
        }

        return true;
    }

    /**
     * Mirrors handleException branch for branch; a null throwable matches no instanceof test and
     * yields the unknown-error string.
     */
    public String getErrMsg(Throwable throwable) {
        if (throwable instanceof ApiErrException) {
            ApiErrException apiErrException = (ApiErrException) throwable;
            if (apiErrException.getErrCode().equals("0003")) {
                return context.getString(R.string.token_invalid_relogin);
            } else {
                return apiErrException.getErrMsg();
            }
        } else if (throwable instanceof SocketTimeoutException) {
            return context.getString(R.string.err_time_out);
        } else if (throwable instanceof ConnectException) {
            return context.getString(R.string.err_connect_exception);
        } else if (throwable instanceof UnknownHostException) {
            return context.getString(R.string.net_err_no_network);
        } else if (throwable instanceof HttpException) {
            return context.getString(R.string.server_internal_error);
        } else if (throwable instanceof SocketException) {
            return context.getString(R.string.err_connect_exception);
        } else {
            return context.getString(R.string.err_unknown_err);
        }
    }
}
