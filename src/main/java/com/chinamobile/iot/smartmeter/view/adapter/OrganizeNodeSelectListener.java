/*
 * Callback that receives the organization node whose row arrow was tapped.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

import com.chinamobile.iot.domain.model.OrganizationInfo;

public interface OrganizeNodeSelectListener {

    public void onNodeSelected(OrganizationInfo node);

}
