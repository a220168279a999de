/*
 * Stand-in for the platform's HTTP server (BuildConfig.SERVER_END), which can't be had here.
 * A small working replacement on loopback: it answers the paths of ApiService from its own store,
 * loaded from the JSON files of stubs/server/data (each file's top-level keys join one store; a copy
 * in memory: changes last as long as the server runs).
 */
package com.chinamobile.iot.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {

    public static final String CONTEXT = "/rsms_2.0/";
    static final String OK = "0000";
    static final String TOKEN_INVALID = "0003";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One path's answer: reads the request, applies it to the store, returns the reply body. */
    interface Route {
        JsonObject handle(Call call) throws ApiError;
    }

    /** A request as a route sees it. */
    static class Call {
        final JsonObject body;
        final Map<String, String> query;
        final byte[] raw;
        final String contentType;
        JsonObject user;

        Call(JsonObject body, Map<String, String> query, byte[] raw, String contentType) {
            this.body = body;
            this.query = query;
            this.raw = raw;
            this.contentType = contentType;
        }

        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        String required(String key) throws ApiError {
            String value = str(key);
            if (value == null || value.isEmpty()) {
                throw new ApiError("0001", "缺少参数：" + key);
            }
            return value;
        }
    }

    /** A refusal: answered as {"code": code, "message": message}. */
    static class ApiError extends Exception {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The servers running in this process. */
    private static final List<StubServer> STARTED = new CopyOnWriteArrayList<>();

    final JsonObject store;
    final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    final HttpServer http;

    private StubServer(JsonObject store, int port) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(CONTEXT, this::serve);
        Accounts.register(this);
        Areas.register(this);
        Meters.register(this);
        Photos.register(this);
        ResourceLists.register(this);
        Readings.register(this);
        ManualMeters.register(this);
        Spots.register(this);
        Alarms.register(this);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts a server on a free loopback port with the data of the given folder. */
    public static StubServer start(File dataDir) throws IOException {
        JsonObject store = new JsonObject();
        File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no data in " + dataDir);
        }
        for (File file : files) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                store.add(e.getKey(), e.getValue());
            }
        }
        StubServer server = new StubServer(store, 0);
        server.http.start();
        STARTED.add(server);
        return server;
    }

    /** Every started server forgets its sessions, as a real one does when they time out: the next request gets "0003". */
    public static void expireSessions() {
        for (StubServer server : STARTED) {
            server.sessions.clear();
        }
    }

    /** Starts a server with stubs/server/data, found from the project's folder. */
    public static StubServer start() throws IOException {
        return start(new File(System.getProperty("smartmeter.server.data", "stubs/server/data")));
    }

    /** The base URL the app's setting smartmeter.server takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + CONTEXT;
    }

    public void stop() {
        STARTED.remove(this);
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(CONTEXT.length());
        JsonObject reply;
        try {
            byte[] raw = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject body = new JsonObject();
            if (type != null && type.startsWith("application/json") && raw.length > 0) {
                body = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            Call call = new Call(body, query(exchange.getRequestURI().getRawQuery()), raw, type);
            Route route = routes.get(path);
            if (route == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            if (!Accounts.OPEN_PATHS.contains(path)) {
                call.user = sessions.get(exchange.getRequestHeaders().getFirst(Accounts.TOKEN_HEADER));
                if (call.user == null) {
                    throw new ApiError(TOKEN_INVALID, "token无效，请重新登录");
                }
            }
            synchronized (store) {
                reply = route.handle(call);
            }
            if (!reply.has("code")) {
                reply.addProperty("code", OK);
            }
            if (!reply.has("message")) {
                reply.addProperty("message", "成功");
            }
        } catch (ApiError e) {
            reply = error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            reply = error("9999", "服务器内部错误：" + e);
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static JsonObject error(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server until the process ends; prints its base URL. */
    public static void main(String[] args) throws Exception {
        StubServer server = args.length > 0 ? start(new File(args[0])) : start();
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }
}
