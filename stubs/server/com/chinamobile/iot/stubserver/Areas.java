/* Part of the stand-in for the platform's HTTP server (see StubServer): its Areas routes. */
package com.chinamobile.iot.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Places and organisations: area/getProvince, area/getCities, area/getAreas and app/queryOrg, from
 * data/areas.json ("provinces", "cities", "districts") and data/orgs.json ("orgs"). Places carry
 * their BD09 lat/lng, which the app stores for centring its map.
 */
class Areas {

    static void register(final StubServer server) {
        server.route("area/getProvince", call -> rows(server.store.getAsJsonArray("provinces")));
        server.route("area/getCities", call -> {
            String provinceId = call.required("provinceId");
            if (find(server, "provinces", provinceId) == null) {
                throw new StubServer.ApiError("1401", "省份不存在：" + provinceId);
            }
            return rows(children(server, "cities", provinceId));
        });
        server.route("area/getAreas", call -> {
            String cityId = call.required("cityId");
            if (find(server, "cities", cityId) == null) {
                throw new StubServer.ApiError("1402", "城市不存在：" + cityId);
            }
            return rows(children(server, "districts", cityId));
        });
        // The reply starts with the org itself (list[0]: the callers keep it as the parent node,
        // or as the only node on a first load), then its direct children, each with its subtree
        // under "children" (absent at a leaf). With firstPost (the org is the user's own, the
        // first level shown) the org itself carries its subtree too, so a tree view can be built
        // from it alone.
        server.route("app/queryOrg", call -> {
            JsonObject org = org(server, call.required("orgId"));
            if (org == null) {
                throw new StubServer.ApiError("1201", "组织不存在：" + call.str("orgId"));
            }
            if (!orgsUnder(server, call.user.get("orgId").getAsString()).contains(org.get("id").getAsString())) {
                throw new StubServer.ApiError("1202", "无权查看该组织");
            }
            boolean firstPost = call.body.has("firstPost") && call.body.get("firstPost").getAsBoolean();
            JsonArray data = new JsonArray();
            data.add(orgNode(server, org, firstPost));
            for (JsonObject child : orgChildren(server, org.get("id").getAsString())) {
                data.add(orgNode(server, child, true));
            }
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return reply;
        });
    }

    private static JsonObject rows(JsonArray rows) {
        JsonObject reply = new JsonObject();
        reply.add("rows", rows.deepCopy());
        return reply;
    }

    private static JsonArray children(StubServer server, String key, String parentId) {
        JsonArray result = new JsonArray();
        for (JsonElement e : server.store.getAsJsonArray(key)) {
            if (parentId.equals(str(e.getAsJsonObject(), "parent"))) {
                result.add(e);
            }
        }
        return result;
    }

    /** A province, city or district record ("provinces", "cities", "districts") by id, or null. */
    static JsonObject find(StubServer server, String key, String id) {
        if (id != null) {
            for (JsonElement e : server.store.getAsJsonArray(key)) {
                if (id.equals(str(e.getAsJsonObject(), "id"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The name of a place, or null for an unknown id. */
    static String name(StubServer server, String key, String id) {
        JsonObject place = find(server, key, id);
        return place == null ? null : place.get("name").getAsString();
    }

    /**
     * An org by its id or by its number ("111", as ResourceInfoEntity's int orgId
     * carries it back from a spot), or null.
     */
    static JsonObject org(StubServer server, String id) {
        if (id != null) {
            for (JsonElement e : server.store.getAsJsonArray("orgs")) {
                JsonObject org = e.getAsJsonObject();
                if (id.equals(org.get("id").getAsString()) || id.equals(org.get("orgNo").getAsString())) {
                    return org;
                }
            }
        }
        return null;
    }

    static List<JsonObject> orgChildren(StubServer server, String orgId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : server.store.getAsJsonArray("orgs")) {
            if (orgId.equals(str(e.getAsJsonObject(), "parentId"))) {
                result.add(e.getAsJsonObject());
            }
        }
        return result;
    }

    /** The ids of an org and of every org below it: what a user of that org sees. */
    static List<String> orgsUnder(StubServer server, String orgId) {
        List<String> ids = new ArrayList<>();
        ids.add(orgId);
        for (int i = 0; i < ids.size(); i++) {
            for (JsonObject child : orgChildren(server, ids.get(i))) {
                ids.add(child.get("id").getAsString());
            }
        }
        return ids;
    }

    /** An org as OrgChildrenEntity reads it, with its subtree under "children" when asked. */
    private static JsonObject orgNode(StubServer server, JsonObject org, boolean withChildren) {
        JsonObject node = new JsonObject();
        String id = org.get("id").getAsString();
        node.addProperty("id", id);
        node.addProperty("orgId", id);
        node.addProperty("orgName", str(org, "orgName"));
        node.addProperty("parentId", str(org, "parentId"));
        JsonObject parent = org(server, str(org, "parentId"));
        node.addProperty("parentName", parent == null ? null : str(parent, "orgName"));
        node.addProperty("province", str(org, "province"));
        node.addProperty("city", str(org, "city"));
        node.addProperty("area", str(org, "area"));
        List<JsonObject> children = orgChildren(server, id);
        if (withChildren && !children.isEmpty()) {
            JsonArray array = new JsonArray();
            for (JsonObject child : children) {
                array.add(orgNode(server, child, true));
            }
            node.add("children", array);
        }
        return node;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
