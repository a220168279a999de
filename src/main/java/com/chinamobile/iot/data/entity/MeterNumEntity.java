/*
 * Package-private Gson holder for one meter number from the JSON key meter_num, used as the
 * element type of ResourceInfoEntity.meterSnList.
 */
package com.chinamobile.iot.data.entity;

import com.google.gson.annotations.SerializedName;

class MeterNumEntity {
    @SerializedName("meter_num")
    public String meterSn;
}
