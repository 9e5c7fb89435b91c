/*
 * Stand-in for the app's server, which can't be had here. It speaks what the app's clients send: POST
 * with a JSON body (or a multipart body with the parts "files" and "data" for uploads), the session token
 * in the Authorization header, and it answers in the envelope {"code", "msg", "resultObject"} with the
 * codes of com.xy.commonlib.http.ResultCodes. Its data lives in memory, seeded from seed.json beside this
 * file; each area adds its endpoints (see LoginEndpoints) and computes every answer from that state.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.xy.commonlib.http.ResultCodes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {

    /** One endpoint: answers a call with the resultObject, or throws Refused. */
    public interface Endpoint {
        Object answer(Call call) throws Refused;
    }

    /** A refusal, answered as {"code": code, "msg": msg}. */
    public static class Refused extends Exception {
        final int code;

        public Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public Refused(String msg) {
            this(0, msg);
        }
    }

    /** What the app sent: the JSON body (or the multipart "data" part), the uploaded files, the user. */
    public static class Call {
        public final JsonObject body;
        public final List<Upload> files;
        public final JsonObject user;
        public final String token;

        Call(JsonObject body, List<Upload> files, JsonObject user, String token) {
            this.body = body;
            this.files = files;
            this.user = user;
            this.token = token;
        }

        public String string(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        public int integer(String key) {
            String s = string(key);
            return s.isEmpty() ? 0 : Integer.parseInt(s);
        }
    }

    public static class Upload {
        public final String name;
        public final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    public final JsonObject state;
    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Boolean> needsLogin = new HashMap<>();
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> stored = new ConcurrentHashMap<>();

    private StandInServer(int port) throws IOException {
        state = new JsonObject();
        seed("seed.json");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        // Each area's endpoints; an area with seed data of its own loads it with seed(file).
        LoginEndpoints.register(this);
        MenuEndpoints.register(this);
        SaCoreEndpoints.register(this);
        SaCheckEndpoints.register(this);
        SaPenaltyEndpoints.register(this);
    }

    /** Starts on the loopback address; port 0 takes a free one. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    /** The address for the app's server setting (system property server.url). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** An endpoint open to anyone, such as login. */
    public void open(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        needsLogin.put(path, false);
    }

    /** An endpoint for a logged-in user: an unknown or ended token gets the login-expired code. */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        needsLogin.put(path, true);
    }

    public String newSession(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return token;
    }

    public void endSession(String token) {
        sessions.remove(token);
    }

    /** Keeps an uploaded file and gives the address it is served at. */
    public String store(Upload upload) {
        String name = UUID.randomUUID() + "-" + upload.name;
        stored.put(name, upload.bytes);
        return url() + "files/" + name;
    }

    /** Adds the collections of a seed data file beside this class to the state. */
    public void seed(String file) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream(file)) {
            JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                state.add(entry.getKey(), entry.getValue());
            }
        }
    }

    /** A collection of the state, made empty on first use. */
    public JsonArray table(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    /** The record of a collection whose field key holds id; refused when there is none. */
    public JsonObject find(String name, String key, int id) throws Refused {
        for (JsonElement e : table(name)) {
            if (e.getAsJsonObject().get(key).getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Refused("记录不存在");
    }

    /** One page ("currentPage" from 1, "pageSize", 20 when absent) of rows; past the end it is empty. */
    public static JsonArray page(List<JsonObject> rows, Call call) {
        int size = call.string("pageSize").isEmpty() ? 20 : call.integer("pageSize");
        JsonArray page = new JsonArray();
        rows.stream().skip((Math.max(call.integer("currentPage"), 1) - 1L) * size).limit(size).forEach(page::add);
        return page;
    }

    /** A page of rows with their total, as the lists read it: {"total", "list"}. */
    public static JsonObject paged(List<JsonObject> rows, Call call) {
        JsonObject out = new JsonObject();
        out.addProperty("total", rows.size());
        out.add("list", page(rows, call));
        return out;
    }

    /**
     * The nodes of a tree (each with "id" and maybe "children") from its top down to the one with this id;
     * empty when there is none.
     */
    public static List<JsonObject> trail(JsonArray level, int id) {
        for (JsonElement e : level) {
            JsonObject node = e.getAsJsonObject();
            boolean found = node.get("id").getAsInt() == id;
            List<JsonObject> below = found || !node.has("children") || !node.get("children").isJsonArray()
                    ? new ArrayList<>() : trail(node.getAsJsonArray("children"), id);
            if (found || !below.isEmpty()) {
                below.add(0, node);
                return below;
            }
        }
        return new ArrayList<>();
    }

    /** The organisation a canteen stands under: that of the top of the "customers" tree holding it; 0 when none. */
    public int orgOf(int customerId) {
        List<JsonObject> trail = trail(table("customers"), customerId);
        return trail.isEmpty() ? 0 : trail.get(0).get("orgId").getAsInt();
    }

    /** The name of an organisation of the table "checkOrgs"; "" when there is none. */
    public String orgName(int orgId) {
        for (JsonElement e : table("checkOrgs")) {
            if (e.getAsJsonObject().get("id").getAsInt() == orgId) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /** The tokens of a status filter: "0,2" or ["0","1"], trimmed, empty tokens dropped. */
    public static List<String> tokens(JsonElement filter) {
        List<String> tokens = new ArrayList<>();
        if (filter != null && filter.isJsonArray()) {
            for (JsonElement e : filter.getAsJsonArray()) {
                tokens.add(e.getAsString().trim());
            }
        } else if (filter != null && !filter.isJsonNull()) {
            for (String token : filter.getAsString().split(",")) {
                tokens.add(token.trim());
            }
        }
        tokens.removeIf(String::isEmpty);
        return tokens;
    }

    /** A status filter: a value among its tokens; no token means all. */
    public static boolean in(JsonElement filter, int value) {
        List<String> tokens = tokens(filter);
        return tokens.isEmpty() || tokens.contains(String.valueOf(value));
    }

    /** The name of an approver of the table "approvers"; "" when there is none. */
    public String approverName(int userId) {
        for (JsonElement e : table("approvers")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId) {
                return e.getAsJsonObject().get("userName").getAsString();
            }
        }
        return "";
    }

    /** Adds a step by the user to a record's "workFlowList". */
    public static void flow(JsonObject r, JsonObject user, String mark) {
        JsonObject step = new JsonObject();
        step.add("userName", user.get("userName"));
        step.add("positionName", user.get("positionName"));
        step.addProperty("operateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        step.addProperty("mark", mark);
        r.getAsJsonArray("workFlowList").add(step);
    }

    /** The user who examined a record: the approver a returned record is sent back to. */
    public static void examinedBy(JsonObject r, JsonObject user) {
        r.add("auditUserId", user.get("userId"));
        r.add("auditUserName", user.get("userName"));
        r.add("auditOrgId", user.get("orgId"));
        r.add("auditPositionKey", user.get("positionKey"));
    }

    /** The next free "id" in a collection. */
    public int nextId(String name) {
        int max = 0;
        for (JsonElement e : table(name)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            byte[] bytes = stored.get(path.substring("/files/".length()));
            exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
            if (bytes != null) {
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
            return;
        }
        String[] parts = path.split("/");
        String key = parts.length < 2 ? path : parts[parts.length - 2] + "/" + parts[parts.length - 1];
        Endpoint endpoint = endpoints.get(key);
        if (endpoint == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        JsonObject reply = new JsonObject();
        synchronized (this) {
            try {
                String token = exchange.getRequestHeaders().getFirst("Authorization");
                JsonObject user = token == null ? null : sessions.get(token);
                if (needsLogin.get(key) && user == null) {
                    throw new Refused(ResultCodes.codes.loginExpiredCode(), "登录已过期，请重新登录");
                }
                List<Upload> files = new ArrayList<>();
                JsonObject body = read(exchange, files);
                Object result = endpoint.answer(new Call(body, files, user, token));
                reply.addProperty("code", ResultCodes.codes.successCode());
                reply.addProperty("msg", "success");
                reply.add("resultObject", new Gson().toJsonTree(result));
            } catch (Refused refused) {
                reply.addProperty("code", refused.code);
                reply.addProperty("msg", refused.getMessage());
            }
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The JSON body, or for a multipart body its "data" part, with the "files" parts put in files. */
    private static JsonObject read(HttpExchange exchange, List<Upload> files) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        byte[] raw = buffer.toByteArray();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String json = new String(raw, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            json = "{}";
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (int at = text.indexOf(boundary); at >= 0; ) {
                int next = text.indexOf(boundary, at + boundary.length());
                if (next < 0) {
                    break;
                }
                String part = text.substring(at + boundary.length() + 2, next - 2);
                int split = part.indexOf("\r\n\r\n");
                String head = part.substring(0, split);
                byte[] content = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
                String filename = field(head, "filename");
                if (filename != null) {
                    files.add(new Upload(filename, content));
                } else if ("data".equals(field(head, "name"))) {
                    json = new String(content, StandardCharsets.UTF_8);
                }
                at = next;
            }
        }
        JsonElement body = json.trim().isEmpty() ? null : JsonParser.parseString(json);
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private static String field(String head, String name) {
        int at = head.indexOf(name + "=\"");
        return at < 0 ? null : head.substring(at + name.length() + 2, head.indexOf('"', at + name.length() + 2));
    }

    /** Runs the server on the given port (default 8080) until the process ends. */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + server.url());
    }
}
