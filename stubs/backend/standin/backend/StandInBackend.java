package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's two HTTP backends, which are not to be had: http://live-app.example/
 * (net/ApiService.kt) and http://live-mapp.example/live_room/ (the live-room service). A small
 * server on a free local port of this machine; the app's OkHttp reaches it through the JVM proxy
 * properties that {@link #start()} sets, so the code's URLs stay. State lives in memory: sellers,
 * SMS codes and tokens it issued, and what the app adds, edits and deletes; what only buyers create
 * is seeded from stubs/backend/standin-data.json, which {@link #reset()} reloads. Every answer is
 * the envelope BaseResponse reads: {code, msg, result, data}, code 0 for success (data never
 * null), 401 for a missing or unknown token; a refusal has no data (any type of data reads it). The endpoints are registered by area: LoginShopApi, GoodsApi, OrdersApi,
 * MarketingApi, MoneyApi, LiveApi, OtherApi.
 */
public final class StandInBackend {
    public static final String APP_HOST = "live-app.example";
    public static final String ROOM_HOST = "live-mapp.example";
    /** Where the running HttpServer is kept, so that a second copy of this class (another class loader) can stop it. */
    private static final String SERVER_KEY = "standin.backend.server";

    private static StandInBackend instance;

    /** One endpoint: answers the data of the envelope, or throws {@link Fail}. */
    interface Endpoint {
        Object answer(Call call);
    }

    /** A refused call: the envelope gets this code and message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        Fail(String message) {
            this(1, message);
        }
    }

    /** What a request carried, as the endpoints and tests see it. */
    public static final class Call {
        public final String host;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        final StandInBackend backend;
        final byte[] body;
        String message = "操作成功";

        Call(StandInBackend backend, String host, String path, Map<String, String> params, Map<String, String> headers, byte[] body) {
            this.backend = backend;
            this.host = host;
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.body = body;
        }

        /** The first of the named parameters that was sent, or "". */
        public String str(String... names) {
            for (String n : names) {
                String v = params.get(n);
                if (v != null) return v.trim();
            }
            return "";
        }

        /** A parameter that must not be empty. */
        String need(String name, String messageIfEmpty) {
            String v = str(name);
            if (v.isEmpty()) throw new Fail(messageIfEmpty);
            return v;
        }

        int num(String name, int byDefault) {
            String v = str(name);
            return v.isEmpty() ? byDefault : (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Json.num(v)));
        }

        /** The token the request carries: form field or query "token", header "token" or "Authorization". */
        public String token() {
            String t = str("token");
            if (t.isEmpty()) t = headers.getOrDefault("token", "");
            if (t.isEmpty()) t = headers.getOrDefault("authorization", "").replaceFirst("(?i)^bearer\\s+", "");
            return t.trim();
        }

        /** The seller the token belongs to; a missing or unknown token is refused with 401. */
        JsonObject seller() {
            String uid = backend.tokens.get(token());
            JsonObject seller = uid == null ? null : backend.sellerByUid(uid);
            if (seller == null) throw new Fail(401, "登录已失效，请重新登录");
            return seller;
        }

        /** The message of a successful answer. */
        void say(String text) {
            message = text;
        }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    final Map<String, Endpoint> api = new HashMap<>();
    final Map<String, Endpoint> room = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> resetTokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<Call> calls = new ArrayList<>();
    final File root;
    JsonObject state;
    int nextId;
    private HttpServer server;

    private StandInBackend() {
        root = projectRoot();
        LoginShopApi.register(this);
        GoodsApi.register(this);
        OrdersApi.register(this);
        MarketingApi.register(this);
        MoneyApi.register(this);
        LiveApi.register(this);
        OtherApi.register(this);
        reset();
    }

    /**
     * Starts the backend once per JVM (later calls answer the same instance) and points the JVM's
     * HTTP proxy at it, which OkHttp follows through the default ProxySelector.
     */
    public static synchronized StandInBackend start() {
        if (instance == null) {
            Object old = System.getProperties().get(SERVER_KEY);
            if (old instanceof HttpServer) ((HttpServer) old).stop(0);
            StandInBackend b = new StandInBackend();
            try {
                b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
            } catch (IOException e) {
                throw new IllegalStateException("the stand-in backend could not listen", e);
            }
            b.server.createContext("/", b::handle);
            b.server.start();
            System.getProperties().put(SERVER_KEY, b.server);
            instance = b;
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(instance.port()));
        return instance;
    }

    /** Stops the server and clears the proxy properties. */
    public static synchronized void stop() {
        if (instance != null) {
            instance.server.stop(0);
            System.getProperties().remove(SERVER_KEY);
            instance = null;
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Back to the data file's state: issued codes, tokens, uploads and the request log are dropped. */
    public synchronized void reset() {
        File data = new File(root, "stubs/backend/standin-data.json");
        try {
            state = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + data, e);
        }
        tokens.clear();
        codes.clear();
        resetTokens.clear();
        files.clear();
        calls.clear();
        nextId = 5000;
    }

    /** The whole state (sellers with their shop, goods, orders, money...; rooms; news; academy). */
    public synchronized JsonObject state() {
        return state;
    }

    /** The seller with this mobile, or null. */
    public synchronized JsonObject seller(String mobile) {
        for (JsonObject s : Json.list(state.getAsJsonArray("sellers"))) {
            if (Json.s(s.getAsJsonObject("shop"), "mobile").equals(mobile)) return s;
        }
        return null;
    }

    /** A live room (forecast or live) by id, or null. */
    public synchronized JsonObject room(int id) {
        return Json.find(Json.arr(state, "rooms"), "id", String.valueOf(id));
    }

    /** The last SMS code issued to this mobile, or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** Logs the seller in as pwdLogin does and answers the LoginBean JSON (with a fresh token). */
    public synchronized JsonObject loginBean(String mobile) {
        return LoginShopApi.login(this, seller(mobile));
    }

    /** The last request made to this path (e.g. "user/Login/pwdLogin" or "live_room/getAnnounceList"), or null. */
    public synchronized Call lastCall(String path) {
        for (int n = calls.size() - 1; n >= 0; n--) if (calls.get(n).path.equals(path)) return calls.get(n);
        return null;
    }

    JsonObject sellerByUid(String uid) {
        for (JsonObject s : Json.list(state.getAsJsonArray("sellers"))) {
            if (Json.s(s.getAsJsonObject("shop"), "uid").equals(uid)) return s;
        }
        return null;
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    String nextId() {
        return String.valueOf(nextId++);
    }

    /** http://live-app.example/uploads/name: where an uploaded file is served back. */
    String store(byte[] bytes, String extension) {
        String name = nextId() + "." + extension;
        files.put(name, bytes);
        return "http://" + APP_HOST + "/uploads/" + name;
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String hostHeader = ex.getRequestHeaders().getFirst("Host");
            String host = uri.getHost() != null ? uri.getHost() : hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "");
            String path = uri.getPath() == null ? "" : uri.getPath().replaceFirst("^/+", "");
            if (!host.equals(APP_HOST) && !host.equals(ROOM_HOST)) {
                if (!host.isEmpty() && !host.equals("localhost") && !host.equals("127.0.0.1")) {
                    reply(ex, 404, "text/plain", ("no such host here: " + host).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                host = path.startsWith("live_room/") ? ROOM_HOST : APP_HOST;
            }
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(uri.getRawQuery(), params);
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            } else if (type.startsWith("application/json") && body.length > 0) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    json.getAsJsonObject().entrySet().forEach(e -> params.put(e.getKey(),
                            e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
                }
            }
            String method = ex.getRequestMethod();
            Endpoint endpoint = null;
            String key = path;
            if (host.equals(ROOM_HOST)) {
                key = "live_room/" + path.substring(path.lastIndexOf('/') + 1);
                if (path.startsWith("live_room/")) endpoint = room.get(path.substring(path.lastIndexOf('/') + 1));
            } else if (method.equals("GET") && path.startsWith("uploads/")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path.substring("uploads/".length()));
                }
                if (file == null) reply(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                else reply(ex, 200, contentType(path), file);
                return;
            } else if (method.equals("GET")) {
                reply(ex, 200, "text/html; charset=utf-8", OtherApi.page(path).getBytes(StandardCharsets.UTF_8));
                return;
            } else {
                endpoint = api.get(path);
            }
            JsonObject envelope;
            synchronized (this) {
                Call call = new Call(this, host, key, params, headers, body);
                calls.add(call);
                if (calls.size() > 200) calls.remove(0);
                envelope = answer(endpoint, call);
            }
            reply(ex, endpoint == null ? 404 : 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "application/json; charset=utf-8",
                    gson.toJson(Json.obj("code", 500, "msg", "stand-in backend: " + e, "result", false)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(Endpoint endpoint, Call call) {
        if (endpoint == null) {
            return Json.obj("code", 404, "msg", "no such endpoint: " + call.host + "/" + call.path, "result", false);
        }
        try {
            Object data = endpoint.answer(call);
            return Json.obj("code", 0, "msg", call.message, "result", true, "data", data instanceof JsonElement ? data : gson.toJsonTree(data == null ? "" : data));
        } catch (Fail f) {
            return Json.obj("code", f.code, "msg", f.getMessage(), "result", false);
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".webp")) return "image/webp";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The project's top folder: the first of the working folder and its parents that holds stubs/backend. */
    private static File projectRoot() {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (File d = dir; d != null; d = d.getParentFile()) {
            if (new File(d, "stubs/backend/standin-data.json").isFile()) return d;
        }
        return dir;
    }

    /** A URL-encoded JSON array (as some calls send it) or a comma list, as plain strings. */
    static List<String> idList(String text) {
        String t = text.trim();
        if (t.startsWith("%")) t = URLDecoder.decode(t, StandardCharsets.UTF_8);
        List<String> out = new ArrayList<>();
        if (t.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(t).getAsJsonArray()) out.add(e.getAsString().trim());
        } else {
            for (String part : t.split(",")) if (!part.trim().isEmpty()) out.add(part.trim());
        }
        return out;
    }

    static JsonArray strings(List<String> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }
}
