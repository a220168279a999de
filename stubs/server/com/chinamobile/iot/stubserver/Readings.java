/* Part of the stand-in for the platform's HTTP server (see StubServer): its Readings routes. */
package com.chinamobile.iot.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The readings of the installed meters. app/getMeterRecord serves three requests: a body with
 * dayFreezeOrAll (GetNowPowerRequest) gets the readings of the day "times", deviceType 1
 * (GetManualMeterReadingRequest) a manual meter's readings (ManualMeters), any other
 * (GetDayElectricQuantifyListRequest) the daily frozen values from startTime to endTime; newest
 * first, with "total". app/addMeterRecord: a body with dataExceptionStatus
 * (ModifyDayElectricQuantifyRequest) corrects a daily value, any other adds a manual reading.
 * app/updateThisPageInfo asks the meter for a reading now: type 1 adds a now-power reading,
 * type 0 makes it today's frozen value.
 * The app asks for the last month up to today, so the readings are made at start from the plans
 * of data/readings.json ("readingPlans": daily use per loop, abnormal and corrected days counted
 * back from the last day read), counted back from the meter's recentReading: "dayFreezes" (00:00
 * of each day, "readingDays" back) and "nowPowers" (each reading interval, "nowPowerDays" back).
 * A DC module's row holds its three loops (meterReading, meterReading2, meterReading3) with a
 * dataExceptionStatus each: 1 normal, 0 abnormal (read as 0), 2 corrected (5 on an image meter).
 */
class Readings {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    static void register(final StubServer server) {
        generate(server);
        server.route("app/getMeterRecord", call -> {
            if (call.body.has("dayFreezeOrAll")) {
                return list(server, call, "nowPowers", call.str("times"), call.str("times"));
            }
            if (Spots.integer(call.body, "deviceType", 0) == ManualMeters.DEVICE_TYPE) {
                return ManualMeters.readings(server, call);
            }
            return list(server, call, "dayFreezes", call.str("startTime"), call.str("endTime"));
        });
        server.route("app/addMeterRecord", call -> call.body.has("dataExceptionStatus")
                ? modify(server, call) : ManualMeters.addReading(server, call));
        server.route("app/updateThisPageInfo", call -> {
            int type = Spots.integer(call.body, "type", -1);
            if (type != 0 && type != 1) {
                throw new StubServer.ApiError("1601", "未知的召测类型：" + type);
            }
            JsonArray rows = call.body.has("rows") ? call.body.getAsJsonArray("rows") : new JsonArray();
            if (rows.size() == 0) {
                throw new StubServer.ApiError("0001", "缺少参数：rows");
            }
            for (JsonElement e : rows) {
                JsonObject m = meter(server, call, Areas.str(e.getAsJsonObject(), "meterNum"));
                if (m.get("enableStatus").getAsInt() == 0) {
                    throw new StubServer.ApiError("1602", "设备已停用，无法召测");
                }
                if (m.get("workStatus").getAsInt() == 0) {
                    throw new StubServer.ApiError("1603", "设备离线，无法召测");
                }
                read(server, m, type);
            }
            return new JsonObject();
        });
    }

    /** An installed meter the user sees, by its number. */
    static JsonObject meter(StubServer server, StubServer.Call call, String num) throws StubServer.ApiError {
        if (Spots.empty(num)) {
            throw new StubServer.ApiError("0001", "缺少参数：meterNum");
        }
        JsonObject m = Meters.byNumber(server, num, -1);
        if (m == null) {
            throw new StubServer.ApiError("1101", "表号不存在：" + num);
        }
        if (!Meters.installed(m)) {
            throw new StubServer.ApiError("1102", "该表尚未安装");
        }
        if (!Areas.orgsUnder(server, call.user.get("orgId").getAsString()).contains(m.get("orgId").getAsString())) {
            throw new StubServer.ApiError("1104", "无权查看该表");
        }
        return m;
    }

