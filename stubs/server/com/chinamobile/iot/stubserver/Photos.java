/* Part of the stand-in for the platform's HTTP server (see StubServer): its Photos routes. */
package com.chinamobile.iot.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Install photos: app/uploadPhotos takes multipart form data (parts named "img") and answers the
 * photos' URLs under "imgUrls" (UploadImgResponse); GET <base>photos/<name> serves them. The
 * bytes are kept in memory. The meters' seeded photos ("photos/m1001-1.jpg" in meters.json) are
 * small JPEGs drawn on first request.
 */
class Photos {

    static void register(final StubServer server) {
        final Map<String, byte[]> photos = new HashMap<>();
        server.route("app/uploadPhotos", call -> {
            String type = call.contentType == null ? "" : call.contentType;
            int at = type.indexOf("boundary=");
            if (!type.startsWith("multipart/form-data") || at < 0) {
                throw new StubServer.ApiError("1501", "请以multipart/form-data上传图片");
            }
            String boundary = type.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
            JsonArray urls = new JsonArray();
            byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] raw = new byte[call.raw.length + 2];
            raw[0] = '\r';
            raw[1] = '\n';
            System.arraycopy(call.raw, 0, raw, 2, call.raw.length);
            int part = indexOf(raw, delimiter, 0);
            while (part >= 0) {
                int start = part + delimiter.length;
                if (start + 2 > raw.length || raw[start] == '-' && raw[start + 1] == '-') {
                    break;
                }
                int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = headersEnd < 0 ? -1 : indexOf(raw, delimiter, headersEnd + 4);
                if (next < 0) {
                    throw new StubServer.ApiError("1502", "图片数据不完整");
                }
                String headers = new String(raw, start, headersEnd - start, StandardCharsets.UTF_8);
                if (headers.contains("name=\"img\"")) {
                    byte[] bytes = new byte[next - headersEnd - 4];
                    System.arraycopy(raw, headersEnd + 4, bytes, 0, bytes.length);
                    String name = "u" + (photos.size() + 1) + (headers.toLowerCase().matches("(?s).*filename=\"[^\"]*\\.png\".*") ? ".png" : ".jpg");
                    photos.put(name, bytes);
                    urls.add(server.baseUrl() + "photos/" + name);
                }
                part = next;
            }
            if (urls.size() == 0) {
                throw new StubServer.ApiError("1501", "没有上传图片");
            }
            JsonObject reply = new JsonObject();
            reply.add("imgUrls", urls);
            return reply;
        });
        server.http.createContext(StubServer.CONTEXT + "photos/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring((StubServer.CONTEXT + "photos/").length());
            byte[] bytes;
            synchronized (server.store) {
                bytes = photos.get(name);
                if (bytes == null && "GET".equals(exchange.getRequestMethod()) && seeded(server, "photos/" + name)) {
                    bytes = draw(name);
                    photos.put(name, bytes);
                }
            }
            send(exchange, bytes, name.endsWith(".png") ? "image/png" : "image/jpeg");
        });
    }

    /** True when a meter's photo list names this photo. */
    private static boolean seeded(StubServer server, String path) {
        for (JsonElement e : server.store.getAsJsonArray("meters")) {
            JsonArray list = e.getAsJsonObject().getAsJsonArray("listImg");
            if (list != null && list.toString().contains("\"" + path + "\"")) {
                return true;
            }
        }
        return false;
    }

    /** A small picture of a meter box, its colours taken from the name. */
    private static byte[] draw(String name) throws IOException {
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        int hash = name.hashCode();
        g.setColor(new Color(160 + (hash & 0x3f), 170 + (hash >> 6 & 0x3f), 180 + (hash >> 12 & 0x3f)));
        g.fillRect(0, 0, 320, 240);
        g.setColor(new Color(235, 235, 230));
        g.fillRoundRect(90, 30, 140, 180, 16, 16);
        g.setColor(new Color(40, 60, 50));
        g.fillRect(110, 55, 100, 40);
        g.setColor(new Color(120, 220, 120));
        for (int i = 0; i < 5; i++) {
            g.fillRect(116 + i * 19, 65, 14, 20);
        }
        g.setColor(new Color(90, 90, 90));
        g.fillOval(145, 130, 30, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, byte[] bytes, String type) throws IOException {
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
