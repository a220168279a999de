/*
 * Integer property ids; LoginBinding matches 0 as _all and 2 as viewModel.
 */
package com.chinamobile.iot.smartmeter;

public class BR {
    public static final int _all = 0;

    public static final int ViewModle = 1;

    public static final int viewModel = 2;
}
