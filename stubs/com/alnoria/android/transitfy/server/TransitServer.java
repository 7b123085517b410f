/*
 * Stands in for the app's own servers, which cannot be reached here: a small HTTP server (JDK
 * com.sun.net.httpserver) that serves the city catalogue, each city's data versions and data files,
 * city pictures and network maps, live arrivals (bus, subway, tram) and bike station states, all
 * computed from the JSON files of NetworkData. Everything the app reads is reached from baseUrl():
 *
 *   GET  cities                                  catalogue (encoded, see Media.encode)
 *   GET  images/{COUNTRY}_{CITY}.png              city picture, a solid colour
 *   GET  data/{COUNTRY}/{CITY}/versions           data versions of the city (encoded)
 *   GET  data/{COUNTRY}/{CITY}/{kind}.v{N}.json   one data file (encoded)
 *   GET  schemas/{COUNTRY}/{CITY}/{file}.pdf|.png network map or preview named in a schemas file
 *   GET  {COUNTRY}/{CITY}/bus/arrivals?operator={agencyId}&stop={stopCode}
 *   POST {COUNTRY}/{CITY}/subway/arrivals?apikey={station operator}  {"number", "operators"}
 *   POST {COUNTRY}/{CITY}/tram/arrivals?apikey={station platform}     {"num", "codes"}
 *   GET  {COUNTRY}/{CITY}/bike/stations?version=1
 *   GET  {COUNTRY}/{CITY}/bike/stations?network={agencyId}&station={stationCode}   (or .../stations/{stationCode})
 *   GET  release[?set=N]                          the data release served (see setRelease)
 *
 * The release: for each kind the server offers the highest version N <= release of the files (1 by
 * default, or system property transitfy.server.release), so setRelease(2) publishes Korvath's newer
 * bus data for the app's background update to find. Absolute URLs are built from the request's Host.
 * Start: TransitServer.start(0) in a test, or: java ...TransitServer [port] (prints the base URL).
 */
package com.alnoria.android.transitfy.server;

