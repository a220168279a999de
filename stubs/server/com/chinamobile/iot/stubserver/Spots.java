/* Part of the stand-in for the platform's HTTP server (see StubServer): its Spots routes. */
package com.chinamobile.iot.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The resource spots of data/spots.json ("spots", "spotTypes"): app/querySpot and app/getSpotList
 * list them page by page (GetResourceInfoRequest), app/addSpot and app/editSpot write them,
 * spotType/getSpotTypeByEnterpriseId lists the types of a company. A spot's orgId is kept as the
 * org's id and answered as its number (ResourceInfoEntity reads an int). Also the
 * helpers the other route classes share: the orgs a request covers, paging, numbers, times.
 */
class Spots {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The characters a spot name may not start with (the app's rule in AddResourceActivity). */
    private static final String SPECIAL = "-!@#$%^&*(),.，、|_。";

    static void register(final StubServer server) {
        StubServer.Route list = call -> {
            List<String> orgs = scope(server, call, call.str("orgId"));
            String key = call.str("keyWord");
            String allow = call.str("allowModify");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : server.store.getAsJsonArray("spots")) {
                JsonObject s = e.getAsJsonObject();
                if (orgs.contains(s.get("orgId").getAsString())
                        && (empty(key) || has(s, "spotName", key) || has(s, "spotAddress", key) || has(s, "thirdPartyCode", key))
                        && (empty(allow) || allow.equals(Areas.str(s, "allowModify")))) {
                    found.add(s);
                }
            }
            int page = Math.max(1, integer(call.body, "currentPage", 1));
            int size = size(call.body, "pageSize");
            JsonArray rows = new JsonArray();
            for (JsonObject s : slice(found, page, size)) {
                rows.add(row(server, s));
            }
            JsonObject reply = new JsonObject();
            reply.add("rows", rows);
            reply.add("page", page(found.size(), page, size));
            return reply;
        };
        server.route("app/querySpot", list);
        server.route("app/getSpotList", list);

        server.route("app/addSpot", call -> {
            JsonObject spot = new JsonObject();
            int next = 0;
            for (JsonElement e : server.store.getAsJsonArray("spots")) {
                next = Math.max(next, e.getAsJsonObject().get("id").getAsInt());
            }
            next++;
            spot.addProperty("spotId", String.format("s%02d", next));
            spot.addProperty("id", next);
            spot.addProperty("spotProperty", 1);
            apply(server, call, spot);
            JsonObject district = Areas.find(server, "districts", spot.get("districtId").getAsString());
            spot.add("latitude", district.get("lat"));
            spot.add("longitude", district.get("lng"));
            spot.add("allowModify", type(server, call, spot.get("spotTypeId").getAsInt()).get("allowModify"));
            spot.addProperty("createTime", LocalDateTime.now().format(TIME));
            spot.addProperty("createUser", empty(call.str("loginName")) ? Areas.str(call.user, "loginAccount") : call.str("loginName"));
            server.store.getAsJsonArray("spots").add(spot);
            return new JsonObject();
        });
        server.route("app/editSpot", call -> {
            JsonObject spot = null;
            for (JsonElement e : server.store.getAsJsonArray("spots")) {
                JsonObject s = e.getAsJsonObject();
                if (call.str("spotId") != null ? call.str("spotId").equals(Areas.str(s, "spotId"))
                        : s.get("id").getAsInt() == integer(call.body, "id", -1)) {
                    spot = s;
                }
            }
            if (spot == null) {
                throw new StubServer.ApiError("1301", "资源点不存在：" + call.str("spotId"));
            }
            scope(server, call, Areas.str(spot, "orgId"));
            if (spot.get("allowModify").getAsInt() == 0) {
                throw new StubServer.ApiError("1302", "该资源点不允许修改");
            }
            apply(server, call, spot);
            spot.addProperty("updateTime", LocalDateTime.now().format(TIME));
            return new JsonObject();
        });

        server.route("spotType/getSpotTypeByEnterpriseId", call -> {
            String company = empty(call.str("companyId")) ? Areas.str(call.user, "companyId") : call.str("companyId");
            if (!company.equals(Areas.str(call.user, "companyId"))) {
                throw new StubServer.ApiError("1203", "无权查看该企业：" + company);
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.store.getAsJsonArray("spotTypes")) {
                if (company.equals(Areas.str(e.getAsJsonObject(), "companyId"))) {
                    rows.add(e.deepCopy());
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("rows", rows);
            return reply;
        });
    }

    /** Copies an add/edit request onto a spot, after the checks a spot's fields must pass. */
    private static void apply(StubServer server, StubServer.Call call, JsonObject spot) throws StubServer.ApiError {
        String name = call.required("spotName").trim();
        if (Character.isDigit(name.charAt(0))) {
            throw new StubServer.ApiError("1303", "站点名称不能以数字开头");
        }
        if (SPECIAL.indexOf(name.charAt(0)) >= 0) {
            throw new StubServer.ApiError("1304", "站点名称不能以特殊字符开头");
        }
        for (JsonElement e : server.store.getAsJsonArray("spots")) {
            if (e != spot && name.equals(Areas.str(e.getAsJsonObject(), "spotName"))) {
                throw new StubServer.ApiError("1305", "站点名称已存在：" + name);
            }
        }
        String address = call.required("spotAddress");
        int type = integer(call.body, "spotTypeId", 0);
        type(server, call, type);
        JsonObject org = Areas.org(server, call.required("orgId"));
        if (org == null) {
            throw new StubServer.ApiError("1201", "组织不存在：" + call.str("orgId"));
        }
        scope(server, call, org.get("id").getAsString());
        JsonObject province = Areas.find(server, "provinces", call.required("provinceId"));
        JsonObject city = Areas.find(server, "cities", call.required("cityId"));
        JsonObject district = Areas.find(server, "districts", call.required("areaId"));
        if (province == null || city == null || district == null) {
            throw new StubServer.ApiError("1403", "区域不存在");
        }
        if (!province.get("id").equals(city.get("parent")) || !city.get("id").equals(district.get("parent"))) {
            throw new StubServer.ApiError("1404", "省、市、区县不匹配");
        }
        if (!empty(call.str("price"))) {
            try {
                spot.addProperty("price", Float.parseFloat(call.str("price")));
            } catch (NumberFormatException e) {
                throw new StubServer.ApiError("1306", "电价格式不正确：" + call.str("price"));
            }
        }
        spot.addProperty("spotName", name);
        spot.addProperty("spotAddress", address);
        spot.addProperty("spotTypeId", type);
        spot.add("orgId", org.get("id"));
        spot.add("provinceId", province.get("id"));
        spot.add("cityId", city.get("id"));
        spot.add("districtId", district.get("id"));
        if (call.body.has("spotProperty")) {
            spot.add("spotProperty", call.body.get("spotProperty"));
        }
        if (call.body.has("thirdPartyCode")) {
            spot.add("thirdPartyCode", call.body.get("thirdPartyCode"));
        }
    }

    /** A spot type of the user's company, or a refusal. */
    private static JsonObject type(StubServer server, StubServer.Call call, int id) throws StubServer.ApiError {
        for (JsonElement e : server.store.getAsJsonArray("spotTypes")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("spotTypeId").getAsInt() == id && Areas.str(call.user, "companyId").equals(Areas.str(t, "companyId"))) {
                return t;
            }
        }
        throw new StubServer.ApiError("1307", "站点类型不存在：" + id);
    }

    /** A spot as ResourceInfoEntity reads it, with the meters placed there and their use. */
    private static JsonObject row(StubServer server, JsonObject s) {
        JsonObject r = new JsonObject();
        String spotId = s.get("spotId").getAsString();
        for (String key : new String[]{"spotId", "id", "spotName", "spotAddress", "spotTypeId", "thirdPartyCode",
                "spotProperty", "allowModify", "price"}) {
            r.add(key, s.get(key));
        }
        for (JsonElement e : server.store.getAsJsonArray("spotTypes")) {
            if (e.getAsJsonObject().get("spotTypeId").equals(s.get("spotTypeId"))) {
                r.add("spotTypeName", e.getAsJsonObject().get("spotTypeName"));
            }
        }
        r.add("area", area(server, s));
        JsonObject org = Areas.org(server, s.get("orgId").getAsString());
        r.add("orgId", org.get("orgNo"));
        r.add("orgName", org.get("orgName"));
        JsonArray meters = new JsonArray();
        double day = 0, month = 0;
        LocalDate today = LocalDate.now();
        for (String key : new String[]{"meters", "manualMeters"}) {
            for (JsonElement e : server.store.getAsJsonArray(key)) {
                JsonObject m = e.getAsJsonObject();
                if (spotId.equals(Areas.str(m, "spotId")) && (!m.has("installed") || Meters.installed(m))) {
                    JsonObject num = new JsonObject();
                    num.add("meter_num", m.get("meterNum"));
                    meters.add(num);
                    day += Readings.used(server, m, today.minusDays(1), today);
                    month += Readings.used(server, m, today.withDayOfMonth(1), today);
                }
            }
        }
        r.add("meterNums", meters);
        r.addProperty("meterCount", meters.size());
        r.addProperty("useElectricityDay", String.format("%.2f", day));
        r.addProperty("useElectricityDayTotal", String.format("%.2f", month));
        return r;
    }

    /** A place as AreaEntity reads it (province, city and district records). */
    static JsonObject area(StubServer server, JsonObject o) {
        JsonObject area = new JsonObject();
        area.add("province", copy(Areas.find(server, "provinces", Areas.str(o, "provinceId"))));
        area.add("city", copy(Areas.find(server, "cities", Areas.str(o, "cityId"))));
        area.add("area", copy(Areas.find(server, "districts", Areas.str(o, "districtId"))));
        return area;
    }

    private static JsonElement copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    /**
     * The ids of the orgs a request covers: the org named (by id or number; none or "-1" is the
     * user's own) and those below it. An org outside the user's is refused.
     */
    static List<String> scope(StubServer server, StubServer.Call call, String orgId) throws StubServer.ApiError {
        String own = call.user.get("orgId").getAsString();
        JsonObject org = Areas.org(server, empty(orgId) || orgId.equals("-1") ? own : orgId);
        if (org == null) {
            throw new StubServer.ApiError("1201", "组织不存在：" + orgId);
        }
        String id = org.get("id").getAsString();
        if (!Areas.orgsUnder(server, own).contains(id)) {
            throw new StubServer.ApiError("1202", "无权查看该组织");
        }
        return Areas.orgsUnder(server, id);
    }

    /** One page (1-based) of a list. */
    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** Paging as PageEntity reads it. */
    static JsonObject page(int total, int page, int size) {
        int pages = Math.max(1, (total + size - 1) / size);
        JsonObject p = new JsonObject();
        p.addProperty("currentPage", page);
        p.addProperty("pageSize", size);
        p.addProperty("totalCount", total);
        p.addProperty("totalPage", pages);
        p.addProperty("prePage", Math.max(1, page - 1));
        p.addProperty("nextPage", Math.min(pages, page + 1));
        return p;
    }

    /** A page size from the request; 10 (the app's) when absent or 0. */
    static int size(JsonObject o, String key) throws StubServer.ApiError {
        int size = integer(o, key, 10);
        return size > 0 ? size : 10;
    }

    /** A number sent as a number or a string; absent, null or "" gives the default. */
    static int integer(JsonObject o, String key, int absent) throws StubServer.ApiError {
        String value = Areas.str(o, key);
        try {
            return empty(value) ? absent : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError("0002", "参数格式不正确：" + key);
        }
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static boolean has(JsonObject o, String key, String part) {
        String value = Areas.str(o, key);
        return value != null && value.contains(part);
    }
}
