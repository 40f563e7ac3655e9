/*
 * Stand-in for the event backend: a small HTTP server on a loopback port, serving the event API that
 * app/network/api describes from the JSON files in stubs/eventserver/data. Tests and the start command
 * run it; the app reaches it through its API base-URL setting.
 */
package eventserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EventServer {

    private static final int DEFAULT_ITEMS_PER_PAGE = 10;
    private static final Pattern EVENT_PATH = Pattern.compile("/events/(\\d+)");

    private final HttpServer server;
    private final List<Map<String, Object>> events;
    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);

    private EventServer(HttpServer server, Path dataDir) throws IOException {
        this.server = server;
        this.events = readList(dataDir.resolve("events.json"));
        server.createContext("/", this::handle);
    }

    /** Starts the server on the loopback address; port 0 takes a free port. */
    public static EventServer start(int port, Path dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        EventServer eventServer = new EventServer(http, dataDir);
        http.start();
        return eventServer;
    }

    /** The API base URL, ending in a slash as Retrofit requires. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments: the port (default 8080) and the data folder (default stubs/eventserver/data). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/eventserver/data");
        System.out.println("Event API stand-in at " + start(port, data).baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            boolean get = "GET".equals(exchange.getRequestMethod());
            Matcher event = EVENT_PATH.matcher(path);
            if (get && path.equals("/events")) {
                send(exchange, 200, page(exchange, path, query, events));
            } else if (get && event.matches()) {
                Map<String, Object> found = findById(events, Long.parseLong(event.group(1)));
                if (found == null) {
                    send(exchange, 404, error("Event not found"));
                } else {
                    send(exchange, 200, found);
                }
            } else {
                send(exchange, 404, error("No such endpoint: " + exchange.getRequestMethod() + " " + path));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, error(String.valueOf(e.getMessage())));
        }
    }

    /** One page of items, with a link to the next page while there is one. */
    private Map<String, Object> page(HttpExchange exchange, String path, Map<String, String> query,
                                     List<Map<String, Object>> all) {
        int perPage = Integer.parseInt(query.getOrDefault("itemsPerPage", String.valueOf(DEFAULT_ITEMS_PER_PAGE)));
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int from = Math.min((page - 1) * perPage, all.size());
        int to = Math.min(from + perPage, all.size());

        Map<String, Object> links = new LinkedHashMap<>();
        if (to < all.size()) {
            Map<String, String> next = new LinkedHashMap<>(query);
            next.put("page", String.valueOf(page + 1));
            next.put("itemsPerPage", String.valueOf(perPage));
            links.put("next", "http://" + exchange.getRequestHeaders().getFirst("Host") + path + "?" + formatQuery(next));
        } else {
            links.put("next", null);
        }
        Map<String, Object> pagination = new LinkedHashMap<>();
        pagination.put("total", all.size());
        pagination.put("links", links);

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("items", new ArrayList<>(all.subList(from, to)));
        body.put("pagination", pagination);
        return body;
    }

    private static Map<String, Object> findById(List<Map<String, Object>> items, long id) {
        for (Map<String, Object> item : items) {
            if (((Number) item.get("id")).longValue() == id) {
                return item;
            }
        }
        return null;
    }

    private static Map<String, Object> error(String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("message", message);
        return body;
    }

    private void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = json.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> readList(Path file) throws IOException {
        JsonAdapter<List<Map<String, Object>>> adapter = new Moshi.Builder().build()
                .adapter(Types.newParameterizedType(List.class, Map.class));
        return adapter.fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String formatQuery(Map<String, String> query) {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (out.length() > 0) {
                out.append('&');
            }
            out.append(java.net.URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8))
                    .append('=')
                    .append(java.net.URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8));
        }
        return out.toString();
    }
}
