/*
 * Gson-mapped reply for the warning menu, binding the JSON "rows" array to a public list of menu
 * entries.
 */
package com.chinamobile.iot.data.net.response;

import com.chinamobile.iot.data.entity.WarnMenuEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetWarnMenuResponse extends ApiResponse {
    @SerializedName("rows")
    public List<WarnMenuEntity> menuEntities;
}
