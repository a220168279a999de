/* Part of the stand-in for the platform's HTTP server (see StubServer): its ResourceLists routes. */
package com.chinamobile.iot.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The spots an install screen picks from, by city and district (GetResourcesListRequest):
 * app/getHotSpot lists the 热点 spots (spotTypeId 5), app/getResourceRoom the 机房 (1), and
 * app/getResourceSpot the other resource spots (基站, 小区, 路灯), from data/spots.json.
 */
class ResourceLists {

    private static final int ROOM = 1;
    private static final int HOT = 5;

    static void register(final StubServer server) {
        server.route("app/getHotSpot", call -> rows(server, call, HOT, (spot, code) -> {
            JsonObject row = new JsonObject();
            row.add("hotId", spot.get("spotId"));
            row.add("hotName", spot.get("spotName"));
            row.add("hotCode", code);
            row.add("hotAddress", spot.get("spotAddress"));
            return place(spot, row);
        }));
        server.route("app/getResourceSpot", call -> rows(server, call, 0, (spot, code) -> {
            JsonObject row = new JsonObject();
            row.add("resourceSpotId", spot.get("spotId"));
            row.add("resourceSpotName", spot.get("spotName"));
            row.add("resourceSpotCode", code);
            row.add("resourceSpotAddress", spot.get("spotAddress"));
            row.addProperty("resourceSpotType", typeName(server, spot.get("spotTypeId").getAsInt()));
            row.addProperty("lifCycleStatus", "在网");
            return place(spot, row);
        }));
        server.route("app/getResourceRoom", call -> rows(server, call, ROOM, (spot, code) -> {
            JsonObject row = new JsonObject();
            row.add("roomId", spot.get("spotId"));
            row.add("roomName", spot.get("spotName"));
            row.add("roomCode", code);
            row.addProperty("roomType", typeName(server, ROOM));
            row.add("roomAddress", spot.get("spotAddress"));
            boolean shared = spot.get("spotProperty").getAsInt() == 1;
            row.addProperty("propertyRights", shared ? "租用" : "自有");
            row.addProperty("roomProperty", shared ? "租用" : "自建");
            row.addProperty("shareProperty", shared ? "共享" : "不共享");
            place(spot, row);
            // MotorRoomEntity reads the coordinates as Strings
            row.addProperty("latitude", spot.get("latitude").getAsString());
            row.addProperty("longitude", spot.get("longitude").getAsString());
            return row;
        }));
    }

    private interface Shape {
        JsonObject row(JsonObject spot, JsonElement code);
    }

    /** The spots of the type (0: any but 机房 and 热点) in the request's city and district. */
    private static JsonObject rows(StubServer server, StubServer.Call call, int type, Shape shape)
            throws StubServer.ApiError {
        String cityId = call.required("cityId");
        if (Areas.find(server, "cities", cityId) == null) {
            throw new StubServer.ApiError("1402", "城市不存在：" + cityId);
        }
        String districtId = call.str("areaId");
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.store.getAsJsonArray("spots")) {
            JsonObject spot = e.getAsJsonObject();
            int spotType = spot.get("spotTypeId").getAsInt();
            if ((type == 0 ? spotType != ROOM && spotType != HOT : spotType == type)
                    && cityId.equals(Areas.str(spot, "cityId"))
                    && (districtId == null || districtId.isEmpty() || districtId.equals(Areas.str(spot, "districtId")))) {
                rows.add(shape.row(spot, spot.get("thirdPartyCode")));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("rows", rows);
        return reply;
    }

    /** The coordinates, and the district and city both as managed and as placed (the same here). */
    private static JsonObject place(JsonObject spot, JsonObject row) {
        row.add("latitude", spot.get("latitude"));
        row.add("longitude", spot.get("longitude"));
        row.add("managerArea", spot.get("districtId"));
        row.add("managerCity", spot.get("cityId"));
        row.add("realArea", spot.get("districtId"));
        row.add("realCity", spot.get("cityId"));
        return row;
    }

    private static String typeName(StubServer server, int type) {
        for (JsonElement e : server.store.getAsJsonArray("spotTypes")) {
            if (e.getAsJsonObject().get("spotTypeId").getAsInt() == type) {
                return e.getAsJsonObject().get("spotTypeName").getAsString();
            }
        }
        return null;
    }
}
