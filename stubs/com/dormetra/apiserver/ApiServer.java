/*
 * Stand-in for the app's API server (the /jyqf/v1..v4 endpoints that app.api.AppApiService declares):
 * a small working replacement on the JDK's com.sun.net.httpserver with gson. It keeps accounts, sessions
 * and each user's data in memory (and in a JSON file when -Ddormetra.apiserver.state=FILE is given), and
 * reads the score catalogue from catalogue.json and the other content (exam, drills, packets, map) from
 * content.json beside this class. Answers carry "status" as app.api.HttpCallback reads it: 0 ok,
 * 108 not logged in, 111 logged in on another device since, anything else an error with "message".
 * Start: java -cp <classes>:<gson.jar> com.dormetra.apiserver.ApiServer [port]   (default 8088)
 */
package com.dormetra.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {

    public static final int DEFAULT_PORT = 8088;
    static final String COOKIE = "JYQFSESSION";

    /** A handler answers one method + path; it returns the fields that go beside status and message. */
    interface Handler {
        JsonObject handle(Req req);
    }

    /** Thrown by handlers: becomes {"status": code, "message": message}. */
    static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final Map<String, Handler> ROUTES = new HashMap<>();
    static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();
    static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    static final SecureRandom RANDOM = new SecureRandom();

    static JsonObject catalogue;
    /** All state: {"users": {mobile: user}, "sessions": {token: mobile}, "kicked": {token: mobile}, "next_id": n}. */
    static JsonObject db;
    static File stateFile;

    private static HttpServer server;
    private static ExecutorService executor;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        int bound = start(port);
        System.out.println("[apiserver] listening on http://127.0.0.1:" + bound + "/");
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port) and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        load();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", ApiServer::exchange);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "apiserver");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.start();
        server = s;
        return s.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The address of a file under /oss/ on this server. */
    static String ossUrl(String key) {
        return address("/oss/" + key);
    }

    /** The address of a page under /share/ on this server (Practice.page builds it). */
    static String shareUrl(String page) {
        return address("/share/" + page);
    }

    private static String address(String path) {
        HttpServer s = server;
        return "http://127.0.0.1:" + (s == null ? DEFAULT_PORT : s.getAddress().getPort()) + path;
    }

    /** The last SMS code issued to a mobile number (the same code is printed to the log). */
    public static String lastSmsCode(String mobile) {
        return SMS_CODES.get(mobile);
    }

    static void load() throws IOException {
        if (catalogue == null) {
            try (InputStream in = ApiServer.class.getResourceAsStream("catalogue.json")) {
                if (in == null) {
                    throw new IOException("catalogue.json not on the class path");
                }
                catalogue = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            Routes.register();
        }
        if (db == null) {
            String path = System.getProperty("dormetra.apiserver.state");
            if (path != null && !path.isEmpty()) {
                stateFile = new File(path);
                if (stateFile.isFile()) {
                    db = JsonParser.parseString(new String(Files.readAllBytes(stateFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                }
            }
            if (db == null) {
                db = new JsonObject();
                db.add("users", new JsonObject());
                db.add("sessions", new JsonObject());
                db.add("kicked", new JsonObject());
                db.addProperty("next_id", 1);
            }
        }
    }

    static void save() {
        if (stateFile == null) {
            return;
        }
        try {
            Files.write(stateFile.toPath(), db.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            System.out.println("[apiserver] could not save state: " + e);
        }
    }

    static synchronized int nextId() {
        int id = db.get("next_id").getAsInt();
        db.addProperty("next_id", id + 1);
        return id;
    }

    // ---- HTTP plumbing ----

    static void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            String method = ex.getRequestMethod();
            byte[] raw = readAll(ex.getRequestBody());
            if (path.startsWith("/oss/")) {
                oss(ex, method, path.substring(5), raw);
                return;
            }
            if (path.startsWith("/share/")) {
                String page;
                synchronized (ApiServer.class) {
                    page = Practice.page(path.substring(7));
                }
                send(ex, page == null ? 404 : 200, "text/html;charset=UTF-8",
                        (page == null ? "not found" : page).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (WxApi.handles(path)) {
                WxApi.exchange(ex, method, path, raw);
                return;
            }
            Req req = null;
            JsonObject out;
            Handler h = ROUTES.get(method + " " + path);
            if (h == null) {
                out = error(404, "接口不存在: " + method + " " + path);
            } else {
                try {
                    req = new Req(ex, method, path, raw);
                    synchronized (ApiServer.class) {
                        JsonObject fields = h.handle(req);
                        out = new JsonObject();
                        out.addProperty("status", 0);
                        out.addProperty("message", "ok");
                        if (fields != null) {
                            for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                                out.add(e.getKey(), e.getValue());
                            }
                        }
                        save();
                    }
                } catch (ApiError e) {
                    out = error(e.status, e.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    out = error(500, "服务器错误: " + e);
                }
            }
            if (req != null && req.setCookie != null) {
                ex.getResponseHeaders().add("Set-Cookie", req.setCookie);
            }
            send(ex, 200, "application/json;charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Files the app stores under the OSS address (ServerConfig.OSS_BASE_URL = server + "oss/"). */
    static void oss(HttpExchange ex, String method, String key, byte[] raw) throws IOException {
        if (method.equals("PUT") || method.equals("POST")) {
            FILES.put(key, raw);
            send(ex, 200, "text/plain", new byte[0]);
        } else {
            byte[] data = FILES.get(key);
            if (data == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/octet-stream", data);
            }
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // no kept-alive connections: a client's pooled one may be closed here while it sends an upload on it
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    static JsonObject error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(String.valueOf(password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String newToken() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** One request: query parameters, the JSON body (or form fields) and the session's user. */
    static class Req {
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final JsonObject body;
        final String token;
        String setCookie;

        Req(HttpExchange ex, String method, String path, byte[] raw) {
            this.method = method;
            this.path = path;
            parseForm(ex.getRequestURI().getRawQuery(), query);
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            JsonObject b = new JsonObject();
            if (text.startsWith("{")) {
                try {
                    b = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new ApiError(400, "请求格式错误");
                }
            } else if (!text.isEmpty()) {
                Map<String, String> form = new LinkedHashMap<>();
                parseForm(text, form);
                for (Map.Entry<String, String> e : form.entrySet()) {
                    b.addProperty(e.getKey(), e.getValue());
                }
            }
            this.body = b;
            String t = null;
            String cookies = ex.getRequestHeaders().getFirst("Cookie");
            if (cookies != null) {
                for (String c : cookies.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(COOKIE)) {
                        t = kv[1];
                    }
                }
            }
            this.token = t;
        }

        static void parseForm(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String p : s.split("&")) {
                String[] kv = p.split("=", 2);
                into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }

        /** A value from the body, else from the query. */
        String str(String key) {
            JsonElement e = body.get(key);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return query.get(key);
        }

        String str(String key, String def) {
            String v = str(key);
            return v == null ? def : v;
        }

        int num(String key, int def) {
            String v = str(key);
            if (v == null || v.isEmpty()) {
                return def;
            }
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        long lng(String key, long def) {
            String v = str(key);
            if (v == null || v.isEmpty()) {
                return def;
            }
            try {
                return (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonArray arr(String key) {
            JsonElement e = body.get(key);
            if (e != null && e.isJsonArray()) {
                return e.getAsJsonArray();
            }
            if (e != null && e.isJsonPrimitive()) {
                try {
                    JsonElement p = JsonParser.parseString(e.getAsString());
                    if (p.isJsonArray()) {
                        return p.getAsJsonArray();
                    }
                } catch (RuntimeException ignored) {
                    // not a JSON array in a string
                }
            }
            return new JsonArray();
        }

        /** The logged-in user, or null. */
        JsonObject userOrNull() {
            if (token == null) {
                return null;
            }
            JsonElement m = db.getAsJsonObject("sessions").get(token);
            if (m == null) {
                return null;
            }
            JsonElement u = db.getAsJsonObject("users").get(m.getAsString());
            return u == null ? null : u.getAsJsonObject();
        }

        /** The logged-in user; without a session the answer is status 108 (logged out). */
        JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null && token != null && db.getAsJsonObject("kicked").has(token)) {
                throw new ApiError(111, "账号已在其他设备登录");
            }
            if (u == null) {
                throw new ApiError(108, "登录已失效，请重新登录");
            }
            return u;
        }
    }
}
