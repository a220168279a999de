/*
 * Callback that receives the sport type a user picks from a list.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

import com.chinamobile.iot.domain.model.SportTypeInfo;

public interface SportsTypeSelectListener {

    void onSportsTypeSelected(SportTypeInfo sportTypeInfo);
}
