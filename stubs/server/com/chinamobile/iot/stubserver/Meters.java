/* Part of the stand-in for the platform's HTTP server (see StubServer): its Meters routes. */
package com.chinamobile.iot.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The meters (data/meters.json, "meters"): the map and the lists, the type and detail look-ups,
 * the checks before an install, install, edit, enable/disable and photo removal. deviceType 0 is
 * a smart meter, 2 an image meter (its module is known by "imeterNum", the meter it reads by
 * "meterNum"), 3 a DC module (one free meter of type 1 has no install screen in the app). A meter
 * with "installed": false is free to install. A user sees the installed meters of its org and of
 * the orgs below it.
 */
class Meters {

    static void register(final StubServer server) {
        // One path, three requests: a keyWord searches, mapLevel 3 (GetSmartMeterListRequest's
        // default) lists the meters for the map pins, mapLevel 0/1/2 counts them per
        // province/city/district (GetMeterCountByAreaRequest).
        server.route("app/getDevicebyUserId", call -> {
            JsonArray rows = new JsonArray();
            if (call.body.has("keyWord")) {
                String key = call.required("keyWord");
                for (JsonObject m : visible(server, call, false)) {
                    if (contains(m, "meterNum", key) || contains(m, "imeterNum", key) || contains(m, "address", key)
                            || contains(spot(server, m), "spotName", key)) {
                        rows.add(row(server, m));
                    }
                }
            } else if (integer(call.body, "mapLevel", 3) == 3) {
                for (JsonObject m : visible(server, call, true)) {
                    rows.add(row(server, m));
                }
            } else {
                int level = integer(call.body, "mapLevel", 3);
                String idKey = level == 0 ? "provinceId" : level == 1 ? "cityId" : "districtId";
                String placeKey = level == 0 ? "provinces" : level == 1 ? "cities" : "districts";
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (JsonObject m : visible(server, call, true)) {
                    counts.merge(Areas.str(m, idKey), 1, Integer::sum);
                }
                for (Map.Entry<String, Integer> e : counts.entrySet()) {
                    JsonObject place = Areas.find(server, placeKey, e.getKey());
                    JsonObject count = new JsonObject();
                    count.addProperty("placeName", place.get("name").getAsString());
                    count.addProperty("meterCount", e.getValue());
                    count.add("latitude", place.get("lat"));
                    count.add("longitude", place.get("lng"));
                    rows.add(count);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("rows", rows);
            return reply;
        });
        // queryType 0: a query, the meter must be installed (and seen by the user);
        // otherwise an install, the meter must be free.
        server.route("app/getDeviceType", call -> {
            String num = call.required("meterNum");
            JsonObject m = byNumber(server, num, -1);
            if (m == null) {
                throw new StubServer.ApiError("1101", "表号不存在：" + num);
            }
            if (integer(call.body, "queryType", 0) == 0) {
                seen(server, call, m);
            } else if (installed(m)) {
                throw new StubServer.ApiError("1103", "该表已安装：" + num);
            }
            JsonObject reply = new JsonObject();
            reply.add("deviceType", m.get("deviceType"));
            return reply;
        });
        server.route("app/searchSingleDevice", call -> {
            String num = call.required("meterNum");
            JsonObject m = byNumber(server, num, integer(call.body, "deviceType", 0));
            if (m == null) {
                throw new StubServer.ApiError("1101", "表号不存在：" + num);
            }
            seen(server, call, m);
            JsonObject reply = new JsonObject();
            reply.add("rows", detail(server, m));
            return reply;
        });

        server.route("app/checkMeterNum", call -> {
            free(server, call.required("meterNum"), 0);
            return new JsonObject();
        });
        server.route("app/checkDirectCurrentMeterNum", call -> {
            free(server, call.required("meterNum"), 3);
            return new JsonObject();
        });
        server.route("app/checkImgDeviceForAppAdd", call -> {
            free(server, call.required("imeterNum"), 2);
            return new JsonObject();
        });
        // As above, but the module may already be on the meter of the given id, and the given
        // meter number must not be another meter's.
        server.route("app/checkImgDevice", call -> {
            String num = call.required("imeterNum");
            JsonObject m = byNumber(server, num, 2);
            if (m == null) {
                throw new StubServer.ApiError("1101", "表号不存在：" + num);
            }
            String id = call.str("id");
            if (installed(m) && !m.get("id").getAsString().equals(id)) {
                throw new StubServer.ApiError("1103", "该表已安装：" + num);
            }
            String meterNum = call.str("meterNum");
            JsonObject other = meterNum == null ? null : byNumber(server, meterNum, -1);
            if (other != null && installed(other) && !other.get("id").getAsString().equals(id)) {
                throw new StubServer.ApiError("1107", "表号已被其他仪表使用：" + meterNum);
            }
            return new JsonObject();
        });

        server.route("app/addIntelligentDevice", call -> install(server, call, 0));
        server.route("app/addImgDevice", call -> install(server, call, 2));
        server.route("app/addDirectCurrentDevice", call -> install(server, call, 3));
        server.route("app/editDevice", call -> edit(server, call, 0));
        server.route("app/editImgDevice", call -> edit(server, call, 2));
        server.route("app/editDirectCurrentDevice", call -> edit(server, call, 3));

        server.route("app/updateDeviceEnabledStatus", call -> {
            JsonObject m = installedMeter(server, call);
            int status = integer(call.body, "enableStatus", 0);
            m.addProperty("enableStatus", status);
            m.addProperty("enableStopTime", status == 0 ? now() : null);
            return new JsonObject();
        });
        // fileIdList holds photo URLs; those on the meter are taken off it, others are ignored
        // (the app resends earlier ones).
        server.route("app/deleteImg", call -> {
            JsonObject m = installedMeter(server, call);
            JsonArray files = call.body.has("fileIdList") ? call.body.getAsJsonArray("fileIdList") : new JsonArray();
            JsonArray photos = m.has("listImg") ? m.getAsJsonArray("listImg") : new JsonArray();
            for (JsonElement file : files) {
                photos.remove(new JsonPrimitive(relative(server, Areas.str(file.getAsJsonObject(), "fileId"))));
            }
            m.add("listImg", photos);
            return new JsonObject();
        });
    }

    /** A meter by its meterNum or, for an image meter, its module's imeterNum; type -1 is any. */
    static JsonObject byNumber(StubServer server, String num, int type) {
        for (JsonElement e : server.store.getAsJsonArray("meters")) {
            JsonObject m = e.getAsJsonObject();
            if ((type < 0 || m.get("deviceType").getAsInt() == type)
                    && (num.equals(Areas.str(m, "meterNum")) || num.equals(Areas.str(m, "imeterNum")))) {
                return m;
            }
        }
        return null;
    }

    static boolean installed(JsonObject m) {
        return m.get("installed").getAsBoolean();
    }

    /** The spot of an installed meter (data/spots.json), or an empty object. */
    static JsonObject spot(StubServer server, JsonObject m) {
        return spot(server, Areas.str(m, "spotId"));
    }

    /** A spot by its spotId, or an empty object. */
    static JsonObject spot(StubServer server, String spotId) {
        for (JsonElement e : server.store.getAsJsonArray("spots")) {
            if (e.getAsJsonObject().get("spotId").getAsString().equals(spotId)) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** A photo URL as the meters keep it: relative to the server's base ("photos/..."). */
    static String relative(StubServer server, String url) {
        return url != null && url.startsWith(server.baseUrl()) ? url.substring(server.baseUrl().length()) : url;
    }

    /** The installed meters the user sees, within the request's province/city/district and map bounds. */
    private static List<JsonObject> visible(StubServer server, StubServer.Call call, boolean bounded) {
        List<String> orgs = Areas.orgsUnder(server, call.user.get("orgId").getAsString());
        double lat1 = number(call.body, "mLat"), lng1 = number(call.body, "mLng");
        double lat2 = number(call.body, "vLat"), lng2 = number(call.body, "vLng");
        bounded = bounded && (lat1 != 0 || lng1 != 0 || lat2 != 0 || lng2 != 0);
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : server.store.getAsJsonArray("meters")) {
            JsonObject m = e.getAsJsonObject();
            if (!installed(m) || !orgs.contains(m.get("orgId").getAsString())
                    || !same(call, "provinceId", m) || !same(call, "cityId", m) || !same(call, "areaId", m)) {
                continue;
            }
            double lat = m.get("latitude").getAsDouble(), lng = m.get("longitude").getAsDouble();
            if (bounded && (lat < Math.min(lat1, lat2) || lat > Math.max(lat1, lat2)
                    || lng < Math.min(lng1, lng2) || lng > Math.max(lng1, lng2))) {
                continue;
            }
            result.add(m);
        }
        return result;
    }

    private static boolean same(StubServer.Call call, String key, JsonObject m) {
        String wanted = call.str(key);
        return wanted == null || wanted.isEmpty()
                || wanted.equals(Areas.str(m, key.equals("areaId") ? "districtId" : key));
    }

    /** Refuses a meter that is not installed or that the user does not see. */
    private static void seen(StubServer server, StubServer.Call call, JsonObject m) throws StubServer.ApiError {
        if (!installed(m)) {
            throw new StubServer.ApiError("1102", "该表尚未安装");
        }
        if (!Areas.orgsUnder(server, call.user.get("orgId").getAsString()).contains(m.get("orgId").getAsString())) {
            throw new StubServer.ApiError("1104", "无权查看该表");
        }
    }

    private static JsonObject installedMeter(StubServer server, StubServer.Call call) throws StubServer.ApiError {
        String num = call.required("meterNum");
        JsonObject m = byNumber(server, num, -1);
        if (m == null) {
            throw new StubServer.ApiError("1101", "表号不存在：" + num);
        }
        seen(server, call, m);
        return m;
    }

    private static JsonObject free(StubServer server, String num, int type) throws StubServer.ApiError {
        JsonObject m = byNumber(server, num, type);
        if (m == null) {
            JsonObject other = byNumber(server, num, -1);
            throw other == null ? new StubServer.ApiError("1101", "表号不存在：" + num)
                    : new StubServer.ApiError("1106", "表号与仪表类型不符：" + num);
        }
        if (installed(m)) {
            throw new StubServer.ApiError("1103", "该表已安装：" + num);
        }
        return m;
    }

    /** A free meter becomes installed at the request's spot, with its fields. */
    private static JsonObject install(StubServer server, StubServer.Call call, int type) throws StubServer.ApiError {
        JsonObject m = free(server, call.required(type == 2 ? "imeterNum" : "meterNum"), type);
        String meterNum = call.required("meterNum");
        call.required("spotId");
        apply(server, call, m);
        JsonObject spot = spot(server, m);
        for (String[] keys : new String[][]{{"orgId", "orgId"}, {"provinceId", "provinceId"}, {"cityId", "cityId"},
                {"districtId", "districtId"}, {"address", "spotAddress"}, {"latitude", "latitude"}, {"longitude", "longitude"}}) {
            if (!m.has(keys[0]) || m.get(keys[0]).isJsonNull() || keys[0].equals("orgId") && !call.body.has("orgId")) {
                m.add(keys[0], spot.get(keys[1]));
            }
        }
        m.addProperty("meterNum", meterNum);
        m.addProperty("installed", true);
        m.addProperty("installDate", now());
        m.addProperty("workStatus", 1);
        m.addProperty("meterReadingFlag", 0);
        m.addProperty("enableStatus", 1);
        m.add("enableStopTime", null);
        m.addProperty("signalLevel", "20");
        if (!m.has("recentReading")) {
            m.addProperty("recentReading", type == 3 ? "0;0;0" : "0");
        }
        if (!m.has("readingInterval")) {
            m.addProperty("readingInterval", 60);
        }
        if (!m.has("rate")) {
            m.addProperty("rate", 1.0);
        }
        m.add("listImg", photos(server, call));
        return new JsonObject();
    }

    private static JsonObject edit(StubServer server, StubServer.Call call, int type) throws StubServer.ApiError {
        JsonObject m = null;
        String id = call.str("id");
        for (JsonElement e : server.store.getAsJsonArray("meters")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                m = e.getAsJsonObject();
            }
        }
        if (m == null && call.str("meterNum") != null) {
            m = byNumber(server, call.str("meterNum"), type);
        }
        if (m == null) {
            throw new StubServer.ApiError("1101", "仪表不存在：" + (id != null ? id : call.str("meterNum")));
        }
        if (m.get("deviceType").getAsInt() != type) {
            throw new StubServer.ApiError("1106", "表号与仪表类型不符：" + Areas.str(m, "meterNum"));
        }
        seen(server, call, m);
        apply(server, call, m);
        if (type == 2 && call.str("meterNum") != null) {
            m.addProperty("meterNum", call.str("meterNum"));
        }
        if (call.body.has("enableStatus")) {
            int status = call.body.get("enableStatus").getAsInt();
            if (status != m.get("enableStatus").getAsInt()) {
                m.addProperty("enableStopTime", status == 0 ? now() : null);
            }
            m.addProperty("enableStatus", status);
        }
        m.add("listImg", photos(server, call));
        return new JsonObject();
    }

    /** Copies the request's install fields onto the meter; fields left out keep their value. */
    private static void apply(StubServer server, StubServer.Call call, JsonObject m) throws StubServer.ApiError {
        String spotId = call.str("spotId");
        if (spotId != null && spot(server, spotId).size() == 0) {
            throw new StubServer.ApiError("1301", "资源点不存在：" + spotId);
        }
        String orgId = call.str("orgId");
        JsonObject org = Areas.org(server, orgId);
        if (orgId != null && org == null) {
            throw new StubServer.ApiError("1201", "组织不存在：" + orgId);
        }
        if (spotId != null) {
            m.addProperty("spotId", spotId);
        }
        if (org != null) {
            m.add("orgId", org.get("id"));
        }
        for (String[] keys : new String[][]{{"provinceId", "provinceId"}, {"cityId", "cityId"}, {"areaId", "districtId"},
                {"address", "address"}, {"latitude", "latitude"}, {"longitude", "longitude"}, {"rate", "rate"},
                {"readingInterval", "readingInterval"}, {"imeterNum", "imeterNum"}, {"deviceProperty", "deviceProperty"},
                {"hallRange", "hallRange"}, {"hallRange2", "hallRange2"}, {"hallRange3", "hallRange3"}}) {
            JsonElement value = call.body.get(keys[0]);
            if (value != null && !value.isJsonNull() && !value.getAsString().isEmpty()) {
                m.add(keys[1], value);
            }
        }
    }

    private static JsonArray photos(StubServer server, StubServer.Call call) {
        JsonArray photos = new JsonArray();
        if (call.body.has("listImg")) {
            for (JsonElement url : call.body.getAsJsonArray("listImg")) {
                photos.add(relative(server, url.getAsString()));
            }
        }
        return photos;
    }

    /** A meter as SmartMeterEntity reads it (a map pin or a search result). */
    private static JsonObject row(StubServer server, JsonObject m) {
        JsonObject row = new JsonObject();
        row.add("deviceType", m.get("deviceType"));
        row.add("meterNum", m.get("meterNum"));
        row.add("resourceSpotName", spot(server, m).get("spotName"));
        row.add("workStatus", m.get("workStatus"));
        row.add("latitude", m.get("latitude"));
        row.add("longitude", m.get("longitude"));
        row.add("install", m.get("address"));
        row.add("readingInterval", m.get("readingInterval"));
        row.add("meterReading", m.get("recentReading"));
        row.add("meterReadingFlag", m.get("meterReadingFlag"));
        return row;
    }

    /** A meter as SmartMeterDetailEntity reads it, photos as URLs on this server. */
    private static JsonObject detail(StubServer server, JsonObject m) {
        JsonObject d = m.deepCopy();
        for (String key : new String[]{"installed", "provinceId", "cityId", "districtId", "listImg"}) {
            d.remove(key);
        }
        JsonObject spot = spot(server, m);
        d.add("spotName", spot.get("spotName"));
        d.add("spotTypeId", spot.get("spotTypeId"));
        d.add("provinceCode", m.get("provinceId"));
        d.addProperty("province", Areas.name(server, "provinces", Areas.str(m, "provinceId")));
        JsonObject province = Areas.find(server, "provinces", Areas.str(m, "provinceId"));
        d.add("provinceParent", province == null ? null : province.get("parent"));
        d.add("cityCode", m.get("cityId"));
        d.addProperty("city", Areas.name(server, "cities", Areas.str(m, "cityId")));
        d.add("areaCode", m.get("districtId"));
        d.addProperty("area", Areas.name(server, "districts", Areas.str(m, "districtId")));
        d.add("createTime", m.get("installDate"));
        JsonArray photos = new JsonArray();
        if (m.has("listImg")) {
            for (JsonElement photo : m.getAsJsonArray("listImg")) {
                String url = photo.getAsString();
                photos.add(url.startsWith("http") ? url : server.baseUrl() + url);
            }
        }
        d.add("listImg", photos);
        return d;
    }

    private static boolean contains(JsonObject o, String key, String part) {
        String value = Areas.str(o, key);
        return value != null && value.contains(part);
    }

    private static int integer(JsonObject o, String key, int absent) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? absent : e.getAsInt();
    }

    private static double number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
