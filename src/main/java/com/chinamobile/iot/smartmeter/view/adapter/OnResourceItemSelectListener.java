/*
 * Callback reporting a selected item together with its index.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

/**
 * Function: 资源选择项
 */

interface OnResourceItemSelectListener {
    void onResourceItemSelect(int index, Object item);
}
