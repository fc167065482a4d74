// Stand-in backend for the Renlator app: one request as an endpoint sees it, and the reply in the app's
// BaseResponse shape {status, message, data} (status 0 = success, 701 = no data).
package com.renlator.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Call {
    public static final int NO_DATA = 701;
    public static final Gson GSON = new Gson();

    private final HttpExchange exchange;
    private final Store store;
    private final Map<String, String> pathVars = new HashMap<>();
    private final Map<String, String> params = new HashMap<>();
    private JsonObject json;
    private byte[] raw;

    Call(HttpExchange exchange, Store store, String[] pattern, String[] parts) throws IOException {
        this.exchange = exchange;
        this.store = store;
        if (pattern != null) {
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].startsWith("{")) pathVars.put(pattern[i].substring(1, pattern[i].length() - 1), decode(parts[i]));
            }
        }
        parseForm(exchange.getRequestURI().getRawQuery());
        raw = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(header("Content-Type"));
        String body = type.matches("(image|video|audio)/.*|application/octet-stream.*") ? "" : new String(raw, StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            json = JsonParser.parseString(body).getAsJsonObject();
        } else if (!body.isEmpty()) {
            parseForm(body);
        }
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) params.put(decode(pair), "");
            else params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public Store store() {
        return store;
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    public String pathVar(String name) {
        return pathVars.get(name);
    }

    /** A query or form parameter, else a top-level field of a JSON body; null when absent. */
    public String param(String name) {
        if (params.containsKey(name)) return params.get(name);
        if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
            JsonElement e = json.get(name);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return null;
    }

    public int intParam(String name, int fallback) {
        String v = param(name);
        if (v == null || v.isEmpty()) return fallback;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public long longParam(String name, long fallback) {
        String v = param(name);
        if (v == null || v.isEmpty()) return fallback;
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The JSON body, or an empty object when the body was not JSON. */
    public JsonObject body() {
        return json != null ? json : new JsonObject();
    }

    /** The request body as sent (an uploaded file's bytes). */
    public byte[] bytes() {
        return raw;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The signed-in user named by the Authorization header's token, or null. */
    public Store.User user() {
        return store.userForToken(token());
    }

    /** The Authorization token, without a "Bearer " prefix; null when absent. */
    public String token() {
        String auth = header("Authorization");
        if (auth == null) return null;
        return auth.startsWith("Bearer ") ? auth.substring(7) : auth;
    }

    /** The signed-in user; when there is none, answers status 401 and returns null. */
    public Store.User requireUser() throws IOException {
        Store.User user = user();
        if (user == null) send(200, fail(401, "User token does not match existing username."));
        return user;
    }

    /** Rows of one 1-based page. */
    public static <T> java.util.List<T> page(java.util.List<T> all, int page, int rows) {
        int from = Math.max(0, (page - 1) * rows);
        return from >= all.size() ? new java.util.ArrayList<>() : all.subList(from, Math.min(all.size(), from + rows));
    }

    public void ok(Object data) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        reply.addProperty("status_code", 200);
        reply.addProperty("message", "ok");
        if (data != null) reply.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        send(200, reply);
    }

    public void error(int status, String message) throws IOException {
        send(200, fail(status, message));
    }

    static JsonObject fail(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("status_code", status);
        reply.addProperty("message", message);
        return reply;
    }

    /** Answers an HTML page (the app's web screens load these). */
    public void page(String html) throws IOException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Answers 307, sending the client to location (the websocket area's listener). */
    public void redirect(String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(307, -1);
    }

    void send(int httpCode, JsonObject reply) throws IOException {
        raw(httpCode, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Replies with a body of the given type (not the BaseResponse shape); extra headers as name, value pairs. */
    public void raw(int httpCode, String type, byte[] bytes, String... headers) throws IOException {
        for (int i = 0; i + 1 < headers.length; i += 2) exchange.getResponseHeaders().set(headers[i], headers[i + 1]);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(httpCode, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
