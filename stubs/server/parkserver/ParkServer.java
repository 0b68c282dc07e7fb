/*
 * Stand-in for the logistics park's server (the JSON API the app calls through Retrofit).
 * The real server can't be had here; this small replacement runs on the JDK's
 * com.sun.net.httpserver and Gson, holds its state in memory (loaded from the seed files
 * beside it) and answers every endpoint the app calls with the {code, message, data, success}
 * envelope: 000000 success, 900002 for a missing or stale token.
 * Start it alone: see the README ("mvn -q test-compile exec:exec@server").
 */
package parkserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ParkServer {

    /** Answers one call; the returned value becomes the envelope's data. */
    public interface Handler {
        Object handle(Call call) throws Fail;
    }

    /** A refusal: the envelope carries this code and message. */
    public static final class Fail extends Exception {
        public final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }

        public Fail(String message) {
            this(CODE_FAIL, message);
        }
    }

    /** One request: JSON body (POST) or query (GET), and the signed-in user (null on open routes). */
    public static final class Call {
        public final JsonObject body;
        public final Map<String, String> query;
        public final JsonObject user;
        public final String token;

        Call(JsonObject body, Map<String, String> query, JsonObject user, String token) {
            this.body = body;
            this.query = query;
            this.user = user;
            this.token = token;
        }

        /** A body field (or query parameter) as a string, null when absent. */
        public String str(String name) {
            if (body != null && body.has(name) && !body.get(name).isJsonNull()) {
                JsonElement e = body.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return query.get(name);
        }

        public int integer(String name, int dflt) {
            String s = str(name);
            if (s == null || s.isEmpty()) return dflt;
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    public static final String CODE_SUCCESS = "000000";
    public static final String CODE_EXPIRED = "900002";
    public static final String CODE_FAIL = "100001";

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static final class Route {
        final String method;
        final boolean open;
        final boolean bare;
        final Handler handler;

        Route(String method, boolean open, boolean bare, Handler handler) {
            this.method = method;
            this.open = open;
            this.bare = bare;
            this.handler = handler;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    /** token -> user id */
    private final Map<String, String> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** All state, merged from the seed files: top-level key -> array or object. */
    public final JsonObject state = new JsonObject();
    private HttpServer http;

    public ParkServer() {
        init();
    }

    /** Loads the seed files and registers every section's endpoints. */
    private void init() {
        UserApi.register(this);
        ExitApi.register(this);
        SpaceApi.register(this);
        QueueApi.register(this);
        CargoApi.register(this);
    }

    /** Merges the top-level keys of a seed file (on the class path beside this class) into the state. */
    public void loadSeed(String name) {
        try (InputStream in = ParkServer.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("seed file missing: " + name);
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) state.add(e.getKey(), e.getValue());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Back to the seed data: every table reloaded, every token dropped. */
    public synchronized void reset() {
        for (String key : new java.util.ArrayList<>(state.keySet())) state.remove(key);
        tokens.clear();
        init();
    }

    public JsonArray table(String name) {
        if (!state.has(name)) state.add(name, new JsonArray());
        return state.getAsJsonArray(name);
    }

    /** First row of a table whose field equals the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    public void post(String path, Handler h) {
        routes.put(path, new Route("POST", false, false, h));
    }

    public void get(String path, Handler h) {
        routes.put(path, new Route("GET", false, false, h));
    }

    /** A route that needs no token (login, version). */
    public void openPost(String path, Handler h) {
        routes.put(path, new Route("POST", true, false, h));
    }

    /** A GET route answered with the handler's object as it is, not in the envelope. */
    public void bareGet(String path, Handler h) {
        routes.put(path, new Route("GET", false, true, h));
    }

    public String issueToken(String userId) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(sb.toString(), userId);
        return sb.toString();
    }

    public void dropToken(String token) {
        tokens.remove(token);
    }

    public synchronized ParkServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            Route route = routes.get(path);
            if (route == null || !route.method.equals(ex.getRequestMethod())) {
                status = 404;
                out = envelope(CODE_FAIL, "no such endpoint: " + path, null);
            } else {
                Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
                JsonObject body = new JsonObject();
                if ("POST".equals(route.method)) {
                    JsonElement e = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
                    if (e != null && e.isJsonObject()) body = e.getAsJsonObject();
                }
                String token = ex.getRequestHeaders().getFirst("Authorization");
                synchronized (this) {
                    JsonObject user = null;
                    if (token != null && tokens.containsKey(token)) user = find("users", "id", tokens.get(token));
                    if (!route.open && user == null) {
                        status = route.bare ? 401 : 200;
                        out = envelope(CODE_EXPIRED, "登录已失效，请重新登录", null);
                    } else {
                        try {
                            Object data = route.handler.handle(new Call(body, query, user, token));
                            out = route.bare ? data : envelope(CODE_SUCCESS, "操作成功", data);
                        } catch (Fail f) {
                            out = envelope(f.code, f.getMessage(), null);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            out = envelope(CODE_FAIL, String.valueOf(e), null);
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, Object> envelope(String code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        m.put("success", CODE_SUCCESS.equals(code));
        return m;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) continue;
            q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ParkServer s = new ParkServer().start(port);
        System.out.println("park server replacement on " + s.baseUrl());
    }
}
