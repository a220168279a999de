/* Part of the stand-in for the platform's HTTP server (see StubServer): its Accounts routes. */
package com.chinamobile.iot.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

/**
 * The server stand-in's accounts: app/login, app/logout, app/modifyPassword. Passwords are kept
 * as the MD5 the app sends; each login gets a token that later requests carry in the "token" header.
 */
class Accounts {

    static final String TOKEN_HEADER = "token";
    /** Paths answered without a token. */
    static final Set<String> OPEN_PATHS = new HashSet<>(Arrays.asList("app/login", "app/logout"));

    static void register(final StubServer server) {
        server.route("app/login", call -> {
            JsonObject account = find(server, call.required("loginName"));
            if (account == null || !account.get("password").getAsString().equalsIgnoreCase(call.required("password"))) {
                throw new StubServer.ApiError("1001", "用户名或密码错误");
            }
            String token = UUID.randomUUID().toString();
            server.sessions.put(token, account);
            JsonObject user = account.deepCopy();
            user.remove("password");
            user.addProperty("token", token);
            JsonObject reply = new JsonObject();
            reply.add("user", user);
            return reply;
        });
        server.route("app/logout", call -> {
            server.sessions.remove(call.str("token"));
            return new JsonObject();
        });
        server.route("app/modifyPassword", call -> {
            JsonObject account = find(server, call.required("account"));
            if (account == null || account != call.user) {
                throw new StubServer.ApiError("1003", "只能修改本人的密码");
            }
            if (!account.get("password").getAsString().equalsIgnoreCase(call.required("oldPw"))) {
                throw new StubServer.ApiError("1002", "原密码错误");
            }
            account.addProperty("password", call.required("newPw"));
            account.addProperty("firstLogin", false);
            // the other sessions of this account end: it signs in again with the new password
            for (Iterator<JsonObject> it = server.sessions.values().iterator(); it.hasNext(); ) {
                if (it.next() == account) {
                    it.remove();
                }
            }
            return new JsonObject();
        });
    }

    static JsonObject find(StubServer server, String loginName) {
        for (JsonElement e : server.store.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (account.get("loginAccount").getAsString().equals(loginName)) {
                return account;
            }
        }
        return null;
    }
}
