// Stand-in for the app's web service: a small HTTP server (the JDK's com.sun.net.httpserver) that
// answers every DownloadApi path from the data under stubs/data, computing each answer from the
// request, and serves the images and zips that data names. URLs in the data are rewritten to this
// server's own host, so downloads reach it. Run alone: main(new String[] {port}).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {

    static final File DATA = new File("stubs/data");
    static final File FILES = new File(DATA, "files");

    private static HttpServer server;

    /** Starts the server on the port (0 = a free port) and returns the port it is bound to. */
    public static synchronized int start(int port) {
        if (server != null) {
            stop();
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind port " + port, e);
        }
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", StandInServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) {
        int port = start(Integer.parseInt(args[0]));
        System.out.println("Web-service stand-in on http://127.0.0.1:" + port + " (data: " + DATA.getAbsolutePath() + ")");
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            List<String> path = new ArrayList<>();
            for (String s : exchange.getRequestURI().getRawPath().split("/")) {
                if (!s.isEmpty()) {
                    path.add(URLDecoder.decode(s, "UTF-8"));
                }
            }
            // Paths are read after the last "webservice" segment, whatever base path the app used.
            int base = path.lastIndexOf("webservice");
            List<String> route = path.subList(base + 1, path.size());
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            JsonElement answer = answer(route, query, host);
            if (answer != null) {
                String json = answer.toString().replaceAll("https?://[^/\"]+", host);
                send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                return;
            }
            File file = route.size() == 2 ? new File(new File(FILES, route.get(0)), route.get(1)) : null;
            if (file != null && file.isFile() && file.getParentFile().getParentFile().equals(FILES)) {
                send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", ("not found: " + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The JSON answer for an API path, or null when the path names a file (or nothing). */
    static JsonElement answer(List<String> route, Map<String, String> q, String host) throws IOException {
        String first = route.isEmpty() ? "" : route.get(0);
        if (route.size() == 1) {
            switch (first) {
                case "apps":
                    return wrap("apps", filter(load("apps.json"), "packageName", q.get("package"), false));
                case "statusCategories":
                    return wrap("categories", load("status_categories.json"));
                case "subCategories":
                    return wrap("subCategories", filter(load("sub_categories.json"), "categoryId", q.get("cat_id"), true));
                case "statuses":
                    return wrap("statuses", filter(load("statuses.json"), "subCategoryId", q.get("sub_cat_id"), true));
                case "pictureCategories":
                    return wrap("categories", filter(load("picture_categories.json"), "flag", q.get("flag"), true));
                case "fontCategories":
                    return wrap("categories", load("font_categories.json"));
                case "frameCategories":
                    return wrap("frames", filter(load("frame_categories.json"), "frameType", q.get("frame_type"), true));
                case "frames":
                    return wrap("frames", filter(load("frames.json"), "category", q.get("category"), true));
                default:
                    // A section id: the picture categories of that kind (flag), each with its cover.
                    if (first.matches("\\d+")) {
                        return wrap("pictures", filter(load("picture_categories.json"), "flag", first, true));
                    }
                    return null;
            }
        }
        if (route.size() == 3 && first.equals("AllPictureData")) {
            return wrap("pictures", filter(load("pictures.json"), "categoryId", route.get(1), true));
        }
        if (route.size() == 4 && first.equals("pack") && route.get(1).equals("AllPictureData")) {
            JsonObject result = new JsonObject();
            for (JsonElement c : filter(load("picture_categories.json"), "id", route.get(2), true)) {
                JsonObject category = c.getAsJsonObject();
                if (category.has("pack") && category.get("name").getAsString().equals(route.get(3))) {
                    JsonObject results = new JsonObject();
                    results.addProperty("zipurl", host + "/webservice/packs/" + category.get("pack").getAsString());
                    result.addProperty("status", "100");
                    result.add("results", results);
                    return result;
                }
            }
            result.addProperty("status", "404");
            result.add("results", new JsonObject());
            return result;
        }
        return null;
    }

    static JsonArray load(String name) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    /** The items whose key equals (keep) or differs from (!keep) the value; a missing value keeps none when keep. */
    static JsonArray filter(JsonArray items, String key, String value, boolean keep) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items) {
            JsonElement field = item.getAsJsonObject().get(key);
            boolean equal = value != null && field != null && field.getAsString().equals(value);
            if (equal == keep) {
                out.add(item);
            }
        }
        return out;
    }

    static JsonObject wrap(String key, JsonArray items) {
        JsonObject o = new JsonObject();
        o.add(key, items);
        return o;
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return q;
    }

    static String contentType(String name) {
        for (String[] t : Arrays.asList(new String[]{".png", "image/png"}, new String[]{".zip", "application/zip"},
                new String[]{".json", "application/json"})) {
            if (name.endsWith(t[0])) {
                return t[1];
            }
        }
        return "application/octet-stream";
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
