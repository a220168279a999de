/* Part of the stand-in for the platform's HTTP server (see StubServer): its Alarms routes. */
package com.chinamobile.iot.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * The meters' alarms of data/alarms.json: "alarmDictionary" (per device type its levels, each
 * with its types: what app/getDectionary answers), "alarmStatus" (1001 未处理, 1002 已处理) and
 * "alarms" (a meter's alarm of one type; its level is the one whose typeList has the type).
 * app/getEmAlarmLists lists the open ones by org, device type, level and type, app/getAllEmAlarm by
 * a keyword, newest first, a page at a time (the app drops a handled alarm from its lists, so they
 * ask for open ones only); emalarm/updateEmAlarmStatus marks one handled.
 */
class Alarms {

    private static final String OPEN = "1001";
    private static final String HANDLED = "1002";

    static void register(final StubServer server) {
        server.route("app/getDectionary", call -> {
            if (!"alarmLevel".equals(call.str("key"))) {
                throw new StubServer.ApiError("1801", "字典不存在：" + call.str("key"));
            }
            JsonArray rows = new JsonArray();
            String level = call.str("levelDictId");
            for (JsonElement e : levels(server, Spots.integer(call.body, "deviceType", -1))) {
                if (Spots.empty(level) || level.equals(Areas.str(e.getAsJsonObject(), "dictId"))) {
                    rows.add(e.deepCopy());
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("rows", rows);
            return reply;
        });
        server.route("app/getEmAlarmLists", call -> {
            String type = call.str("deviceType");
            String level = call.str("levelDictId");
            String kind = call.str("typeDictId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject a : visible(server, call)) {
                if ((all(type) || type.equals(a.get("deviceType").getAsString()))
                        && (all(level) || level.equals(Areas.str(a, "levelDictId")))
                        && (all(kind) || kind.equals(Areas.str(a, "typeDictId")))) {
                    found.add(a);
                }
            }
            return page(call, found);
        });
        server.route("app/getAllEmAlarm", call -> {
            String key = call.required("keyWord");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject a : visible(server, call)) {
                for (String field : new String[]{"alarmId", "meterNum", "spotName", "address", "typeDictName", "levelDictName"}) {
                    if (Spots.has(a, field, key)) {
                        found.add(a);
                        break;
                    }
                }
            }
            return page(call, found);
        });
        server.route("emalarm/updateEmAlarmStatus", call -> {
            String[] ids = call.required("alarmIds").split(",");
            String[] nums = Spots.empty(call.str("meterNums")) ? new String[0] : call.str("meterNums").split(",");
            List<JsonObject> alarms = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                JsonObject alarm = null;
                for (JsonElement e : server.store.getAsJsonArray("alarms")) {
                    if (ids[i].trim().equals(Areas.str(e.getAsJsonObject(), "alarmId"))) {
                        alarm = e.getAsJsonObject();
                    }
                }
                if (alarm == null) {
                    throw new StubServer.ApiError("1802", "告警不存在：" + ids[i]);
                }
                Readings.meter(server, call, alarm.get("meterNum").getAsString());
                if (i < nums.length && !nums[i].trim().equals(alarm.get("meterNum").getAsString())) {
                    throw new StubServer.ApiError("1803", "告警与表号不符：" + ids[i]);
                }
                if (!OPEN.equals(Areas.str(alarm, "statusDictId"))) {
                    throw new StubServer.ApiError("1804", "告警已处理：" + ids[i]);
                }
                alarms.add(alarm);
            }
            String by = call.required("curUserLoginName");
            for (JsonObject alarm : alarms) {
                alarm.addProperty("statusDictId", HANDLED);
                alarm.addProperty("updateDate", LocalDateTime.now().format(Spots.TIME));
                alarm.addProperty("handledBy", by);
            }
            return new JsonObject();
        });
    }

    private static boolean all(String filter) {
        return Spots.empty(filter) || filter.equals("-1");
    }

    /** The levels of a device type's dictionary, each with its typeList. */
    private static JsonArray levels(StubServer server, int deviceType) throws StubServer.ApiError {
        for (JsonElement e : server.store.getAsJsonArray("alarmDictionary")) {
            if (e.getAsJsonObject().get("deviceType").getAsInt() == deviceType) {
                return e.getAsJsonObject().getAsJsonArray("levels");
            }
        }
        throw new StubServer.ApiError("1805", "该设备类型没有告警字典：" + deviceType);
    }

    /** The open alarms of the meters of the request's org (and below), as WarnEntity reads them, newest first. */
    private static List<JsonObject> visible(StubServer server, StubServer.Call call) throws StubServer.ApiError {
        List<String> orgs = Spots.scope(server, call, call.str("orgId"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.store.getAsJsonArray("alarms")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject m = Meters.byNumber(server, a.get("meterNum").getAsString(), -1);
            if (m != null && Meters.installed(m) && orgs.contains(m.get("orgId").getAsString())
                    && OPEN.equals(Areas.str(a, "statusDictId"))) {
                list.add(row(server, a, m));
            }
        }
        list.sort((x, y) -> y.get("createDate").getAsString().compareTo(x.get("createDate").getAsString()));
        return list;
    }

    private static JsonObject row(StubServer server, JsonObject a, JsonObject m) throws StubServer.ApiError {
        JsonObject row = a.deepCopy();
        row.remove("handledBy");
        row.add("deviceType", m.get("deviceType"));
        row.add("area", Spots.area(server, m));
        row.add("spotId", m.get("spotId"));
        row.add("spotName", Meters.spot(server, m).get("spotName"));
        row.add("address", m.get("address"));
        for (JsonElement e : levels(server, m.get("deviceType").getAsInt())) {
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("typeList")) {
                if (t.getAsJsonObject().get("dictId").equals(a.get("typeDictId"))) {
                    row.add("levelDictId", e.getAsJsonObject().get("dictId"));
                    row.add("levelDictName", e.getAsJsonObject().get("dictName"));
                    row.add("typeDictName", t.getAsJsonObject().get("dictName"));
                }
            }
        }
        for (JsonElement e : server.store.getAsJsonArray("alarmStatus")) {
            if (e.getAsJsonObject().get("dictId").equals(a.get("statusDictId"))) {
                row.add("statusDictName", e.getAsJsonObject().get("dictName"));
            }
        }
        // only open alarms are listed, and each may be handled
        row.addProperty("allowModifyStatus", 1);
        return row;
    }

    /** One page (startIndex is the 1-based page, itemsPerPage 10 when absent) with PageEntity paging. */
    private static JsonObject page(StubServer.Call call, List<JsonObject> found) throws StubServer.ApiError {
        int page = Math.max(1, Spots.integer(call.body, "startIndex", 1));
        int size = Spots.size(call.body, "itemsPerPage");
        JsonObject reply = new JsonObject();
        reply.add("rows", StubServer.GSON.toJsonTree(Spots.slice(found, page, size)));
        reply.add("page", Spots.page(found.size(), page, size));
        return reply;
    }
}
