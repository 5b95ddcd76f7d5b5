// Stand-in for the VPN backend ("partner API") server, which cannot be had: a small HTTP server on
// the JDK's own com.sun.net.httpserver with the routes the SDK's backend client calls. It keeps its
// own users, tokens and traffic counters and takes its countries and servers from partner-api.json.
// It also stands in for the public hosts of the SDK's IP check (an IP echo) and connection test (a
// small JSON file to download), and for the file host of the carriers' remote files.
package partner.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routes (every answer is JSON with "result": "OK" or an error code):
 * <ul>
 * <li>POST /user/login, form carrier_id, auth_method ("anonymous"), device_id: a new access token;
 * the same device of the same carrier gets the same subscriber again.</li>
 * <li>GET /user/current?access_token: the subscriber of a valid token, else 401 NOT_AUTHORIZED
 * (also once the token has expired).</li>
 * <li>GET /user/countries?access_token: each country of the data file with its server count.</li>
 * <li>GET /user/provide?access_token&amp;country: credentials naming that country's servers (every
 * server when country is empty), 404 INVALID_COUNTRY for a country it does not have.</li>
 * <li>GET /user/remainingTraffic?access_token: the subscriber's traffic; every ask uses one step
 * of it, so the remaining traffic counts down.</li>
 * <li>GET /user/config?access_token: the carrier's remote config from the data file, with "files":
 * the version of each remote file (e.g. "bpl", "cnl"), which changes when the file does.</li>
 * <li>GET /storage/project/{carrier}/files/{key}/{version}: the remote file of the key (the data
 * file's, or the one a test set with setFile; the same for every carrier) when version is its
 * current one, else 404.</li>
 * <li>GET /static/flags/{code}.svg: a plain placeholder flag (one colour, computed from the code)
 * for each country of the data file, 404 for any other code.</li>
 * <li>GET /ip: the caller's address as an IP-echo service's JSON gives it, {"ip": "127.0.0.1"}.</li>
 * <li>GET /test/file_example_JSON_1kb.json: a small JSON file, the connection test's download; 404
 * for any other file under /test/.</li>
 * </ul>
 */
public class PartnerApiServer {

    public static final int DEFAULT_PORT = 8088;

    /** The path under which the app fetches its flags from the backend's host. */
    private static final String FLAGS = "/static/flags/";

    /** The path of the IP echo. */
    private static final String IP = "/ip";

    /** The path under which the connection test's file lies, and its name. */
    private static final String TEST_FILES = "/test/";
    private static final String TEST_FILE = "file_example_JSON_1kb.json";

    /** The path under which the remote files lie. */
    private static final String STORAGE = "/storage/project/";

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JsonObject data;
    private final long tokenLifetimeMillis;

    /** Each remote file's content by its key. */
    private final Map<String, String> files = new ConcurrentHashMap<>();

    private final Map<String, Subscriber> subscribers = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private long lastSubscriberId;

    private static final class Subscriber {
        final long id;
        final String carrierId;
        final String deviceId;
        final long trafficStart = System.currentTimeMillis();
        long trafficUsed;

        Subscriber(long id, String carrierId, String deviceId) {
            this.id = id;
            this.carrierId = carrierId;
            this.deviceId = deviceId;
        }
    }

    private static final class Token {
        final Subscriber subscriber;
        final long expiresAt;

        Token(Subscriber subscriber, long expiresAt) {
            this.subscriber = subscriber;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Answer extends Exception {
        final int code;
        final String result;

        Answer(int code, String result, String message) {
            super(message);
            this.code = code;
            this.result = result;
        }
    }

    /**
     * Binds to address (port 0 picks a free one). A token lives tokenLifetimeMillis, or the data
     * file's token_lifetime_seconds when that is not positive.
     */
    public PartnerApiServer(InetSocketAddress address, long tokenLifetimeMillis) throws IOException {
        try (InputStream in = PartnerApiServer.class.getResourceAsStream("partner-api.json")) {
            if (in == null) {
                throw new IOException("partner-api.json is not on the class path");
            }
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        this.tokenLifetimeMillis = tokenLifetimeMillis > 0 ? tokenLifetimeMillis
                : data.get("token_lifetime_seconds").getAsLong() * 1000L;
        if (data.has("files")) {
            for (Map.Entry<String, JsonElement> file : data.getAsJsonObject("files").entrySet()) {
                files.put(file.getKey(), file.getValue().getAsString());
            }
        }
        server = HttpServer.create(address, 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Serves content as the remote file of the key from now on, at a new version. */
    public void setFile(String key, String content) {
        files.put(key, content);
    }

    /** The version of a remote file's content: its hash, so it changes when the content does. */
    private static String version(String content) {
        return Integer.toHexString(content.hashCode());
    }

    /** The base URL the SDK's ClientInfo takes to reach this server. */
    public String getBaseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith(FLAGS)) {
            flag(exchange);
            return;
        }
        if (exchange.getRequestURI().getPath().equals(IP)) {
            JsonObject answer = new JsonObject();
            answer.addProperty("ip", exchange.getRemoteAddress().getAddress().getHostAddress());
            send(exchange, 200, "application/json; charset=utf-8", answer.toString());
            return;
        }
        if (exchange.getRequestURI().getPath().startsWith(TEST_FILES)) {
            testFile(exchange);
            return;
        }
        if (exchange.getRequestURI().getPath().startsWith(STORAGE)) {
            remoteFile(exchange);
            return;
        }
        int code = 200;
        JsonObject answer;
        try {
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            }
            answer = route(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(), params);
            answer.addProperty("result", "OK");
        } catch (Answer failure) {
            code = failure.code;
            answer = new JsonObject();
            answer.addProperty("result", failure.result);
            answer.addProperty("error", failure.getMessage());
        }
        send(exchange, code, "application/json; charset=utf-8", answer.toString());
    }

    /** Answers GET /static/flags/{code}.svg with the code's placeholder flag, or 404. */
    private void flag(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(FLAGS.length());
        String country = name.endsWith(".svg") ? name.substring(0, name.length() - 4) : "";
        if ("GET".equals(exchange.getRequestMethod()) && data.getAsJsonObject("countries").has(country)) {
            String svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"30\" height=\"20\" viewBox=\"0 0 3 2\">"
                    + "<rect width=\"3\" height=\"2\" fill=\"#" + String.format("%06x", country.hashCode() & 0xffffff)
                    + "\"/></svg>";
            send(exchange, 200, "image/svg+xml", svg);
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", "No flag " + name);
        }
    }

    /** Answers GET /test/{name} with the test file when name is its name, else 404. */
    private void testFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(TEST_FILES.length());
        if (TEST_FILE.equals(name)) {
            JsonObject file = new JsonObject();
            file.addProperty("name", TEST_FILE);
            file.addProperty("content", "A small JSON file the connection test downloads.");
            send(exchange, 200, "application/json; charset=utf-8", file.toString());
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", "No file " + name);
        }
    }

    /** Answers GET /storage/project/{carrier}/files/{key}/{version} with the file, or 404. */
    private void remoteFile(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(STORAGE.length()).split("/");
        String content = path.length == 4 && "files".equals(path[1]) ? files.get(path[2]) : null;
        if (content != null && version(content).equals(path[3])) {
            send(exchange, 200, "application/octet-stream", content);
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", "No file " + exchange.getRequestURI().getPath());
        }
    }

    private static void send(HttpExchange exchange, int code, String contentType, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject route(String request, Map<String, String> params) throws Answer {
        switch (request) {
            case "POST /user/login":
                return login(params);
            case "GET /user/current":
                return describe(authorize(params).subscriber);
            case "GET /user/countries":
                authorize(params);
                return countries();
            case "GET /user/provide":
                return provide(authorize(params), params.get("country"));
            case "GET /user/remainingTraffic":
                return remainingTraffic(authorize(params));
            case "GET /user/config":
                authorize(params);
                JsonObject config = new JsonObject();
                config.add("config", data.has("config") ? data.get("config") : new JsonObject());
                JsonObject versions = new JsonObject();
                for (Map.Entry<String, String> file : files.entrySet()) {
                    versions.addProperty(file.getKey(), version(file.getValue()));
                }
                config.add("files", versions);
                return config;
            default:
                throw new Answer(404, "NOT_FOUND", "No route " + request);
        }
    }

    private synchronized JsonObject login(Map<String, String> params) throws Answer {
        String carrierId = required(params, "carrier_id");
        String deviceId = required(params, "device_id");
        if (!"anonymous".equals(params.get("auth_method"))) {
            throw new Answer(401, "NOT_AUTHORIZED", "Auth method " + params.get("auth_method") + " is not supported");
        }
        String key = carrierId + "/" + deviceId;
        Subscriber subscriber = subscribers.get(key);
        if (subscriber == null) {
            subscriber = new Subscriber(++lastSubscriberId, carrierId, deviceId);
            subscribers.put(key, subscriber);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Token(subscriber, System.currentTimeMillis() + tokenLifetimeMillis));
        JsonObject answer = describe(subscriber);
        answer.addProperty("access_token", token);
        return answer;
    }

    private synchronized Token authorize(Map<String, String> params) throws Answer {
        Token token = tokens.get(params.get("access_token"));
        if (token == null) {
            throw new Answer(401, "NOT_AUTHORIZED", "Unknown access token");
        }
        if (token.expiresAt <= System.currentTimeMillis()) {
            tokens.remove(params.get("access_token"));
            throw new Answer(401, "NOT_AUTHORIZED", "Access token expired");
        }
        return token;
    }

    private JsonObject describe(Subscriber subscriber) {
        JsonObject json = new JsonObject();
        json.addProperty("id", subscriber.id);
        json.addProperty("carrier_id", subscriber.carrierId);
        json.addProperty("device_id", subscriber.deviceId);
        JsonObject answer = new JsonObject();
        answer.add("subscriber", json);
        return answer;
    }

    private JsonObject countries() {
        JsonArray countries = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("countries").entrySet()) {
            JsonObject country = new JsonObject();
            country.addProperty("country", entry.getKey());
            country.addProperty("servers", entry.getValue().getAsJsonArray().size());
            countries.add(country);
        }
        JsonObject answer = new JsonObject();
        answer.add("countries", countries);
        return answer;
    }

    private JsonObject provide(Token token, String country) throws Answer {
        JsonObject all = data.getAsJsonObject("countries");
        JsonArray servers = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : all.entrySet()) {
            if (country == null || country.isEmpty() || country.equalsIgnoreCase(entry.getKey())) {
                for (JsonElement element : entry.getValue().getAsJsonArray()) {
                    JsonObject server = element.getAsJsonObject().deepCopy();
                    server.addProperty("country", entry.getKey());
                    servers.add(server);
                }
            }
        }
        if (servers.size() == 0) {
            throw new Answer(404, "INVALID_COUNTRY", "No servers in " + country);
        }
        JsonObject answer = new JsonObject();
        answer.add("servers", servers);
        answer.addProperty("auth_string", "subscriber-" + token.subscriber.id);
        answer.addProperty("password", UUID.randomUUID().toString().replace("-", ""));
        answer.addProperty("session_id", UUID.randomUUID().toString());
        return answer;
    }

    private JsonObject remainingTraffic(Token token) {
        JsonObject traffic = data.getAsJsonObject("traffic");
        long limit = traffic.get("limit").getAsLong();
        long used;
        synchronized (this) {
            Subscriber subscriber = token.subscriber;
            subscriber.trafficUsed = Math.min(limit, subscriber.trafficUsed + traffic.get("step").getAsLong());
            used = subscriber.trafficUsed;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("traffic_start", token.subscriber.trafficStart);
        answer.addProperty("traffic_limit", limit);
        answer.addProperty("traffic_used", used);
        answer.addProperty("traffic_remaining", limit - used);
        return answer;
    }

    private static String required(Map<String, String> params, String name) throws Answer {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new Answer(400, "BAD_REQUEST", name + " is missing");
        }
        return value;
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs on loopback: args are [port] (default 8088) and [token lifetime in seconds]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        long lifetime = args.length > 1 ? Long.parseLong(args[1]) * 1000L : 0L;
        PartnerApiServer server = new PartnerApiServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), lifetime);
        server.start();
        System.out.println("Partner API stand-in listening on " + server.getBaseUrl());
    }
}