import com.google.gson.Gson;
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
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TransitServer {
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final ExecutorService threads;
    private final NetworkData data;
    private volatile int release = Integer.getInteger("transitfy.server.release", 1);
    private volatile Clock clock = Clock.systemDefaultZone();

    private TransitServer(HttpServer http, NetworkData data) {
        this.http = http;
        this.data = data;
        this.threads = Executors.newCachedThreadPool();
        http.setExecutor(threads);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the loopback address; port 0 takes a free port. */
    public static TransitServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            return new TransitServer(http, new NetworkData(new File(System.getProperty("transitfy.server.data", "stubs/data"))));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The address the app takes as its server, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
    }

    /** Serves, for each kind of city data, the highest version that is at most this release. */
    public void setRelease(int release) {
        this.release = release;
    }

    public int getRelease() {
        return release;
    }

    /** The clock arrivals and bike states are computed at (the system clock unless set). */
    public void setClock(Clock clock) {
        this.clock = clock;
    }

    public static void main(String[] args) {
        TransitServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    // ---- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            List<String> p = new ArrayList<>();
            for (String s : ex.getRequestURI().getPath().split("/")) {
                if (!s.isEmpty()) {
                    p.add(s);
                }
            }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String base = "http://" + (ex.getRequestHeaders().getFirst("Host") != null
                    ? ex.getRequestHeaders().getFirst("Host") : "127.0.0.1:" + http.getAddress().getPort()) + "/";
            String method = ex.getRequestMethod();
            boolean get = "GET".equals(method);
            if (p.size() == 1 && p.get(0).equals("cities") && get) {
                text(ex, Media.encode(GSON.toJson(catalogue(base))));
            } else if (p.size() == 1 && p.get(0).equals("release") && get) {
                if (q.containsKey("set")) {
                    release = Integer.parseInt(q.get("set"));
                }
                JsonObject o = new JsonObject();
                o.addProperty("release", release);
                json(ex, 200, o);
            } else if (p.size() == 2 && p.get(0).equals("images") && p.get(1).endsWith(".png") && get) {
                String[] codes = p.get(1).substring(0, p.get(1).length() - 4).split("_");
                JsonObject city = codes.length == 2 ? data.city(codes[0], codes[1]) : null;
                if (city == null) {
                    error(ex, 404, "no such city picture");
                } else {
                    send(ex, 200, "image/png", Media.png(NetworkData.str(city, "color"), 96, 64));
                }
            } else if (p.size() == 4 && p.get(0).equals("data") && get) {
                dataFile(ex, base, p.get(1), p.get(2), p.get(3), q);
            } else if (p.size() == 4 && p.get(0).equals("schemas") && get) {
                schema(ex, p.get(1), p.get(2), p.get(3));
            } else if ((p.size() == 4 || p.size() == 5) && data.city(p.get(0), p.get(1)) != null) {
                String route = p.get(2) + "/" + p.get(3);
                if (p.size() == 5 && !route.equals("bike/stations")) {
                    error(ex, 404, "no such resource");
                } else if (route.equals("bus/arrivals") && get) {
                    busArrivals(ex, p.get(0), p.get(1), q.get("operator"), q.get("stop"));
                } else if (route.equals("subway/arrivals") && "POST".equals(method)) {
                    subwayArrivals(ex, p.get(0), p.get(1), q.get("apikey"), body(ex));
                } else if (route.equals("tram/arrivals") && "POST".equals(method)) {
                    tramArrivals(ex, p.get(0), p.get(1), q.get("apikey"), body(ex));
                } else if (route.equals("bike/stations") && get) {
                    bikeStations(ex, p.get(0), p.get(1), p.size() == 5 ? p.get(4) : q.get("station"), q.get("network"));
                } else {
                    error(ex, 404, "no such resource");
                }
            } else {
                error(ex, 404, "no such resource");
            }
        } catch (Exception e) {
            try {
                error(ex, 500, String.valueOf(e));
            } catch (IOException alreadyAnswered) {
                // the answer had started; nothing more can be said
            }
        } finally {
            ex.close();
        }
    }

    // ---- catalogue and city data

    /** cities.json in the app's form (CountryInfo / CityInfo keys), with URLs on this server. */
    private JsonArray catalogue(String base) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonElement c : data.countries()) {
            JsonObject country = c.getAsJsonObject();
            String cc = NetworkData.str(country, "countryCode");
            JsonArray cities = new JsonArray();
            for (JsonElement e : country.getAsJsonArray("cities")) {
                JsonObject city = e.getAsJsonObject();
                String code = NetworkData.str(city, "cityCode");
                JsonObject info = new JsonObject();
                info.addProperty("cityCode", code);
                info.addProperty("defaultCityName", NetworkData.str(city, "defaultCityName"));
                info.addProperty("cityBackgroundUrl", base + "images/" + cc + "_" + code + ".png");
                info.addProperty("citySyncUrl", base + "data/" + cc + "/" + code + "/versions");
                // The app reads these four as top latitude, left longitude, bottom latitude and right
                // longitude (StopListMapper: Left->latitude, Top->longitude, Right->endLatitude,
                // Bottom->endLongitude).
                info.add("boundingBoxLeft", city.get("north"));
                info.add("boundingBoxTop", city.get("west"));
                info.add("boundingBoxRight", city.get("south"));
                info.add("boundingBoxBottom", city.get("east"));
                JsonArray transports = new JsonArray();
                for (String kind : new String[] {"bus", "bike", "subway", "tram"}) {
                    if (data.version(cc, code, kind, release) > 0) {
                        transports.add(kind.toUpperCase());
                    }
                }
                info.add("transports", transports);
                cities.add(info);
            }
            JsonObject info = new JsonObject();
            info.addProperty("countryCode", cc);
            info.addProperty("defaultCountryName", NetworkData.str(country, "defaultCountryName"));
            info.add("cities", cities);
            out.add(info);
        }
        return out;
    }

    /** data/{cc}/{city}/versions, or one data file data/{cc}/{city}/{kind}.v{N}.json. */
    private void dataFile(HttpExchange ex, String base, String cc, String code, String file, Map<String, String> q)
            throws IOException {
        JsonObject city = data.city(cc, code);
        if (city == null) {
            error(ex, 404, "no such city");
            return;
        }
        if (file.equals("versions")) {
            int at = q.containsKey("release") ? Integer.parseInt(q.get("release")) : release;
            JsonObject versions = new JsonObject();
            for (String kind : NetworkData.KINDS) {
                int v = data.version(cc, code, kind, at);
                if (v > 0) {
                    JsonObject entry = new JsonObject();
                    entry.add("minAppVersion", city.get("minAppVersion"));
                    entry.addProperty("version", v);
                    entry.addProperty("syncUrl", base + "data/" + cc + "/" + code + "/" + kind + ".v" + v + ".json");
                    versions.add(kind, entry);
                }
            }
            JsonObject out = new JsonObject();
            out.add("dataVersions", versions);
            text(ex, Media.encode(GSON.toJson(out)));
            return;
        }
        for (String kind : NetworkData.KINDS) {
            if (file.matches(kind + "\\.v\\d+\\.json")) {
                int v = Integer.parseInt(file.substring(kind.length() + 2, file.length() - 5));
                if (data.version(cc, code, kind, v) != v) {
                    break;
                }
                JsonObject network = data.network(cc, code, kind, v);
                // Schema files name their map and its preview by a path on this server; the app needs
                // full URLs.
                if (network.has("schemas")) {
                    for (JsonElement s : network.getAsJsonArray("schemas")) {
                        for (String key : new String[] {"url", "imageUrl"}) {
                            String url = NetworkData.str(s.getAsJsonObject(), key);
                            if (url != null && !url.contains("://")) {
                                s.getAsJsonObject().addProperty(key, base + url);
                            }
                        }
                    }
                }
                text(ex, Media.encode(GSON.toJson(network)));
                return;
            }
        }
        error(ex, 404, "no such data file");
    }

    /**
     * A network map or its preview: the schema of the city whose url or imageUrl is this path, drawn
     * as a PDF (its name under a band of colour) or a PNG of that colour, picked from the schema id.
     */
    private void schema(HttpExchange ex, String cc, String code, String file) throws IOException {
        String path = "schemas/" + cc + "/" + code + "/" + file;
        if (data.city(cc, code) != null) {
            for (String kind : NetworkData.KINDS) {
                for (int v = data.version(cc, code, kind, Integer.MAX_VALUE); v > 0; v--) {
                    if (!kind.endsWith("Schemas") || data.version(cc, code, kind, v) != v) {
                        continue;
                    }
                    JsonArray schemas = data.network(cc, code, kind, v).getAsJsonArray("schemas");
                    JsonObject s = NetworkData.find(schemas, "url", path);
                    s = s != null ? s : NetworkData.find(schemas, "imageUrl", path);
                    String colour = s == null ? null
                            : String.format("#%06X", NetworkData.str(s, "schemaId").hashCode() * 2654435761L & 0x7F7F7FL);
                    if (s != null && file.endsWith(".pdf")) {
                        send(ex, 200, "application/pdf", Media.pdf(NetworkData.str(s, "name"), colour));
                        return;
                    } else if (s != null && file.endsWith(".png")) {
                        send(ex, 200, "image/png", Media.png(colour, 320, 240));
                        return;
                    }
                }
            }
        }
        error(ex, 404, "no such schema");
    }

    // ---- arrivals

    private void busArrivals(HttpExchange ex, String cc, String code, String operator, String stopCode) throws IOException {
        JsonObject net = data.current(cc, code, "bus", release);
        JsonObject stop = null;
        if (net != null) {
            for (JsonElement e : net.getAsJsonArray("busStops")) {
                JsonObject s = e.getAsJsonObject();
                if (Objects.equals(NetworkData.str(s, "stopCode"), stopCode)
                        && Objects.equals(NetworkData.str(s.getAsJsonObject("agency"), "agencyId"), operator)) {
                    stop = s;
                }
            }
        }
        if (stop == null) {
            error(ex, 404, "no such stop for this operator");
            return;
        }
        JsonObject tables = data.timetables(cc, code);
        JsonArray out = new JsonArray();
        for (JsonElement l : net.getAsJsonArray("busLines")) {
            JsonObject line = l.getAsJsonObject();
            for (JsonElement r : line.getAsJsonArray("routes")) {
                JsonObject route = r.getAsJsonObject();
                List<String> stops = NetworkData.ids(route.getAsJsonArray("stops"), "stopId");
                double[][] coordinates = new double[stops.size()][];
                for (int i = 0; i < stops.size(); i++) {
                    JsonObject s = NetworkData.find(net.getAsJsonArray("busStops"), "stopId", stops.get(i));
                    coordinates[i] = new double[] {s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble()};
                }
                String destination = NetworkData.str(NetworkData.find(net.getAsJsonArray("busStops"), "stopId",
                        stops.get(stops.size() - 1)), "name");
                JsonArray times = Arrivals.next(tables.getAsJsonObject(NetworkData.str(line, "lineId")),
                        NetworkData.str(route, "routeId"), stops.indexOf(NetworkData.str(stop, "stopId")), destination,
                        coordinates, now());
                if (times.size() > 0) {
                    JsonObject a = new JsonObject();
                    a.addProperty("line", NetworkData.str(line, "lineNumber"));
                    a.addProperty("stopNumber", NetworkData.str(stop, "stopNumber"));
                    a.add("arrivalTimes", times);
                    out.add(a);
                }
            }
        }
        json(ex, 200, out);
    }

    /** Body {"number": station number, "operators": [routeName of each stop]}; line = the line's code. */
    private void subwayArrivals(HttpExchange ex, String cc, String code, String apikey, JsonObject body) throws IOException {
        JsonObject net = data.current(cc, code, "subway", release);
        JsonObject station = null;
        if (net != null) {
            for (JsonElement e : net.getAsJsonArray("subwayStations")) {
                JsonObject s = e.getAsJsonObject();
                if (Objects.equals(NetworkData.str(s, "number"), NetworkData.str(body, "number"))
                        && Objects.equals(NetworkData.str(s, "operator"), apikey)) {
                    station = s;
                }
            }
        }
        if (station == null) {
            error(ex, 404, "no such station for this key");
            return;
        }
        Set<String> wanted = strings(body.get("operators"));
        Set<String> lineIds = new LinkedHashSet<>();
        for (String stopId : NetworkData.ids(station.getAsJsonArray("stops"), "stopId")) {
            JsonObject stop = NetworkData.find(net.getAsJsonArray("subwayStops"), "stopId", stopId);
            if (stop != null && (wanted.isEmpty() || wanted.contains(NetworkData.str(stop, "routeName")))) {
                lineIds.addAll(NetworkData.ids(stop.getAsJsonArray("lines"), "lineId"));
            }
        }
        json(ex, 200, stationArrivals(cc, code, net.getAsJsonArray("subwayLines"), net.getAsJsonArray("subwayStations"),
                lineIds, "code", "name", station));
    }

    /** Body {"num": station code, "codes": [platform of each stop]}; line = the line's shortName. */
    private void tramArrivals(HttpExchange ex, String cc, String code, String apikey, JsonObject body) throws IOException {
        JsonObject net = data.current(cc, code, "tram", release);
        JsonObject station = null;
        if (net != null) {
            for (JsonElement e : net.getAsJsonArray("tramStations")) {
                JsonObject s = e.getAsJsonObject();
                if (Objects.equals(NetworkData.str(s, "stationCode"), NetworkData.str(body, "num"))
                        && Objects.equals(NetworkData.str(s, "platform"), apikey)) {
                    station = s;
                }
            }
        }
        if (station == null) {
            error(ex, 404, "no such station for this key");
            return;
        }
        Set<String> wanted = strings(body.get("codes"));
        Set<String> lineIds = new LinkedHashSet<>();
        for (String stopId : NetworkData.ids(station.getAsJsonArray("routes"), "stopId")) {
            JsonObject stop = NetworkData.find(net.getAsJsonArray("tramStops"), "stopId", stopId);
            if (stop != null && (wanted.isEmpty() || wanted.contains(NetworkData.str(stop, "platform")))) {
                lineIds.addAll(NetworkData.ids(stop.getAsJsonArray("routes"), "lineId"));
            }
        }
        json(ex, 200, stationArrivals(cc, code, net.getAsJsonArray("tramLines"), net.getAsJsonArray("tramStations"),
                lineIds, "shortName", "name", station));
    }

    /**
     * For each line, each of its directions ("routes", with "stations") that calls at the station
     * before its end: {"line", "stationCode", "arrivalTimes"}; the destination is the last station.
     */
    private JsonArray stationArrivals(String cc, String code, JsonArray lines, JsonArray stations, Set<String> lineIds,
                                      String lineKey, String nameKey, JsonObject station) throws IOException {
        JsonObject tables = data.timetables(cc, code);
        JsonArray out = new JsonArray();
        for (String lineId : lineIds) {
            JsonObject line = NetworkData.find(lines, "lineId", lineId);
            if (line == null) {
                continue;
            }
            for (JsonElement r : line.getAsJsonArray("routes")) {
                JsonObject route = r.getAsJsonObject();
                List<String> ids = NetworkData.ids(route.getAsJsonArray("stations"), "stationId");
                String destination = NetworkData.str(NetworkData.find(stations, "stationId", ids.get(ids.size() - 1)), nameKey);
                JsonArray times = Arrivals.next(tables.getAsJsonObject(lineId), NetworkData.str(route, "routeId"),
                        ids.indexOf(NetworkData.str(station, "stationId")), destination, null, now());
                if (times.size() > 0) {
                    JsonObject a = new JsonObject();
                    a.addProperty("line", NetworkData.str(line, lineKey));
                    a.addProperty("stationCode", NetworkData.str(station, "stationCode"));
                    a.add("arrivalTimes", times);
                    out.add(a);
                }
            }
        }
        return out;
    }

    // ---- bikes

    /** All stations of the city, or the one with this stationCode (network, when given, must be its agency). */
    private void bikeStations(HttpExchange ex, String cc, String code, String stationCode, String network) throws IOException {
        JsonObject net = data.current(cc, code, "bike", release);
        if (net == null) {
            error(ex, 404, "no bike network");
            return;
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : net.getAsJsonArray("bikeStations")) {
            JsonObject s = e.getAsJsonObject();
            if (stationCode != null && !(stationCode.equals(NetworkData.str(s, "stationCode"))
                    && (network == null || network.equals(NetworkData.str(s.getAsJsonObject("agency"), "agencyId"))))) {
                continue;
            }
            int[] state = Arrivals.bikeState(s, now());
            JsonObject o = new JsonObject();
            // The app matches this against the station's stationCode.
            o.addProperty("stationId", NetworkData.str(s, "stationCode"));
            o.addProperty("availableBikes", state[0]);
            o.addProperty("availableTerminals", state[1]);
            out.add(o);
        }
        if (stationCode == null) {
            json(ex, 200, out);
        } else if (out.size() == 0) {
            error(ex, 404, "no such station");
        } else {
            json(ex, 200, out.get(0));
        }
    }

    // ---- helpers

    private ZonedDateTime now() {
        return ZonedDateTime.now(clock);
    }

    private static Set<String> strings(JsonElement array) {
        Set<String> out = new LinkedHashSet<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buffer.write(b, 0, n);
            }
        }
        JsonElement e = new JsonParser().parse(new String(buffer.toByteArray(), StandardCharsets.UTF_8));
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> out = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (!kv[0].isEmpty()) {
                out.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return out;
    }

    private static void text(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void json(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void error(HttpExchange ex, int status, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        json(ex, status, o);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
