/*
 * Generic callback receiving a clicked port of any ResPort subtype.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

import com.chinamobile.iot.domain.model.ResPort;

/**
 * Function: 资源端口点击事件
 */

public interface OnResourcePortItemClickListener<T extends ResPort> {
    void onClickResourcePort(T port);
}
