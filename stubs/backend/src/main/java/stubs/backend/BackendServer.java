// Stand-in for the app's HTTP backend, written for local runs and tests.
// Everything lives in memory; nothing is persisted. HTTP plumbing, routing and shared helpers.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * In-memory HTTP backend. App endpoints are served under /api/, helper endpoints that play the
 * parts of storage nodes, support staff and payment/OAuth pages under /stub/, and the update-check
 * files at the root.
 *
 * <p>Run: {@code java -cp target/classes:<gson-2.11.0.jar> stubs.backend.BackendServer 8080}
 * (or {@code mvn -q -f stubs/backend/pom.xml exec:java}).
 */
public final class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface Handler {
        Res handle(Req r) throws Exception;
    }

    private record Route(String method, String[] segs, Handler handler) {}

    private final HttpServer server;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    final Store store;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        store = new Store(this);
        new AccountRoutes(this).register();
        new DeviceRoutes(this).register();
        new ServiceRoutes(this).register();
        server.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL for the app's Retrofit client: http://127.0.0.1:PORT/api/ */
    public String baseUrl() {
        return rootUrl() + "api/";
    }

    /** http://127.0.0.1:PORT/ (update-check files and /stub/ helpers live here). */
    public String rootUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Every line logged so far (requests and events such as password-reset codes). */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = start(port);
        s.log("listening on " + s.rootUrl() + " (app base URL " + s.baseUrl() + ")");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ routing

    void route(String method, String pattern, Handler h) {
        routes.add(new Route(method, split(pattern).toArray(new String[0]), h));
    }

    private static List<String> split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out;
    }

    private void handle(HttpExchange ex) {
        Res res;
        String rawPath = ex.getRequestURI().getRawPath();
        String rawQuery = ex.getRequestURI().getRawQuery();
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            List<String> segs = new ArrayList<>();
            for (String s : split(rawPath)) segs.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
            Req req = new Req(this, ex.getRequestMethod(), rawPath, parseQuery(rawQuery), ex.getRequestHeaders(), body);
            synchronized (store) {
                res = dispatch(req, segs);
            }
        } catch (ApiError e) {
            res = Res.json(e.status, e.body);
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.json(500, Map.of("detail", "Internal error: " + e));
        }
        log(ex.getRequestMethod() + " " + rawPath + (rawQuery == null ? "" : "?" + rawQuery) + " -> " + res.status);
        try {
            Headers h = ex.getResponseHeaders();
            if (res.type != null) h.set("Content-Type", res.type);
            res.headers.forEach(h::add);
            boolean empty = res.body.length == 0 || "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(res.status, empty ? -1 : res.body.length);
            if (!empty) try (OutputStream os = ex.getResponseBody()) {
                os.write(res.body);
            }
        } catch (IOException ignored) {
            // client went away
        } finally {
            ex.close();
        }
    }

    private Res dispatch(Req req, List<String> segs) throws Exception {
        boolean pathMatched = false;
        for (Route r : routes) {
            Map<String, String> params = match(r.segs, segs);
            if (params == null) continue;
            pathMatched = true;
            if (!r.method.equals(req.method)) continue;
            req.params.putAll(params);
            return r.handler.handle(req);
        }
        if (pathMatched) throw err(405, "Method not allowed");
        throw err(404, "Not found");
    }

    /** {name} captures a segment; *suffix matches any segment ending in suffix. */
    private static Map<String, String> match(String[] pattern, List<String> segs) {
        if (pattern.length != segs.size()) return null;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i], s = segs.get(i);
            if (p.startsWith("{")) params.put(p.substring(1, p.length() - 1), s);
            else if (p.startsWith("*")) {
                if (!s.endsWith(p.substring(1)) || s.length() == p.length() - 1) return null;
            } else if (!p.equals(s)) return null;
        }
        return params;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    // ------------------------------------------------------------------ request / response

    /** Error reply; the body is always a JSON object with at least a "detail" string. */
    static final class ApiError extends RuntimeException {
        final int status;
        final Map<String, Object> body;

        ApiError(int status, Map<String, Object> body) {
            super(String.valueOf(body.get("detail")));
            this.status = status;
            this.body = body;
        }
    }

    static ApiError err(int status, String detail) {
        return new ApiError(status, map("detail", detail));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static final class Res {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Res json(int status, Object o) {
            return new Res(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        static Res ok(Object o) {
            return json(200, o);
        }

        /** Reply for endpoints the app declares as Unit: 200 with a small JSON body. */
        static Res done(String detail) {
            return json(200, map("detail", detail));
        }

        static Res text(int status, String type, String s) {
            return new Res(status, type, s.getBytes(StandardCharsets.UTF_8));
        }

        Res header(String k, String v) {
            headers.put(k, v);
            return this;
        }
    }

    record Part(String name, String filename, String contentType, byte[] data) {
        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    static final class Req {
        final BackendServer server;
        final String method, path;
        final Map<String, String> query, params = new HashMap<>();
        final Headers headers;
        final byte[] body;
        private JsonObject json;

        Req(BackendServer server, String method, String path, Map<String, String> query, Headers headers, byte[] body) {
            this.server = server;
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        String header(String k) {
            return headers.getFirst(k);
        }

        String q(String k) {
            String v = query.get(k);
            return v == null || v.isEmpty() ? null : v;
        }

        String p(String k) {
            return params.get(k);
        }

        int pInt(String k) {
            return toInt(params.get(k), k);
        }

        Integer qInt(String k) {
            String v = q(k);
            return v == null ? null : toInt(v, k);
        }

        static int toInt(String v, String name) {
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw err(422, "'" + name + "' must be an integer");
            }
        }

        JsonObject json() {
            if (json != null) return json;
            if (body.length == 0) return json = new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (!e.isJsonObject()) throw err(422, "Request body must be a JSON object");
                return json = e.getAsJsonObject();
            } catch (com.google.gson.JsonParseException e) {
                throw err(422, "Request body is not valid JSON");
            }
        }

        boolean has(String k) {
            return json().has(k) && !json().get(k).isJsonNull();
        }

        String str(String k) {
            if (!has(k)) return null;
            JsonElement e = json().get(k);
            if (!e.isJsonPrimitive()) throw err(422, "'" + k + "' must be a string");
            return e.getAsString();
        }

        String req(String k) {
            String v = str(k);
            if (v == null || v.isBlank()) throw err(422, "'" + k + "' is required");
            return v;
        }

        Long lng(String k) {
            if (!has(k)) return null;
            try {
                return json().get(k).getAsLong();
            } catch (RuntimeException e) {
                throw err(422, "'" + k + "' must be a number");
            }
        }

        Integer integer(String k) {
            Long v = lng(k);
            return v == null ? null : v.intValue();
        }

        Double dbl(String k) {
            if (!has(k)) return null;
            try {
                return json().get(k).getAsDouble();
            } catch (RuntimeException e) {
                throw err(422, "'" + k + "' must be a number");
            }
        }

        Boolean bool(String k) {
            if (!has(k)) return null;
            JsonElement e = json().get(k);
            if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isBoolean()) throw err(422, "'" + k + "' must be true or false");
            return e.getAsBoolean();
        }

        String cookie(String name) {
            String c = header("Cookie");
            if (c == null) return null;
            for (String part : c.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
            return null;
        }

        boolean isMultipart() {
            String ct = header("Content-Type");
            return ct != null && ct.toLowerCase().startsWith("multipart/");
        }

        /** Parses a multipart/form-data body into its parts. */
        List<Part> parts() {
            String ct = header("Content-Type");
            int bi = ct == null ? -1 : ct.indexOf("boundary=");
            if (bi < 0) throw err(422, "Expected a multipart/form-data body");
            String boundary = ct.substring(bi + 9).split(";")[0].trim().replace("\"", "");
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            List<Part> parts = new ArrayList<>();
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int end = next - 2; // CRLF before the delimiter
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > end) break;
                String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
                String name = null, filename = null, type = null;
                for (String line : head.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        name = attr(line, "name");
                        filename = attr(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        type = line.substring(13).trim();
                    }
                }
                parts.add(new Part(name, filename, type, data));
                pos = next;
            }
            return parts;
        }

        private static String attr(String line, String key) {
            for (String piece : line.split(";")) {
                String t = piece.trim();
                if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
            }
            return null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
