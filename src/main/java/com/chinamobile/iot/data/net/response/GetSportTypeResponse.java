/*
 * Gson-mapped reply for sport types, binding the JSON "rows" array to a list of SportTypeEntity.
 * It is read and written only through getRows and setRows, and toString prints that list.
 */
package com.chinamobile.iot.data.net.response;

import com.chinamobile.iot.data.entity.SportTypeEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSportTypeResponse extends ApiResponse {

    @SerializedName("rows")
    private List<SportTypeEntity> rows;

    public List<SportTypeEntity> getRows() {
        return rows;
    }

    public void setRows(List<SportTypeEntity> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        return "GetSportTypeResponse{" +
                "rows=" + rows +
                '}';
    }
}
