/*
 * Stand-in for the app's own API server, which can't be had here: a small working replacement on the JDK's
 * com.sun.net.httpserver, listening on 127.0.0.1. It answers the JSON POSTs that net/RequestManager sends to the
 * paths common/AppConfig maps the endpoint keys to, in the envelope the app parses (ResponseBean: code, msg,
 * data.businessdata), and computes every answer from its in-memory Store (seeded from seed.json). It also takes
 * the uploads of the upload stand-in (POST /upload?token=T&key=K) and serves stored files under /files/.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaltefen.yoco.common.AppConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** Codes the app's RequestManager acts on. */
    public static final int OK = 0;
    public static final int CLOCK_ERROR = 10001;
    public static final int FORCED_LOGOUT = 10101;
    /** Codes of this server's own refusals. */
    public static final int NOT_LOGGED_IN = 10100;
    public static final int BAD_REQUEST = 400;
    public static final int UNKNOWN_KEY = 404;

    /** A request time further than this from the server's clock is a clock error. */
    static final long MAX_CLOCK_SKEW_SECONDS = 300;

    /** One endpoint key: gets the call, answers the business data (a bean-shaped object, a list or a value). */
    public interface Endpoint {
        Object answer(Call call);
    }

    /** A refusal with a code and a message, answered in the envelope. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** What one request carries: its key, its data, the user its key belongs to (or null). */
    public static class Call {
        public final String key;
        public final JSONObject data;
        public final JSONObject user;
        /** The app's version code (common field "vid"), 0 on the plain path. */
        public final int clientVersion;
        /** The request carried a user key that is no longer valid. */
        final boolean staleKey;
        /** Extra fields of the envelope's data besides businessdata (e.g. extramessage). */
        public final JSONObject extra = new JSONObject();

        Call(String key, JSONObject data, JSONObject user, int clientVersion, boolean staleKey) {
            this.key = key;
            this.data = data;
            this.user = user;
            this.clientVersion = clientVersion;
            this.staleKey = staleKey;
        }

        /** The logged-in user; a key no longer valid forces a logout, a guest is asked to log in. */
        public JSONObject requireUser() {
            if (staleKey) {
                throw new ApiError(FORCED_LOGOUT, "登录已失效，请重新登录");
            }
            if (user == null) {
                throw new ApiError(NOT_LOGGED_IN, "请先登录");
            }
            return user;
        }

        public String str(String name) {
            String v = data.getString(name);
            return v == null ? "" : v;
        }

        public int integer(String name, int fallback) {
            String v = data.getString(name);
            try {
                // the app sends ""+value, so a missing value may come as "null"
                return v == null || v.isEmpty() || v.equals("null") ? fallback : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(BAD_REQUEST, "参数错误: " + name);
            }
        }
    }

    private final HttpServer http;
    private final Store store;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, String> keyByPath = new HashMap<>();
    /** Keys that share a path with another key, each with the field that only its callers send. */
    private final Map<String, String> sharedKeyField = new HashMap<>();

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        for (Map.Entry<String, String> e : AppConfig.getUrlMap().entrySet()) {
            keyByPath.put(normalize(URI.create(e.getValue()).getPath()), e.getKey());
        }
        // /message/list is both getChatList and getMessageDataList: the message lists send their "type"
        sharedKeyField.put("getMessageDataList", "type");
        Endpoints.register(this);
    }

    /** Starts a server on 127.0.0.1 (port 0: any free port) with the seed data. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer server = new StubServer(http, Store.seeded());
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return server;
    }

    /** The base URL the app's setting points at, without a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers the answer of one endpoint key. */
    public void on(String key, Endpoint endpoint) {
        endpoints.put(key, endpoint);
    }

    /** The answer registered for a key (a test may wrap it, e.g. to fail for a while). */
    public Endpoint endpoint(String key) {
        return endpoints.get(key);
    }

    private static String normalize(String path) {
        return path.replaceAll("/{2,}", "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = normalize(uri.getPath());
            byte[] body = readAll(exchange.getRequestBody());
            if (path.equals("/upload")) {
                Map<String, String> query = query(uri.getRawQuery());
                byte[] answer = store.upload(query.get("token"), query.get("key"), body);
                // a refusal goes out under its code as the HTTP status, as the storage service answers
                int refused = JSON.parseObject(new String(answer, StandardCharsets.UTF_8)).getIntValue("code");
                reply(exchange, refused == 0 ? 200 : refused, "application/json", answer);
            } else if (path.startsWith("/files/")) {
                byte[] file = store.file(path.substring("/files/".length()));
                String range = exchange.getRequestHeaders().getFirst("Range");
                if (file != null && range != null && range.startsWith("bytes=")) {
                    // a range (the downloader's bytes=0-0 trial, then bytes=0-) gets its part, as a file server answers
                    String[] ends = range.substring("bytes=".length()).split("-", -1);
                    // A suffix range such as bytes=-500 leaves the start empty, so parsing fails
                    // and the request answers 500; an HTTP file server answers such a range with
                    // the last 500 bytes. A list of several ranges fails the same way.
                    int from = Integer.parseInt(ends[0]);
                    int to = ends[1].isEmpty() ? file.length - 1 : Math.min(Integer.parseInt(ends[1]), file.length - 1);
                    exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
                    reply(exchange, 206, "application/octet-stream", Arrays.copyOfRange(file, from, to + 1));
                } else {
                    reply(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                }
            } else {
                String text = new String(body, StandardCharsets.UTF_8);
                reply(exchange, 200, "application/json", answer(keyFor(path, text), text));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The envelope for one POST: the common fields checked, then the endpoint's answer. */
    byte[] answer(String key, String body) {
        JSONObject envelope = new JSONObject();
        try {
            Endpoint endpoint = key == null ? null : endpoints.get(key);
            if (endpoint == null) {
                throw new ApiError(UNKNOWN_KEY, "未知接口");
            }
            JSONObject request = body.trim().isEmpty() ? new JSONObject() : JSON.parseObject(body);
            // RequestManager.post wraps the params with the common fields; postPlain sends them as they are.
            boolean wrapped = request.containsKey("tsp") && request.containsKey("token");
            JSONObject data = wrapped ? request.getJSONObject("data") : request;
            JSONObject user = null;
            boolean staleKey = false;
            if (wrapped) {
                long tsp = Long.parseLong(request.getString("tsp"));
                if (Math.abs(tsp - store.now()) > MAX_CLOCK_SKEW_SECONDS && !"getTime".equals(key)) {
                    throw new ApiError(CLOCK_ERROR, "请求时间异常");
                }
                String ukey = request.getString("ukey");
                if (ukey != null && !ukey.isEmpty()) {
                    // a key no longer valid is refused where a user is needed; elsewhere the caller is a guest
                    user = store.userByKey(ukey);
                    staleKey = user == null;
                }
            }
            int clientVersion = wrapped ? request.getIntValue("vid") : 0;
            Call call = new Call(key, data == null ? new JSONObject() : data, user, clientVersion, staleKey);
            JSONObject payload = new JSONObject();
            // one call at a time: each answer sees and leaves the store whole
            synchronized (store) {
                Object result = endpoint.answer(call);
                payload.putAll(call.extra);
                payload.put("businessdata", result == null ? "" : result instanceof String ? result : JSON.toJSONString(result));
            }
            envelope.put("code", OK);
            envelope.put("msg", "success");
            envelope.put("data", payload);
        } catch (ApiError e) {
            envelope.put("code", e.code);
            envelope.put("msg", e.getMessage());
        }
        return envelope.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    /** The key a POST to the path is for: where keys share the path, the one whose field the body sends. */
    private String keyFor(String path, String body) {
        String fallback = null;
        for (Map.Entry<String, String> e : AppConfig.getUrlMap().entrySet()) {
            if (!normalize(URI.create(e.getValue()).getPath()).equals(path)) {
                continue;
            }
            String field = sharedKeyField.get(e.getKey());
            if (field == null) {
                fallback = e.getKey();
            } else if (sends(body, field)) {
                return e.getKey();
            }
        }
        return fallback != null ? fallback : keyByPath.get(path);
    }

    private static boolean sends(String body, String field) {
        try {
            JSONObject request = body.trim().isEmpty() ? new JSONObject() : JSON.parseObject(body);
            JSONObject data = request.containsKey("tsp") && request.containsKey("token") ? request.getJSONObject("data") : request;
            return data != null && data.containsKey(field);
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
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

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
