/* Part of the stand-in for the platform's HTTP server (see StubServer): its ManualMeters routes. */
package com.chinamobile.iot.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The meters read by hand (deviceType 1; deviceProperty 1 老化表, 3 填埋表) of data/manual.json
 * ("manualMeters", placed at a spot of data/spots.json, and their "manualReadings"):
 * app/searchDevice lists them (GetManualListRequest), app/deleteRecord removes readings, and
 * app/getMeterRecord and app/addMeterRecord (registered by Readings) list and add readings. The
 * readings in the file are dated "daysAgo" days back (the app asks for the last month up to
 * today), at "time".
 */
class ManualMeters {

    static final int DEVICE_TYPE = 1;
    private static final DateTimeFormatter ENTERED = DateTimeFormatter.ofPattern("yyyy-MM-dd H:mm:ss");

    static void register(final StubServer server) {
        for (JsonElement e : server.store.getAsJsonArray("manualReadings")) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("daysAgo")) {
                String time = LocalDate.now().minusDays(r.remove("daysAgo").getAsLong()) + " " + r.remove("time").getAsString();
                r.addProperty("emmeterDate", time);
                r.addProperty("createTime", time);
            }
        }
        server.route("app/searchDevice", call -> {
            if (Spots.integer(call.body, "deviceType", DEVICE_TYPE) != DEVICE_TYPE) {
                throw new StubServer.ApiError("1701", "不支持的设备类型：" + call.str("deviceType"));
            }
            List<String> orgs = Spots.scope(server, call, call.str("orgId"));
            int property = Spots.integer(call.body, "deviceProperty", -1);
            if (property != -1 && property != 1 && property != 3) {
                throw new StubServer.ApiError("1702", "表类型不存在：" + property);
            }
            String key = call.str("keyWord");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : server.store.getAsJsonArray("manualMeters")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject row = row(server, m);
                if (orgs.contains(m.get("orgId").getAsString())
                        && (property == -1 || property == m.get("deviceProperty").getAsInt())
                        && (Spots.empty(key) || Spots.has(row, "meterNum", key) || Spots.has(row, "meterRecord", key)
                        || Spots.has(row, "address", key) || Spots.has(row, "spotName", key) || Spots.has(row, "orgName", key))) {
                    found.add(row);
                }
            }
            int page = Math.max(1, Spots.integer(call.body, "currentPage", 1));
            JsonObject reply = new JsonObject();
            reply.addProperty("total", found.size());
            reply.add("rows", StubServer.GSON.toJsonTree(Spots.slice(found, page, Spots.size(call.body, "itemsPerPage"))));
            return reply;
        });
        server.route("app/deleteRecord", call -> {
            JsonObject m = meter(server, call);
            List<JsonObject> gone = new ArrayList<>();
            for (String id : call.required("delteList").split(",")) {
                JsonObject reading = null;
                for (JsonObject r : readings(server, m)) {
                    if (r.get("id").getAsString().equals(id.trim())) {
                        reading = r;
                    }
                }
                if (reading == null) {
                    throw new StubServer.ApiError("1707", "抄表记录不存在：" + id);
                }
                gone.add(reading);
            }
            for (JsonObject r : gone) {
                server.store.getAsJsonArray("manualReadings").remove(r);
            }
            return new JsonObject();
        });
    }

    /** GetManualMeterReadingRequest: a manual meter's readings from startTime to endTime, newest first. */
    static JsonObject readings(StubServer server, StubServer.Call call) throws StubServer.ApiError {
        JsonObject m = meter(server, call);
        String from = Spots.empty(call.str("startTime")) ? "" : call.str("startTime");
        String to = Spots.empty(call.str("endTime")) ? "9999" : call.str("endTime");
        List<JsonObject> all = readings(server, m);
        all.sort(Comparator.comparing((JsonObject r) -> r.get("emmeterDate").getAsString()).reversed());
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : all) {
            String day = r.get("emmeterDate").getAsString().substring(0, 10);
            if (day.compareTo(from.substring(0, Math.min(10, from.length()))) >= 0
                    && day.compareTo(to.substring(0, Math.min(10, to.length()))) <= 0) {
                found.add(r);
            }
        }
        JsonObject org = Areas.org(server, m.get("orgId").getAsString());
        JsonObject spot = Meters.spot(server, m);
        JsonArray rows = new JsonArray();
        int page = Math.max(1, Spots.integer(call.body, "currentPage", 1));
        for (JsonObject r : Spots.slice(found, page, Spots.size(call.body, "itemsPerPage"))) {
            JsonObject o = r.deepCopy();
            o.add("meterNum", m.get("meterNum"));
            o.addProperty("deviceType", DEVICE_TYPE);
            o.addProperty("dataExceptionStatus", 1);
            o.add("rate", m.get("rate"));
            o.add("orgId", org.get("orgNo"));
            o.add("companyId", m.get("companyId"));
            o.add("spotId", m.get("spotId"));
            o.add("spotTypeId", spot.get("spotTypeId"));
            o.add("provinceCode", spot.get("provinceId"));
            o.add("cityCode", spot.get("cityId"));
            o.add("areaCode", spot.get("districtId"));
            // the energy since the reading before it
            int at = all.indexOf(r);
            double used = at + 1 < all.size()
                    ? r.get("meterReading").getAsDouble() - all.get(at + 1).get("meterReading").getAsDouble() : 0;
            o.addProperty("dayFreezeElectricity", Math.round(Math.max(0, used) * m.get("rate").getAsDouble()));
            rows.add(o);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("total", found.size());
        reply.add("rows", rows);
        return reply;
    }

    /** AddManualMeterReadingRequest: a reading taken by hand, dated as entered ("2024-05-01 9:05:03"). */
    static JsonObject addReading(StubServer server, StubServer.Call call) throws StubServer.ApiError {
        JsonObject m = meter(server, call);
        double value;
        try {
            value = Double.parseDouble(call.required("meterReading"));
        } catch (NumberFormatException e) {
            value = -1;
        }
        if (value < 0) {
            throw new StubServer.ApiError("1703", "读数格式不正确：" + call.str("meterReading"));
        }
        LocalDateTime date;
        try {
            date = LocalDateTime.parse(call.required("emmeterDate"), ENTERED);
        } catch (DateTimeParseException e) {
            throw new StubServer.ApiError("1704", "抄表日期格式不正确：" + call.str("emmeterDate"));
        }
        if (date.toLocalDate().isBefore(LocalDate.parse(m.get("installDate").getAsString()))) {
            throw new StubServer.ApiError("1705", "抄表日期早于安装日期");
        }
        if (date.toLocalDate().isAfter(LocalDate.now())) {
            throw new StubServer.ApiError("1706", "抄表日期不能晚于今天");
        }
        int next = 1;
        for (JsonObject r : readings(server, m)) {
            String id = r.get("id").getAsString();
            next = Math.max(next, Integer.parseInt(id.substring(id.lastIndexOf('-') + 1)) + 1);
        }
        int user = Integer.parseInt(call.user.get("userId").getAsString().replaceAll("\\D", ""));
        JsonObject r = new JsonObject();
        r.addProperty("id", String.format("r%s-%02d", m.get("id").getAsString(), next));
        r.add("meterNum", m.get("meterNum"));
        r.addProperty("emmeterDate", date.format(Spots.TIME));
        r.addProperty("createTime", LocalDateTime.now().format(Spots.TIME));
        r.addProperty("meterReading", value);
        r.addProperty("createUser", user);
        server.store.getAsJsonArray("manualReadings").add(r);
        return new JsonObject();
    }

    /** The manual meter of the request's meterNum, if the user sees it. */
    private static JsonObject meter(StubServer server, StubServer.Call call) throws StubServer.ApiError {
        String num = call.required("meterNum");
        for (JsonElement e : server.store.getAsJsonArray("manualMeters")) {
            JsonObject m = e.getAsJsonObject();
            if (num.equals(m.get("meterNum").getAsString())) {
                if (!Areas.orgsUnder(server, call.user.get("orgId").getAsString()).contains(m.get("orgId").getAsString())) {
                    throw new StubServer.ApiError("1104", "无权查看该表");
                }
                return m;
            }
        }
        throw new StubServer.ApiError("1101", "表号不存在：" + num);
    }

    private static List<JsonObject> readings(StubServer server, JsonObject m) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.store.getAsJsonArray("manualReadings")) {
            if (e.getAsJsonObject().get("meterNum").equals(m.get("meterNum"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** A manual meter as GetManualListResponse.ManualMeterDetail reads it; its place is its spot's. */
    private static JsonObject row(StubServer server, JsonObject m) {
        JsonObject row = m.deepCopy();
        JsonObject spot = Meters.spot(server, m);
        JsonObject org = Areas.org(server, m.get("orgId").getAsString());
        row.addProperty("deviceType", DEVICE_TYPE);
        row.addProperty("rate", m.get("rate").getAsString());
        row.add("orgId", org.get("orgNo"));
        row.add("orgName", org.get("orgName"));
        row.add("spotName", spot.get("spotName"));
        row.add("spotTypeId", spot.get("spotTypeId"));
        for (JsonElement e : server.store.getAsJsonArray("spotTypes")) {
            if (e.getAsJsonObject().get("spotTypeId").equals(spot.get("spotTypeId"))) {
                row.add("spotTypeName", e.getAsJsonObject().get("spotTypeName"));
                row.add("resourceType", e.getAsJsonObject().get("spotTypeName"));
            }
        }
        row.add("resourceId", spot.get("spotId"));
        row.add("resourceName", spot.get("spotName"));
        row.add("provinceCode", spot.get("provinceId"));
        row.add("cityCode", spot.get("cityId"));
        row.add("areaCode", spot.get("districtId"));
        row.addProperty("province", Areas.name(server, "provinces", Areas.str(spot, "provinceId")));
        row.addProperty("city", Areas.name(server, "cities", Areas.str(spot, "cityId")));
        row.addProperty("area", Areas.name(server, "districts", Areas.str(spot, "districtId")));
        JsonObject status = new JsonObject();
        status.addProperty("alarmCount", 0);
        status.addProperty("workStatus", 1);
        row.add("status", status);
        return row;
    }
}
