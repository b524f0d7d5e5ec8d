package com.obnerio.ZYZSAPP.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Backend stand-in (the real server can't be had): a small HTTP server on a free loopback port that
 * answers the app's request codes. Each request is a POST of the request bean as JSON to
 * /&lt;code&gt; with the session token in the "token" header (or a "token" body field); each reply is
 * one flat JSON object {"success":"ok"|"fail","message":..., fields...}, computed from the request and
 * the data in {@link Store}. The handlers live in one file per area (AccountApi, UserApi, HomeApi,
 * ContentApi, MediaApi). Tests start it with {@link #start()}, point the app at {@link #baseUrl()},
 * and look at {@link #store()} and {@link #smsCode(String)}.
 */
public class Backend {

    /** Answers one request code. */
    interface Handler {
        JsonObject handle(Call call);
    }

    /** Thrown by a handler to answer "fail" with a message (and a status where callers read one). */
    static class Fail extends RuntimeException {
        final String status;

        Fail(String message) {
            this(null, message);
        }

        Fail(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: its code, JSON body and the session it carries. */
    static class Call {
        final String code;
        final JsonObject body;
        final String token;
        final Store store;

        Call(String code, JsonObject body, String token, Store store) {
            this.code = code;
            this.body = body;
            this.token = token;
            this.store = store;
        }

        /** A string field of the request, "" when absent. */
        String str(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int num(String name, int fallback) {
            try {
                return Integer.parseInt(str(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        JsonObject obj(String name) {
            JsonElement e = body.get(name);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        JsonArray arr(String name) {
            JsonElement e = body.get(name);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        /** The signed-in user, or null when the request carries no valid token. */
        Store.User userOrNull() {
            return store.userByToken(token);
        }

        /** The signed-in user; answers "fail" when there is none. */
        Store.User user() {
            if (token == null || token.isEmpty()) {
                throw new Fail("-1", "请先登录");
            }
            Store.User u = store.userByToken(token);
            if (u == null) {
                throw new Fail("-1", "登录已失效，请重新登录");
            }
            return u;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();
    private boolean stopped;

    private Backend(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    /** Starts a server with fresh data on a free loopback port. */
    public static Backend start() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            final Backend backend = new Backend(server, new Store());
            AccountApi.register(backend);
            UserApi.register(backend);
            HomeApi.register(backend);
            ContentApi.register(backend);
            MediaApi.register(backend);
            server.createContext("/", backend::serve);
            server.start();
            System.out.println("[backend] listening on " + backend.baseUrl());
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    /** The base URL the app puts in front of each request code, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Stops the server; a second call does nothing. */
    public synchronized void stop() {
        if (!stopped) {
            stopped = true;
            server.stop(0);
        }
    }

    /** The data this server keeps. */
    public Store store() {
        return store;
    }

    /** The last SMS code sent to this phone number (or e-mail address), null if none. */
    public String smsCode(String phone) {
        return store.smsCode(phone);
    }

    /** The request codes this server answers. */
    public Set<String> codes() {
        return handlers.keySet();
    }

    void on(String code, Handler handler) {
        handlers.put(code, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String code = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        if ("GET".equals(exchange.getRequestMethod()) && code.startsWith("img/")) {
            serveImage(exchange, code.substring(4));
            return;
        }
        int httpStatus = 200;
        JsonObject reply;
        Handler handler = handlers.get(code);
        if (!"POST".equals(exchange.getRequestMethod()) || handler == null) {
            httpStatus = 404;
            reply = fail("unknown request " + exchange.getRequestMethod() + " /" + code);
        } else {
            String text = read(exchange.getRequestBody());
            JsonObject body;
            try {
                JsonElement parsed = text.trim().isEmpty() ? null : JsonParser.parseString(text);
                body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                body = new JsonObject();
            }
            // a "token" body field (the social binding sends the new session's) goes before the header
            String token = exchange.getRequestHeaders().getFirst("token");
            if (body.has("token") && body.get("token").isJsonPrimitive() && !body.get("token").getAsString().isEmpty()) {
                token = body.get("token").getAsString();
            }
            try {
                synchronized (store) {
                    reply = handler.handle(new Call(code, body, token, store));
                }
            } catch (Fail f) {
                reply = fail(f.getMessage());
                if (f.status != null) {
                    reply.addProperty("status", f.status);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = fail("服务器异常: " + e);
            }
            if (!reply.has("status")) {
                // the login screens switch on a status: "1" goes with both "ok" and "fail"
                reply.addProperty("status", "1");
            }
            String shown = text.length() > 300 ? text.substring(0, 300) + "..." : text;
            System.out.println("[backend] " + code + " " + shown + " -> " + reply);
        }
        // addresses in the data are written against "{base}", this server's own base URL
        byte[] bytes = reply.toString().replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // the app's pages are file:// pages (the member-code page posts vipcode001): any origin may read
        exchange.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        exchange.sendResponseHeaders(httpStatus, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** An uploaded image as it was sent, or else a plain placeholder picture. */
    private void serveImage(HttpExchange exchange, String name) throws IOException {
        byte[] bytes;
        synchronized (store) {
            bytes = store.files.get(name);
        }
        if (bytes == null) {
            BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            g.setColor(new Color(0x4A7FB5));
            g.fillRect(0, 0, 120, 160);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            bytes = out.toByteArray();
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buf.write(chunk, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    // ---- JSON helpers for the handlers ----

    /** {"success":"ok","message":"", k1:v1, ...}; values go through Gson. */
    static JsonObject ok(Object... keyValues) {
        JsonObject o = obj(keyValues);
        o.addProperty("success", "ok");
        if (!o.has("message")) {
            o.addProperty("message", "");
        }
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "fail");
        o.addProperty("message", message);
        return o;
    }

    /** A JSON object of key/value pairs; values go through Gson (beans, lists, maps, JSON). */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        }
        return o;
    }

    /** Pages of a list: the items of page pageNo (from 1) of pageSize. */
    static JsonArray page(JsonArray all, int pageNo, int pageSize) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (pageNo - 1) * pageSize);
        for (int i = from; i < all.size() && i < from + pageSize; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** Number of pages of pageSize that hold n items. */
    static int pages(int n, int pageSize) {
        return pageSize <= 0 ? 1 : (n + pageSize - 1) / pageSize;
    }
}
