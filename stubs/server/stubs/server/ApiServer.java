// Stand-in for the app's API server, which can't be had here. A small HTTP server on 127.0.0.1
// that answers the app's routes from stubs/server/api-data.json, checking client_id and sign the
// way the app's SignUtil makes them.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiServer {

    /** One request as received. path is relative to the base URL, e.g. "api/user/info". */
    public static class Received {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String accessToken;

        Received(String method, String path, Map<String, String> query, String accessToken) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.accessToken = accessToken;
        }
    }

    private static final String DATA_FILE = "stubs/server/api-data.json";
    private static final JsonObject NOT_FOUND = envelope("404", "接口不存在", null);
    private static ApiServer shared;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final List<JsonObject> events = new CopyOnWriteArrayList<>();
    private final List<Received> requests = new CopyOnWriteArrayList<>();

    private ApiServer(JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    public static synchronized ApiServer shared() {
        if (shared == null) {
            try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
                shared = new ApiServer(new Gson().fromJson(reader, JsonObject.class));
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the API server", e);
            }
            System.setProperty("cbs.api.url", shared.baseUrl());
        }
        return shared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public JsonObject data() {
        return data;
    }

    public List<JsonObject> events() {
        return new ArrayList<>(events);
    }

    public List<Received> requests() {
        return new ArrayList<>(requests);
    }

    public void clearRecords() {
        events.clear();
        requests.clear();
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(shared().baseUrl());
        Thread.currentThread().join();
    }

    // ---- request handling ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String body = readBody(exchange.getRequestBody());
            requests.add(new Received(method, path, query,
                    exchange.getRequestHeaders().getFirst("access_token")));
            JsonObject answer;
            try {
                answer = route(exchange, method, path, query, body);
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = envelope("500", "服务器错误", null);
            }
            int status = answer == NOT_FOUND ? 404 : 200;
            byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        } finally {
            exchange.close();
        }
    }

    private synchronized JsonObject route(HttpExchange exchange, String method, String path,
                                          Map<String, String> query, String body) {
        if (!signOk(method, query)) {
            return envelope("401", "签名错误", null);
        } else if (method.equals("POST") && path.equals("api/login")) {
            return login(body);
        } else if (method.equals("GET") && path.equals("api/user/info")) {
            return userInfo(exchange, query);
        } else if (method.equals("GET") && path.equals("api/org")) {
            return org(exchange, query);
        } else if (method.equals("GET") && path.equals("api/user/permission")) {
            return permission(exchange, query);
        } else if (method.equals("GET") && path.equals("api/app/version")) {
            return version(query);
        } else if (method.equals("POST") && path.equals("api/event")) {
            return event(body);
        }
        return NOT_FOUND;
    }

    private JsonObject login(String body) {
        JsonObject request = parseObject(body);
        if (request == null) {
            return envelope("400", "请求格式错误", null);
        }
        String name = string(request, "user_name");
        String password = string(request, "password");
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (name != null && password != null
                    && name.equals(string(user, "user_name")) && password.equals(string(user, "password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, user);
                JsonObject result = new JsonObject();
                result.addProperty("access_token", token);
                return envelope("200", "success", result);
            }
        }
        return envelope("1001", "用户名或密码错误", null);
    }

    private JsonObject userInfo(HttpExchange exchange, Map<String, String> query) {
        String token = token(exchange, query);
        JsonObject error = authError(token);
        if (error != null) {
            return error;
        }
        JsonObject user = tokens.get(token);
        JsonObject result = new JsonObject();
        result.addProperty("user_id", user.get("user_id").getAsLong());
        result.addProperty("org_id", user.get("org_id").getAsInt());
        result.addProperty("fullname", string(user, "fullname"));
        result.addProperty("picture", string(user, "picture"));
        return envelope("200", "success", result);
    }

    private JsonObject org(HttpExchange exchange, Map<String, String> query) {
        JsonObject error = authError(token(exchange, query));
        if (error != null) {
            return error;
        }
        JsonObject org = findOrg(query.get("org_id"));
        if (org == null) {
            return envelope("404", "组织不存在", null);
        }
        JsonObject result = new JsonObject();
        result.addProperty("name", string(org, "name"));
        return envelope("200", "success", result);
    }

    private JsonObject permission(HttpExchange exchange, Map<String, String> query) {
        String token = token(exchange, query);
        JsonObject error = authError(token);
        if (error != null) {
            return error;
        }
        JsonObject user = tokens.get(token);
        if (!user.get("user_id").getAsString().equals(query.get("user_id"))) {
            return envelope("403", "无权访问", null);
        }
        String orgId = query.get("org_id");
        if (findOrg(orgId) == null) {
            return envelope("404", "组织不存在", null);
        }
        JsonObject all = user.getAsJsonObject("permissions");
        JsonObject inOrg = all != null && all.has(orgId) ? all.getAsJsonObject(orgId) : new JsonObject();
        JsonObject result = new JsonObject();
        for (String kind : new String[]{"gyl", "yxzx", "ydyx"}) {
            result.add(kind, inOrg.has(kind) ? inOrg.getAsJsonArray(kind).deepCopy() : new JsonArray());
        }
        return envelope("200", "success", result);
    }

    private JsonObject version(Map<String, String> query) {
        String appName = query.get("app_name");
        JsonObject versions = data.getAsJsonObject("versions");
        if (appName == null || versions == null || !versions.has(appName)) {
            return envelope("404", "应用不存在", null);
        }
        return envelope("200", "success", versions.getAsJsonObject(appName).deepCopy());
    }

    private JsonObject event(String body) {
        JsonObject record = parseObject(body);
        if (record == null) {
            return envelope("400", "请求格式错误", null);
        }
        events.add(record);
        System.out.println("event: " + gson.toJson(record));
        return envelope("200", "success", new JsonObject());
    }

    // ---- helpers ----

    private boolean signOk(String method, Map<String, String> query) {
        if (!string(data, "client_id").equals(query.get("client_id")) || query.get("sign") == null) {
            return false;
        }
        try {
            StringBuilder s = new StringBuilder();
            if (method.equals("GET")) {
                List<String> names = new ArrayList<>(query.keySet());
                names.remove("sign");
                Collections.sort(names);
                for (String name : names) {
                    s.append(name).append('=').append(URLEncoder.encode(query.get(name), "UTF-8")).append('&');
                }
            } else {
                String token = query.get("access_token");
                if (token != null) {
                    s.append("access_token=").append(URLEncoder.encode(token, "UTF-8")).append('&');
                }
                s.append("ts=").append(query.get("ts")).append('&');
            }
            return md5Hex(s + string(data, "client_secret")).equals(query.get("sign"));
        } catch (Exception e) {
            return false;
        }
    }

    private static String md5Hex(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** The access_token query parameter, else the access_token header, else null. */
    private static String token(HttpExchange exchange, Map<String, String> query) {
        String token = query.get("access_token");
        return token != null ? token : exchange.getRequestHeaders().getFirst("access_token");
    }

    /** The answer for a user call without a known token: 2002 with none, 305 with an unknown one. */
    private JsonObject authError(String token) {
        if (token == null) {
            return envelope("2002", "请先登录", null);
        }
        return tokens.containsKey(token) ? null : envelope("305", "登录已过期", null);
    }

    private JsonObject findOrg(String orgId) {
        JsonObject orgs = data.getAsJsonObject("orgs");
        return orgId != null && orgs != null && orgs.has(orgId) ? orgs.getAsJsonObject(orgId) : null;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return Collections.unmodifiableMap(query);
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!query.containsKey(name)) {
                query.put(name, value);
            }
        }
        return Collections.unmodifiableMap(query);
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private JsonObject parseObject(String body) {
        try {
            JsonElement element = gson.fromJson(body, JsonElement.class);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement e = object.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject envelope(String code, String msg, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", data);
        return envelope;
    }
}
