// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 that speaks the app's envelope.
package replacement;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

/**
 * Serves the endpoints the app calls. Every answer is HTTP 200 with
 * {@code {error_code, error_message, data, count}}. State lives in one JSON tree, seeded from the
 * files in {@code stubs/server/data}; handlers (one class per area, see {@link Routes}) read and
 * write it, so what the app writes is what later reads return. The user is the one whose token
 * the request carries ({@code access_token} or {@code __l}).
 */
public final class ReplacementServer {

    /** An answer with a non-zero error_code. */
    public static final class ApiError extends Exception {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Handler {
        JsonElement handle(Call call) throws ApiError;
    }

    /** One request: its method, path, query and form fields, uploaded files, and the caller's uid. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Each file field's parts, in the order sent (a field such as file[] may repeat). */
        public final Map<String, List<byte[]>> files = new LinkedHashMap<>();
        public int uid;
        public int count;

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String get(String key) {
            return params.get(key);
        }

        public String get(String key, String fallback) {
            String value = params.get(key);
            return value == null || value.isEmpty() ? fallback : value;
        }

        /** The first file sent under name, or null. */
        public byte[] file(String name) {
            List<byte[]> parts = files.get(name);
            return parts == null ? null : parts.get(0);
        }

        public int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(get(key, String.valueOf(fallback)).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public int requireUser() throws ApiError {
            if (uid <= 0) {
                throw new ApiError(401, "请先登录");
            }
            return uid;
        }
    }

    public static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    final JsonObject db;
    final FileStore files;
    private final List<String> log = new ArrayList<>();

    private ReplacementServer(int port, Path dataDir) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        db = FileStore.addressSeeded(load(dataDir), address()).getAsJsonObject();
        files = new FileStore(dataDir);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        Routes.registerAll(this);
    }

    /** Starts a server on the given port (0: any free port) with the seed data of dataDir. */
    public static ReplacementServer start(int port, Path dataDir) throws IOException {
        ReplacementServer server = new ReplacementServer(port, dataDir);
        server.http.start();
        return server;
    }

    public static ReplacementServer start(int port) throws IOException {
        return start(port, Paths.get("stubs", "server", "data"));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The server's own address, ending in "/": uploaded and seeded files are served under it. */
    public String address() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The requests served so far, as "METHOD path". */
    public synchronized List<String> requests() {
        return new ArrayList<>(log);
    }

    /** The SMS code last "sent" to a phone (what the user would read on the phone). */
    public String sentCode(String phone) {
        return Accounts.sentCode(this, phone);
    }

    public void on(String method, String path, Handler handler) {
        handlers.put(method + " " + path, handler);
    }

    /** The collection (a JSON array) of the state stored under name, created when absent. */
    public JsonArray table(String name) {
        synchronized (db) {
            JsonElement table = db.get(name);
            if (table == null || !table.isJsonArray()) {
                table = new JsonArray();
                db.add(name, table);
            }
            return table.getAsJsonArray();
        }
    }

    /** The object stored under name, created when absent. */
    public JsonObject object(String name) {
        synchronized (db) {
            JsonElement object = db.get(name);
            if (object == null || !object.isJsonObject()) {
                object = new JsonObject();
                db.add(name, object);
            }
            return object.getAsJsonObject();
        }
    }

    /** Next id of a sequence stored in the state. */
    public int nextId(String sequence) {
        synchronized (db) {
            JsonObject ids = object("sequences");
            int next = (ids.has(sequence) ? ids.get(sequence).getAsInt() : 1000) + 1;
            ids.addProperty(sequence, next);
            return next;
        }
    }

    private static JsonObject load(Path dataDir) throws IOException {
        JsonObject db = new JsonObject();
        if (Files.isDirectory(dataDir)) {
            try (Stream<Path> files = Files.list(dataDir)) {
                for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                    if (file.toString().endsWith(".json")) {
                        JsonObject part = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                        // A table (array) or a map (object) named in several files gets all their rows.
                        part.entrySet().forEach(e -> {
                            JsonElement have = db.get(e.getKey());
                            if (have != null && have.isJsonArray() && e.getValue().isJsonArray()) {
                                have.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                            } else if (have != null && have.isJsonObject() && e.getValue().isJsonObject()) {
                                e.getValue().getAsJsonObject().entrySet().forEach(x -> have.getAsJsonObject().add(x.getKey(), x.getValue()));
                            } else {
                                db.add(e.getKey(), e.getValue());
                            }
                        });
                    }
                }
            }
        }
        return db;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Call call = new Call(exchange.getRequestMethod(), path);
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, call.params, call.files);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), call.params);
        }
        JsonObject answer = new JsonObject();
        synchronized (this) {
            log.add(call.method + " " + path);
        }
        if (call.method.equals("GET") && path.equals("ucenter/avatar.php")) {
            exchange.getResponseHeaders().set("Location", files.avatar(this, call.get("uid", "")));
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        byte[] file = call.method.equals("GET") ? files.read(path) : null;
        if (file == null && call.method.equals("GET") && (path.startsWith(FileStore.UPLOADED) || path.startsWith(FileStore.SEEDED))) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        if (file != null) {
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg" : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream");
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        try {
            call.uid = Accounts.uidOfToken(this, call.get("access_token", call.get("__l", "")));
            Handler handler = handlers.get(call.method + " " + path);
            JsonElement data = handler != null ? handler.handle(call) : fallback(call);
            answer.addProperty("error_code", 0);
            answer.addProperty("error_message", "");
            answer.add("data", data == null ? new JsonObject() : data);
            answer.addProperty("count", call.count);
        } catch (ApiError e) {
            answer.addProperty("error_code", e.code);
            answer.addProperty("error_message", e.getMessage());
            answer.add("data", JsonNull.INSTANCE);
            answer.addProperty("count", 0);
        } catch (RuntimeException e) {
            answer.addProperty("error_code", 500);
            answer.addProperty("error_message", String.valueOf(e));
            answer.add("data", JsonNull.INSTANCE);
            answer.addProperty("count", 0);
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * Paths without their own handler: a read answers the document stored under the path (seeded
     * in data/*.json under "documents", or written before); a write merges its fields into that
     * document.
     */
    private JsonElement fallback(Call call) throws ApiError {
        JsonObject documents = object("documents");
        synchronized (db) {
            JsonElement stored = documents.get(call.path);
            if (call.method.equals("GET")) {
                if (stored == null) {
                    throw new ApiError(404, "接口未提供: " + call.path);
                }
                return stored;
            }
            JsonObject written = stored != null && stored.isJsonObject() ? stored.getAsJsonObject() : new JsonObject();
            call.params.forEach((k, v) -> {
                if (!k.startsWith("__") && !k.equals("access_token") && !k.equals("seedit_signature")) {
                    written.addProperty(k, v);
                }
            });
            documents.add(call.path, written);
            return written;
        }
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Runs the server until the process is stopped: {@code ReplacementServer [port]}. */
    public static void main(String[] args) throws IOException {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Replacement server on http://127.0.0.1:" + server.port() + "/");
    }
}
