package com.chinamobile.iot.data.net.response;

import com.chinamobile.iot.data.entity.MotorRoomEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 机房列表
 * The list arrives under "rows" and is null when the server leaves that key out.
 */
public class GetMotorRoomsListResponse extends ApiResponse {

    @SerializedName("rows")
    private List<MotorRoomEntity> motorRooms;

    public List<MotorRoomEntity> getMotorRooms() {
        return motorRooms;
    }

    @Override
    public String toString() {
        return "GetMotorRoomsListResponse{" +
                "motorRooms=" + motorRooms +
                '}';
    }
}
