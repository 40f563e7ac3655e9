/*
 * Stand-in for the event backend: a small HTTP server on a loopback port, serving the event API that
 * app/network/api describes from the JSON files in stubs/eventserver/data. Tests and the start command
 * run it; the app reaches it through its API base-URL setting. State changes live in memory only.
 */
package eventserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers requests one at a time through a synchronized handler. dispatch trims slashes from the
 * path, then tries the routes in the order routes() registers them. It calls the first route whose
 * pattern matches the whole path and whose method matches, wrapping the exchange in a Req that
 * parses the query and reads the body at most once. A path that some route matches under another
 * method gives 405, an unmatched path gives 404, and the unavailable switch gives 503 before any
 * matching. A Blob is sent as raw bytes and anything else as JSON; ApiException keeps its status,
 * bad numbers, dates and casts give 400, and other runtime errors give 500.
 */
public final class EventServer {

    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private static final int DEFAULT_ITEMS_PER_PAGE = 10;

    private final HttpServer server;
    private final EventStore store;
    private final List<Route> routes = new ArrayList<>();

    private EventServer(HttpServer server, Path dataDir) throws IOException {
        this.server = server;
        this.store = new EventStore(dataDir);
        routes();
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

    private void routes() {
        EventStore s = store;
        String e = "events/(\\d+)";
        route("GET", "events", s::events);
        route("GET", "events/search", s::searchEvents);
        route("GET", "events/favorites", s::favouriteEvents);
        route("POST", "events/favorites/(\\d+)/(add|remove)", r -> s.setFavourite(r.id(1), r.group(2).equals("add")));
        route("GET", "events/overview", r -> s.overview());
        route("GET", e, r -> s.event(r.id(1), r.list("include")));
        route("GET", e + "/explore", r -> s.explore(r.id(1)));
        route("GET", e + "/featured", r -> s.featured(r.id(1)));
        route("GET", e + "/articles/(\\d+)", r -> s.article(r.id(1), r.id(2)));
        route("GET", e + "/contact", r -> s.contact(r.id(1)));
        route("GET", "countries", r -> s.countries(r.required("continent")));
        route("GET", "following", r -> s.following(null, r.list("include")));
        route("GET", e + "/following", r -> s.following(r.id(1), r.list("include")));
        route("POST", e + "/following/(\\d+)/follow", r -> s.follow(r.id(1), r.id(2), true, r.object()));
        route("POST", e + "/following/(\\d+)/unfollow", r -> s.follow(r.id(1), r.id(2), false, Map.of()));
        route("GET", e + "/following/passings/last", r -> s.lastPassings(r.id(1)));
        route("GET", e + "/participants", s::searchParticipants);
        route("GET", e + "/participants/(\\d+)", r -> s.participantView(s.participant(r.id(1), r.id(2)), List.of("race", "event")));
        route("GET", e + "/participants/(\\d+)/stats", r -> s.stats(s.participant(r.id(1), r.id(2))));
        route("GET", e + "/participants/(\\d+)/splits", r -> s.splits(s.participant(r.id(1), r.id(2))));
        route("POST", e + "/participants/(\\d+)/(start|stop)", r -> s.tracking(r.id(1), r.id(2), r.object(), r.group(3).equals("start")));
        route("GET", e + "/notifications", s::notifications);
        route("GET", e + "/notifications/unread", r -> s.unread(r.id(1)));
        route("POST", e + "/notifications/(\\d+)/read", r -> s.read(r.id(1), r.id(2)));
        route("POST", e + "/notifications/read-all", r -> s.read(r.id(1), null));
        route("POST", "passings", r -> s.gpsPassing(r.object()));
        route("GET", "profile", r -> s.profile(null));
        route("POST", "profile", r -> s.createProfile(null, r.object()));
        route("PATCH", "profile", r -> s.updateProfile(null, r.object()));
        route("DELETE", "profile", r -> s.deleteProfile());
        route("GET", "profile/events", r -> s.profileEvents());
        route("POST", "profile/avatar", r -> s.avatar(r, null));
        route("GET", "profile/avatar", r -> s.file(r.path));
        route("GET", e + "/profile", r -> s.profile(r.id(1)));
        route("POST", e + "/profile", r -> s.createProfile(r.id(1), r.object()));
        route("PATCH", e + "/profile", r -> s.updateProfile(r.id(1), r.object()));
        route("PUT", e + "/profile/unlink", r -> s.unlink(r.id(1)));
        route("POST", e + "/profile/avatar", r -> s.avatar(r, r.id(1)));
        route("GET", e + "/profile/avatar", r -> s.file(r.path));
        route("GET", e + "/profile/activity", r -> s.activity(r.id(1)));
        route("POST", "push-tokens", r -> s.registerPushToken(r.object()));
        route("DELETE", "push-tokens", r -> s.deletePushTokens(r.query));
        route("GET", e + "/races", r -> s.races(r.id(1), r.list("include")));
        route("GET", e + "/races/(\\d+)", r -> s.raceView(s.race(r.id(1), r.id(2)), r.list("include")));
        route("GET", e + "/races/(\\d+)/markers", r -> s.markers(s.race(r.id(1), r.id(2))));
        route("GET", e + "/races/(\\d+)/program", r -> s.program(s.race(r.id(1), r.id(2))));
        route("GET", e + "/races/(\\d+)/rankings", r -> s.rankings(s.race(r.id(1), r.id(2))));
        route("GET", e + "/races/(\\d+)/rankings/(\\d+)/results", s::rankingResults);
        route("POST", e + "/selfies", s::uploadSelfies);
        route("GET", e + "/selfies/overlays", r -> s.section(r.id(1), "overlays"));
        route("GET", e + "/selfies/(\\d+)", r -> s.file(r.path));
        route("DELETE", e + "/selfies/(\\d+)", r -> s.deleteSelfie(r.id(1), r.id(2)));
        route("PATCH", e + "/settings", r -> s.updateSettings(r.id(1), r.object(), false));
        route("PUT", e + "/settings", r -> s.updateSettings(r.id(1), r.object(), true));
        route("GET", e + "/sponsors", r -> s.section(r.id(1), "sponsors"));
        route("GET", e + "/timeline", s::timeline);
        route("GET", e + "/widgets", r -> s.widgets(r.id(1)));
        route("GET", e + "/widgets/(\\d+)", r -> s.widget(r.id(1), r.id(2)));
    }

    private void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pattern), handler));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            Object body = dispatch(exchange);
            if (body instanceof Blob blob) {
                send(exchange, 200, blob.type(), blob.bytes());
            } else {
                send(exchange, 200, body);
            }
        } catch (ApiException e) {
            send(exchange, e.status, e.body());
        } catch (NumberFormatException | DateTimeParseException | ClassCastException e) {
            send(exchange, 400, new ApiException(400, "Bad input: " + e.getMessage()).body());
        } catch (RuntimeException e) {
            send(exchange, 500, new ApiException(500, String.valueOf(e)).body());
        } finally {
            exchange.close();
        }
    }

    private volatile boolean unavailable;

    /** While on, every call is answered 503, as an overloaded server does. */
    public void unavailable(boolean on) {
        unavailable = on;
    }

    /** The GPS passings posted so far. */
    public synchronized List<Map<String, Object>> gpsPassings() {
        return store.gpsPassings();
    }

    private Object dispatch(HttpExchange exchange) throws IOException {
        if (unavailable) {
            throw new ApiException(503, "The server is busy; try again shortly.");
        }
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String method = exchange.getRequestMethod();
        boolean known = false;
        for (Route route : routes) {
            Matcher matcher = route.pattern().matcher(path);
            if (matcher.matches()) {
                known = true;
                if (route.method().equals(method)) {
                    return route.handler().handle(new Req(exchange, path, matcher));
                }
            }
        }
        throw known ? new ApiException(405, "Method not allowed: " + method + " " + path)
                : new ApiException(404, "No such endpoint: " + method + " " + path);
    }

    /** One page of items, with an absolute link to the next page while there is one. */
    static Map<String, Object> page(Req req, List<?> all) {
        int perPage = Integer.parseInt(req.query.getOrDefault("itemsPerPage", String.valueOf(DEFAULT_ITEMS_PER_PAGE)));
        int page = Integer.parseInt(req.query.getOrDefault("page", "1"));
        if (perPage < 1 || page < 1) {
            throw new ApiException(400, "Invalid page", perPage < 1 ? "itemsPerPage" : "page", "must be at least 1");
        }
        int from = (int) Math.min((page - 1L) * perPage, all.size());
        int to = Math.min(from + perPage, all.size());

        Map<String, Object> links = new LinkedHashMap<>();
        if (to < all.size()) {
            Map<String, String> next = new LinkedHashMap<>(req.query);
            next.put("page", String.valueOf(page + 1));
            next.put("itemsPerPage", String.valueOf(perPage));
            links.put("next", req.base() + req.path + "?" + formatQuery(next));
        } else {
            links.put("next", null);
        }
        Map<String, Object> pagination = new LinkedHashMap<>();
        pagination.put("total", all.size());
        pagination.put("totalResults", all.size());
        pagination.put("links", links);

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("items", new ArrayList<>(all.subList(from, to)));
        body.put("pagination", pagination);
        return body;
    }

    private void send(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", JSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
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
            out.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8))
                    .append('=')
                    .append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8));
        }
        return out.toString();
    }

    interface Handler {
        Object handle(Req req) throws IOException;
    }

    private record Route(String method, Pattern pattern, Handler handler) {
    }

    /** Bytes served as they are: uploaded avatars and selfies. */
    record Blob(String type, byte[] bytes) {
    }

    record Part(String name, String type, byte[] bytes) {
    }

    /** An error answered as {"message": ..., "errors": {field: [text]}}. */
    static final class ApiException extends RuntimeException {
        final int status;
        final Map<String, List<String>> errors = new LinkedHashMap<>();

        ApiException(int status, String message) {
            super(message);
            this.status = status;
        }

        ApiException(int status, String message, String field, String text) {
            this(status, message);
            errors.put(field, List.of(text));
        }

        ApiException(int status, String message, Map<String, List<String>> errors) {
            this(status, message);
            this.errors.putAll(errors);
        }

        Map<String, Object> body() {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("message", getMessage());
            body.put("errors", errors);
            return body;
        }
    }

    /** One request: its path groups, query and body. */
    static final class Req {
        final HttpExchange exchange;
        final String path;
        final Map<String, String> query;
        private final Matcher matcher;
        private byte[] body;

        Req(HttpExchange exchange, String path, Matcher matcher) {
            this.exchange = exchange;
            this.path = path;
            this.matcher = matcher;
            this.query = parseQuery(exchange.getRequestURI().getRawQuery());
        }

        String group(int group) {
            return matcher.group(group);
        }

        long id(int group) {
            return Long.parseLong(matcher.group(group));
        }

        String base() {
            return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        }

        String required(String name) {
            String value = query.get(name);
            if (value == null) {
                throw new ApiException(400, "Missing query parameter " + name, name, "is required");
            }
            return value;
        }

        /** A comma-separated query value, such as include=route,timelines. */
        List<String> list(String name) {
            String value = query.get(name);
            return value == null || value.isBlank() ? List.of() : Arrays.asList(value.split("\\s*,\\s*"));
        }

        byte[] body() throws IOException {
            if (body == null) {
                body = exchange.getRequestBody().readAllBytes();
            }
            return body;
        }

        /** The JSON object body; an empty body counts as {}. */
        @SuppressWarnings("unchecked")
        Map<String, Object> object() throws IOException {
            String text = new String(body(), StandardCharsets.UTF_8);
            if (text.isBlank()) {
                return new LinkedHashMap<>();
            }
            try {
                Object parsed = Json.normalize(JSON.fromJson(text), true);
                if (parsed instanceof Map) {
                    return (Map<String, Object>) parsed;
                }
            } catch (IOException | JsonDataException e) {
                throw new ApiException(422, "Invalid JSON body: " + e.getMessage());
            }
            throw new ApiException(422, "The body must be a JSON object");
        }

        /** The parts of a multipart/form-data body. */
        List<Part> parts() throws IOException {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
            if (type == null || !type.startsWith("multipart/") || !boundary.find()) {
                throw new ApiException(400, "Expected a multipart body");
            }
            String delimiter = "\r\n--" + boundary.group(1);
            byte[] bytes = body();
            String text = "\r\n" + new String(bytes, StandardCharsets.ISO_8859_1);
            List<Part> parts = new ArrayList<>();
            int at = text.indexOf(delimiter);
            while (at >= 0 && !text.startsWith("--", at + delimiter.length())) {
                int headersStart = text.indexOf("\r\n", at + delimiter.length()) + 2;
                int headersEnd = text.indexOf("\r\n\r\n", headersStart);
                int next = text.indexOf(delimiter, headersStart);
                if (headersStart < 2 || headersEnd < 0 || next < 0 || headersEnd > next) {
                    break;
                }
                String headers = text.substring(headersStart, headersEnd);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                Matcher partType = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
                parts.add(new Part(name.find() ? name.group(1) : "", partType.find() ? partType.group(1) : null,
                        Arrays.copyOfRange(bytes, headersEnd + 4 - 2, next - 2)));
                at = next;
            }
            return parts;
        }
    }
}