    private static JsonObject list(StubServer server, StubServer.Call call, String key, String from, String to)
            throws StubServer.ApiError {
        JsonObject m = meter(server, call, call.str("meterNum"));
        from = Spots.empty(from) ? "" : from.substring(0, Math.min(10, from.length()));
        to = Spots.empty(to) ? "9999" : to.substring(0, Math.min(10, to.length()));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : rows(server, key, m)) {
            String day = r.get("emmeterDate").getAsString().substring(0, 10);
            if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                found.add(r);
            }
        }
        found.sort((a, b) -> b.get("emmeterDate").getAsString().compareTo(a.get("emmeterDate").getAsString()));
        int page = Math.max(1, Spots.integer(call.body, "currentPage", 1));
        JsonArray rows = new JsonArray();
        for (JsonObject r : Spots.slice(found, page, Spots.size(call.body, "itemsPerPage"))) {
            rows.add(out(server, m, r));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("total", found.size());
        reply.add("rows", rows);
        return reply;
    }

    /** A reading as DayElectricQuantifyEntity reads it, with its meter's fields. */
    private static JsonObject out(StubServer server, JsonObject m, JsonObject r) {
        JsonObject o = r.deepCopy();
        o.remove("meterId");
        for (String[] keys : new String[][]{{"meterNum", "meterNum"}, {"deviceType", "deviceType"}, {"deviceId", "deviceId"},
                {"rate", "rate"}, {"orgId", "orgId"}, {"provinceCode", "provinceId"}, {"cityCode", "cityId"},
                {"areaCode", "districtId"}, {"spotId", "spotId"}, {"installDate", "installDate"}, {"enableStatus", "enableStatus"}}) {
            o.add(keys[0], m.get(keys[1]));
        }
        o.add("spotTypeId", Meters.spot(server, m).get("spotTypeId"));
        o.addProperty("displayHiddenStatus", 0);
        o.addProperty("meterReadingComputed", round(r.get("meterReading").getAsDouble() * rate(m)));
        if (o.has("readingImgPath")) {
            o.addProperty("readingImgPath", server.baseUrl() + r.get("readingImgPath").getAsString());
        }
        if (r.get("emmeterDate").getAsString().length() == 10) {
            LocalDate day = LocalDate.parse(r.get("emmeterDate").getAsString(), DAY);
            o.addProperty("dayFreezeElectricity", Math.round(used(server, m, day.minusDays(1), day)));
        }
        return o;
    }

    /** A meter's rows of "dayFreezes" or "nowPowers" (kept by the meter's id: its number may change). */
    private static List<JsonObject> rows(StubServer server, String key, JsonObject m) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.store.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get("meterId").equals(m.get("id"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    private static JsonObject frozen(StubServer server, JsonObject m, String day) {
        for (JsonObject r : rows(server, "dayFreezes", m)) {
            if (r.get("emmeterDate").getAsString().equals(day)) {
                return r;
            }
        }
        return null;
    }

    /**
     * The energy a meter used from one day's frozen value to another's, all loops, times its rate;
     * 0 when either is missing or abnormal.
     */
    static double used(StubServer server, JsonObject m, LocalDate from, LocalDate to) {
        JsonObject a = frozen(server, m, from.format(DAY));
        JsonObject b = frozen(server, m, to.format(DAY));
        double sum = 0;
        for (int loop = 1; a != null && b != null && a.has(key(loop)); loop++) {
            if (a.get(status(loop)).getAsInt() == 0 || b.get(status(loop)).getAsInt() == 0) {
                return 0;
            }
            sum += b.get(key(loop)).getAsDouble() - a.get(key(loop)).getAsDouble();
        }
        return Math.max(0, sum * rate(m));
    }

    /** ModifyDayElectricQuantifyRequest: one day's value (of the loop, on a DC module) is corrected. */
    private static JsonObject modify(StubServer server, StubServer.Call call) throws StubServer.ApiError {
        JsonObject m = meter(server, call, call.str("meterNum"));
        JsonObject row = null;
        for (JsonObject r : rows(server, "dayFreezes", m)) {
            if (call.str("id") != null ? call.str("id").equals(Areas.str(r, "id"))
                    : Spots.has(call.body, "emmeterDate", r.get("emmeterDate").getAsString())) {
                row = r;
            }
        }
        if (row == null) {
            throw new StubServer.ApiError("1604", "该日冻结数据不存在：" + call.str("emmeterDate"));
        }
        int type = m.get("deviceType").getAsInt();
        // as the app sends it: loops 2 and 3 by their keys, any other as the first
        int loop = type == 3 ? Spots.integer(call.body, "loop", 1) : 1;
        loop = loop == 2 || loop == 3 ? loop : 1;
        double value;
        try {
            value = Double.parseDouble(call.required(key(loop)));
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError("1606", "读数格式不正确：" + call.str(key(loop)));
        }
        if (value < 0) {
            throw new StubServer.ApiError("1606", "读数格式不正确：" + call.str(key(loop)));
        }
        if (type == 2 && value != Math.floor(value)) {
            throw new StubServer.ApiError("1607", "图像识别表读数须为整数");
        }
        row.addProperty(key(loop), value);
        row.addProperty(status(loop), type == 2 ? 5 : 2);
        row.addProperty("updateTime", LocalDateTime.now().format(Spots.TIME));
        row.add("updateUser", call.user.get("userId"));
        return new JsonObject();
    }

    /** The meter is read now: its reading grows by its daily use since the last one it sent. */
    private static void read(StubServer server, JsonObject m, int type) {
        LocalDateTime now = LocalDateTime.now().withNano(0);
        LocalDateTime since = null;
        for (String key : new String[]{"dayFreezes", "nowPowers"}) {
            for (JsonObject r : rows(server, key, m)) {
                LocalDateTime t = LocalDateTime.parse(r.get("onenetDate").getAsString(), Spots.TIME);
                if (since == null || t.isAfter(since)) {
                    since = t;
                }
            }
        }
        JsonArray use = plan(server, m).getAsJsonArray("dailyUse");
        double[] value = values(m, use.size());
        long minutes = since == null ? 0 : Math.max(0, Duration.between(since, now).toMinutes());
        StringBuilder recent = new StringBuilder();
        for (int i = 0; i < value.length; i++) {
            value[i] = round(value[i] + use.get(i).getAsDouble() * minutes / 1440);
            recent.append(i > 0 ? ";" : "").append(m.get("deviceType").getAsInt() == 2 ? Math.floor(value[i]) : value[i]);
        }
        JsonArray powers = server.store.getAsJsonArray("nowPowers");
        JsonArray days = server.store.getAsJsonArray("dayFreezes");
        if (type == 1) {
            powers.add(reading(m, "p" + m.get("id").getAsString() + "-" + (powers.size() + 1), now, value));
        } else {
            JsonObject row = reading(m, "d" + m.get("id").getAsString() + "-" + (days.size() + 1), now, value);
            row.addProperty("emmeterDate", now.toLocalDate().format(DAY));
            JsonObject old = frozen(server, m, now.toLocalDate().format(DAY));
            if (old != null) {
                row.add("id", old.get("id"));
                row.add("createTime", old.get("createTime"));
                days.remove(old);
            }
            photo(m, row);
            days.add(row);
        }
        m.addProperty("recentReading", recent.toString());
    }

    private static void generate(StubServer server) {
        JsonArray days = new JsonArray();
        JsonArray powers = new JsonArray();
        int readingDays = server.store.get("readingDays").getAsInt();
        int powerDays = server.store.get("nowPowerDays").getAsInt();
        for (JsonElement e : server.store.getAsJsonArray("readingPlans")) {
            JsonObject plan = e.getAsJsonObject();
            JsonObject m = Meters.byNumber(server, plan.get("meterNum").getAsString(), -1);
            if (m == null || !Meters.installed(m)) {
                continue;
            }
            int interval = m.get("readingInterval").getAsInt();
            int step = Math.min(interval, 60);
            JsonArray use = plan.getAsJsonArray("dailyUse");
            double[] value = values(m, use.size());
            LocalDateTime end = LocalDateTime.now().minusDays(plan.has("silentDays") ? plan.get("silentDays").getAsInt() : 0);
            if (!Spots.empty(Areas.str(m, "enableStopTime"))) {
                LocalDateTime stop = LocalDateTime.parse(Areas.str(m, "enableStopTime"), Spots.TIME);
                end = stop.isBefore(end) ? stop : end;
            }
            LocalDate last = end.toLocalDate();
            LocalDateTime first = last.minusDays(readingDays).atStartOfDay();
            LocalDateTime install = LocalDateTime.parse(Areas.str(m, "installDate"), Spots.TIME);
            first = install.isAfter(first) ? install : first;
            LocalDateTime powerFrom = last.minusDays(powerDays - 1).atStartOfDay();
            Random random = new Random(plan.get("meterNum").getAsString().hashCode());
            LocalDateTime t = end.truncatedTo(ChronoUnit.HOURS).plusMinutes(end.getMinute() / step * step);
            while (!t.isBefore(first)) {
                int minute = t.getHour() * 60 + t.getMinute();
                if (m.get("deviceType").getAsInt() != 2 && minute % interval == 0 && !t.isBefore(powerFrom)) {
                    powers.add(reading(m, "p" + m.get("id").getAsString() + "-" + (powers.size() + 1), t, value));
                }
                if (minute == 0) {
                    days.add(dayRow(m, plan, t, ChronoUnit.DAYS.between(t.toLocalDate(), last), value,
                            "d" + m.get("id").getAsString() + "-" + (days.size() + 1)));
                }
                t = t.minusMinutes(step);
                double weight = t.getHour() >= 8 && t.getHour() < 20 ? 1.4 : 0.6;
                for (int i = 0; i < value.length; i++) {
                    value[i] = Math.max(0, value[i] - use.get(i).getAsDouble() * step / 1440 * weight * (0.8 + 0.4 * random.nextDouble()));
                }
            }
        }
        server.store.add("dayFreezes", days);
        server.store.add("nowPowers", powers);
    }

    /** A day's frozen value, marked abnormal or corrected as the plan says for that many days back. */
    private static JsonObject dayRow(JsonObject m, JsonObject plan, LocalDateTime t, long daysAgo, double[] value, String id) {
        JsonObject r = reading(m, id, t, value);
        r.addProperty("emmeterDate", t.toLocalDate().format(DAY));
        for (String mark : new String[]{"abnormal", "edited"}) {
            for (JsonElement e : plan.has(mark) ? plan.getAsJsonArray(mark) : new JsonArray()) {
                JsonObject day = e.getAsJsonObject();
                int loop = day.has("loop") ? day.get("loop").getAsInt() : 1;
                if (day.get("daysAgo").getAsLong() != daysAgo) {
                    continue;
                }
                if (mark.equals("abnormal")) {
                    r.addProperty(key(loop), 0);
                    r.addProperty(status(loop), 0);
                } else {
                    r.addProperty(status(loop), m.get("deviceType").getAsInt() == 2 ? 5 : 2);
                    r.addProperty("updateTime", t.toLocalDate().format(DAY) + " 09:30:00");
                    r.addProperty("updateUser", "u1001");
                }
            }
        }
        photo(m, r);
        return r;
    }

    /** An image meter's reading carries the picture it was read from, unless it could not be read. */
    private static void photo(JsonObject m, JsonObject r) {
        JsonArray photos = m.getAsJsonArray("listImg");
        if (m.get("deviceType").getAsInt() == 2 && r.get("dataExceptionStatus").getAsInt() != 0
                && photos != null && photos.size() > 0) {
            r.add("readingImgPath", photos.get(0));
        }
    }

    private static JsonObject reading(JsonObject m, String id, LocalDateTime t, double[] value) {
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.add("meterId", m.get("id"));
        r.addProperty("emmeterDate", t.format(Spots.TIME));
        r.addProperty("createTime", t.format(Spots.TIME));
        r.addProperty("onenetDate", t.format(Spots.TIME));
        r.addProperty("updateTime", t.format(Spots.TIME));
        r.addProperty("createUser", "system");
        for (int i = 0; i < value.length; i++) {
            r.addProperty(key(i + 1), m.get("deviceType").getAsInt() == 2 ? Math.floor(value[i]) : round(value[i]));
            r.addProperty(status(i + 1), 1);
        }
        return r;
    }

    /** A meter's plan of data/readings.json; none: no use per day (one loop, three on a DC module). */
    private static JsonObject plan(StubServer server, JsonObject m) {
        for (JsonElement e : server.store.getAsJsonArray("readingPlans")) {
            if (Meters.byNumber(server, e.getAsJsonObject().get("meterNum").getAsString(), -1) == m) {
                return e.getAsJsonObject();
            }
        }
        return StubServer.GSON.fromJson(m.get("deviceType").getAsInt() == 3 ? "{dailyUse:[0,0,0]}" : "{dailyUse:[0]}",
                JsonObject.class);
    }

    /** The meter's recentReading ("12.5", or "1;2;3" on a DC module) as numbers. */
    private static double[] values(JsonObject m, int loops) {
        String[] parts = Spots.empty(Areas.str(m, "recentReading")) ? new String[0] : Areas.str(m, "recentReading").split(";");
        double[] value = new double[loops];
        for (int i = 0; i < loops && i < parts.length; i++) {
            value[i] = Double.parseDouble(parts[i]);
        }
        return value;
    }

    private static double rate(JsonObject m) {
        return Spots.empty(Areas.str(m, "rate")) ? 1 : Double.parseDouble(Areas.str(m, "rate"));
    }

    static String key(int loop) {
        return loop == 1 ? "meterReading" : "meterReading" + loop;
    }

    static String status(int loop) {
        return loop == 1 ? "dataExceptionStatus" : "dataExceptionStatus" + loop;
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
