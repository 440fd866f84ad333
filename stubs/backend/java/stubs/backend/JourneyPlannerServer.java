/*
 * Serves a fixed network held in memory: fifteen stops, six points of interest and three lines,
 * each run both ways on a round-the-clock headway timetable worked out from straight-line
 * distances. Places, journeys and departures therefore all come from this seed, unlike a real
 * journey-planning server, which draws them from real timetable and map data.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the journey planner's server (the app's journey module calls it on its base URL,
 * {@code .../v1/}): a small network of stops and lines of one coverage, kept in memory on the JDK
 * HTTP server. It answers the three calls the module makes: places matching a text, journeys
 * between two places (walking to the stops, riding the lines' timetables with transfers, walking
 * on; or the whole way walking, cycling or driving), and the next departures of a line at a stop.
 * A call without the token is challenged (401), as the module sends its token only then.
 * {@link BackendServer} starts one beside itself.
 */
public final class JourneyPlannerServer {

    private static final ZoneId ZONE = ZoneId.of("America/Detroit");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss");
    private static final double STREET_FACTOR = 1.25;
    private static final int ACCESS_LIMIT_METERS = 1500;
    private static final int TRANSFER_LIMIT_METERS = 400;
    private static final int MIN_TRANSFER_SECONDS = 120;
    private static final int JOURNEY_COUNT = 3;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, Place> places = new LinkedHashMap<>();
    private final List<Line> lines = new ArrayList<>();

    public JourneyPlannerServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        seed();
    }

    public JourneyPlannerServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Base URL of the API, e.g. http://127.0.0.1:41234/v1/ */
    public String getUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/v1/";
    }

    // ---------------------------------------------------------------- network

    private static final class Place {
        final String id, name, type;
        final double lat, lon;

        Place(String id, String name, String type, double lat, double lon) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.lat = lat;
            this.lon = lon;
        }
    }

    /** One direction of a line: its stops in order, minutes from the first stop, a departure every headway round the clock. */
    private static final class Line {
        final String id, code, name, mode, color, direction;
        final List<Place> stops;
        final int[] offsets;
        final int headway, firstDeparture;

        Line(String id, String code, String name, String mode, String color, List<Place> stops, double speed, int headway, int firstDeparture) {
            this.id = id;
            this.code = code;
            this.name = name;
            this.mode = mode;
            this.color = color;
            this.stops = stops;
            this.direction = stops.get(stops.size() - 1).name;
            this.headway = headway;
            this.firstDeparture = firstDeparture;
            offsets = new int[stops.size()];
            for (int i = 1; i < stops.size(); i++) {
                offsets[i] = offsets[i - 1] + 30 + (int) Math.round(meters(stops.get(i - 1), stops.get(i)) * STREET_FACTOR / speed);
            }
        }

        /** The first departure from stop [index] at or after [time] (seconds of the epoch). */
        long nextDeparture(int index, long time) {
            long fromStart = time - offsets[index] - firstDeparture;
            long trips = Math.floorDiv(fromStart + headway - 1, (long) headway);
            return firstDeparture + trips * headway + offsets[index];
        }
    }

    private void seed() {
        Place congress = stop("congress", "Congress Street", 42.3316, -83.0466);
        Place campus = stop("campus_martius", "Campus Martius", 42.3327, -83.0469);
        Place grandCircus = stop("grand_circus", "Grand Circus Park", 42.3365, -83.0508);
        Place montcalm = stop("montcalm", "Montcalm Street", 42.3390, -83.0527);
        Place mack = stop("mack", "Mack Avenue", 42.3460, -83.0575);
        Place warren = stop("warren", "Warren Avenue", 42.3555, -83.0641);
        Place ferry = stop("ferry", "Ferry Street", 42.3600, -83.0670);
        Place boulevard = stop("grand_boulevard", "Grand Boulevard", 42.3700, -83.0760);
        Place rosaParks = stop("rosa_parks", "Rosa Parks Transit Center", 42.3325, -83.0530);
        Place easternMarket = stop("eastern_market", "Eastern Market", 42.3470, -83.0410);
        Place mtElliott = stop("mt_elliott", "Gratiot & Mt Elliott", 42.3590, -83.0200);
        Place millender = stop("millender", "Millender Center", 42.3310, -83.0410);
        Place greektown = stop("greektown", "Greektown", 42.3345, -83.0420);
        Place timesSquare = stop("times_square", "Times Square", 42.3330, -83.0520);
        Place convention = stop("convention", "Convention Center", 42.3280, -83.0510);
        poi("dia", "Detroit Institute of Arts", 42.3594, -83.0645);
        poi("comerica_park", "Comerica Park", 42.3390, -83.0485);
        poi("renaissance", "Renaissance Center", 42.3293, -83.0398);
        poi("fox_theatre", "Fox Theatre", 42.3383, -83.0523);
        poi("wayne_state", "Wayne State University", 42.3570, -83.0700);
        poi("belle_isle", "Belle Isle Park", 42.3420, -82.9850);

        line("QL", "Woodward Streetcar", "physical_mode:Tramway", "2E8B57", 6.0, 600,
                List.of(congress, campus, grandCircus, montcalm, mack, warren, ferry, boulevard));
        line("31", "Gratiot", "physical_mode:Bus", "D2691E", 7.0, 900,
                List.of(rosaParks, campus, greektown, easternMarket, mtElliott));
        line("PM", "Downtown Loop", "physical_mode:Metro", "4169E1", 8.0, 300,
                List.of(convention, timesSquare, grandCircus, greektown, millender));
    }

    private Place stop(String key, String name, double lat, double lon) {
        return add(new Place("stop_area:DET:" + key, name, "stop_area", lat, lon));
    }

    private void poi(String key, String name, double lat, double lon) {
        add(new Place("poi:DET:" + key, name, "poi", lat, lon));
    }

    private Place add(Place place) {
        places.put(place.id, place);
        return place;
    }

    private void line(String code, String name, String mode, String color, double speed, int headway, List<Place> stops) {
        List<Place> back = new ArrayList<>(stops);
        java.util.Collections.reverse(back);
        lines.add(new Line("line:DET:" + code, code, name, mode, color, stops, speed, headway, 0));
        lines.add(new Line("line:DET:" + code, code, name, mode, color, back, speed, headway, headway / 2));
    }

    // ---------------------------------------------------------------- HTTP

    private static final Pattern PLACES = Pattern.compile("/v1/coverage/([^/]+)/places");
    private static final Pattern JOURNEYS = Pattern.compile("/v1/coverage/([^/]+)/journeys");
    private static final Pattern DEPARTURES = Pattern.compile("/v1/coverage/([^/]+)/stop_points/([^/]+)/lines/([^/]+)/departures");

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // Any non-blank Authorization value passes, because the token is never compared with
            // anything, whereas a real server rejects a token it does not know.
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || auth.isBlank()) {
                exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"journeys\"");
                send(exchange, 401, error("unauthorized", "no token"));
                return;
            }
            String path = exchange.getRequestURI().getRawPath();
            Map<String, List<String>> query = query(exchange.getRequestURI().getRawQuery());
            Matcher m;
            // The coverage segment that each pattern captures is never read, so every coverage
            // name gets this same Detroit network instead of a region chosen by that name.
            if ((m = PLACES.matcher(path)).matches()) {
                send(exchange, 200, places(first(query, "q")));
            } else if ((m = JOURNEYS.matcher(path)).matches()) {
                JsonObject body = journeys(query, exchange.getRequestURI().getRawQuery(), path);
                send(exchange, body.has("error") ? 404 : 200, body);
            } else if ((m = DEPARTURES.matcher(path)).matches()) {
                send(exchange, 200, departures(decode(m.group(2)), decode(m.group(3))));
            } else {
                send(exchange, 404, error("unknown_api", "no such call: " + path));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error("bad_request", String.valueOf(e.getMessage())));
        } finally {
            exchange.close();
        }
    }

    private void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            map.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String first(Map<String, List<String>> query, String key) {
        List<String> values = query.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static JsonObject error(String id, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("id", id);
        e.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", e);
        return body;
    }

    // ---------------------------------------------------------------- places

    /** The places whose name holds every word of the text, closest match (name starting with it) first. */
    private JsonObject places(String q) {
        String text = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        List<Place> found = new ArrayList<>();
        for (Place p : places.values()) {
            String name = p.name.toLowerCase(Locale.ROOT);
            boolean all = !text.isEmpty();
            for (String word : text.split("\\s+")) all &= name.contains(word);
            if (all) found.add(p);
        }
        found.sort(Comparator.comparing((Place p) -> !p.name.toLowerCase(Locale.ROOT).startsWith(text)).thenComparing(p -> p.name));
        JsonArray array = new JsonArray();
        for (Place p : found) array.add(placeJson(p));
        JsonObject body = new JsonObject();
        body.add("places", array);
        return body;
    }

    private JsonObject placeJson(Place p) {
        JsonObject embedded = new JsonObject();
        embedded.addProperty("id", p.id);
        embedded.addProperty("name", p.name);
        embedded.addProperty("label", p.name + " (Detroit)");
        embedded.add("coord", coord(p.lat, p.lon));
        JsonObject region = new JsonObject();
        region.addProperty("id", "admin:DET");
        region.addProperty("name", "Detroit");
        // Every place, stop or point of interest, reports the same single region with one fixed
        // postal code, where a real geocoder gives each place its own.
        region.addProperty("zip_code", "48226");
        region.addProperty("level", 8);
        JsonArray regions = new JsonArray();
        regions.add(region);
        embedded.add("administrative_regions", regions);
        JsonObject json = new JsonObject();
        json.addProperty("id", p.id);
        json.addProperty("name", p.name + " (Detroit)");
        json.addProperty("embedded_type", p.type);
        json.add(p.type, embedded);
        return json;
    }

    private static JsonObject coord(double lat, double lon) {
        JsonObject c = new JsonObject();
        c.addProperty("lon", String.valueOf(lon));
        c.addProperty("lat", String.valueOf(lat));
        return c;
    }

    // ---------------------------------------------------------------- journeys

    /** A step of a found journey, chained back to its start. */
    private static final class Label {
        final Place stop;
        final long time;
        final Label previous;
        final Line line;
        final int boardIndex, alightIndex;
        final long boardTime;
        final String kind;
        final int rides;

        Label(Place stop, long time, Label previous, String kind, Line line, int boardIndex, int alightIndex, long boardTime) {
            this.stop = stop;
            this.time = time;
            this.previous = previous;
            this.kind = kind;
            this.line = line;
            this.boardIndex = boardIndex;
            this.alightIndex = alightIndex;
            this.boardTime = boardTime;
            this.rides = (previous == null ? 0 : previous.rides) + ("ride".equals(kind) ? 1 : 0);
        }
    }

    private static final class Found {
        final Label last;
        final long start, end;
        final int egress;

        Found(Label last, long start, long end, int egress) {
            this.last = last;
            this.start = start;
            this.end = end;
            this.egress = egress;
        }
    }

    private JsonObject journeys(Map<String, List<String>> query, String rawQuery, String path) {
        Place from = resolve(first(query, "from"));
        Place to = resolve(first(query, "to"));
        if (from == null && to == null) return error("no_origin_nor_destination", "unknown origin and destination");
        if (from == null) return error("no_origin", "unknown origin");
        if (to == null) return error("no_destination", "unknown destination");
        String datetime = first(query, "datetime");
        long time = (datetime == null ? LocalDateTime.now(ZONE) : LocalDateTime.parse(datetime, DATE_TIME)).atZone(ZONE).toEpochSecond();
        boolean arrival = "arrival".equals(first(query, "datetime_represents"));
        double walkSpeed = walkSpeed(first(query, "traveler_type"));
        String access = firstMode(query.get("first_section_mode[]"));
        String egress = firstMode(query.get("last_section_mode[]"));
        List<String> direct = query.getOrDefault("direct_path_mode[]", List.of("walking"));
        List<String> forbidden = query.getOrDefault("forbidden_uris[]", List.of());

        List<Found> found = new ArrayList<>();
        if (!arrival) {
            // Each next search leaves a minute later; the same ride caught from another stop counts once.
            long t = time;
            for (int i = 0; i < 2 * JOURNEY_COUNT && found.size() < JOURNEY_COUNT; i++) {
                Found f = search(from, to, t, access, egress, walkSpeed, forbidden);
                if (f == null) break;
                boolean known = false;
                for (Found g : found) known |= g.end == f.end;
                if (!known) found.add(f);
                t = Math.max(t, f.start) + 60;
            }
        } else {
            // The latest departures that still arrive in time: searches leaving ever earlier.
            for (long t = time - 300; t > time - 4 * 3600 && found.size() < JOURNEY_COUNT; t -= 300) {
                Found f = search(from, to, t, access, egress, walkSpeed, forbidden);
                if (f == null || f.end > time) continue;
                boolean known = false;
                for (Found g : found) known |= firstBoarding(g.last) == firstBoarding(f.last);
                if (!known) found.add(f);
            }
        }
        found.sort(Comparator.comparingLong((Found f) -> f.end).thenComparingLong(f -> -f.start));

        JsonArray journeys = new JsonArray();
        for (int i = 0; i < found.size(); i++) journeys.add(journeyJson(found.get(i), from, to, access, egress, walkSpeed, i == 0 ? "best" : "rapid"));
        double distance = meters(from, to) * STREET_FACTOR;
        for (String mode : direct) {
            double speed = speed(mode, walkSpeed);
            if (speed <= 0 || ("walking".equals(mode) && distance > 5000)) continue;
            int duration = (int) Math.round(distance / speed);
            long start = arrival ? time - duration : time;
            JsonArray sections = new JsonArray();
            sections.add(streetSection("direct", from, to, start, start + duration, mode, (int) distance));
            journeys.add(journey(start, start + duration, "non_pt_" + mode, sections));
        }
        if (journeys.isEmpty()) return error("no_solution", "no journey found");

        JsonObject body = new JsonObject();
        body.add("journeys", journeys);
        JsonArray links = new JsonArray();
        if (!found.isEmpty()) {
            links.add(link("next", path, rawQuery, found.get(0).start + 60, "departure"));
            links.add(link("previous", path, rawQuery, found.get(found.size() - 1).end - 60, "arrival"));
        }
        body.add("links", links);
        return body;
    }

    private Place resolve(String id) {
        if (id == null || id.isBlank()) return null;
        Place known = places.get(id);
        if (known != null) return known;
        String[] lonLat = id.split(";");
        if (lonLat.length != 2) return null;
        try {
            double lon = Double.parseDouble(lonLat[0]), lat = Double.parseDouble(lonLat[1]);
            // A coordinate pair becomes an address named only after its own numbers, "lat, lon",
            // with no lookup of a street name as a real planner would give.
            return new Place(id, lonLat[1] + ", " + lonLat[0], "address", lat, lon);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double walkSpeed(String travelerType) {
        if (travelerType == null) return 1.12;
        switch (travelerType) {
            case "slow_walker":
            case "wheelchair":
                return 0.8;
            case "luggage":
                return 0.95;
            case "fast_walker":
                return 1.5;
            default:
                return 1.12;
        }
    }

    private static String firstMode(List<String> modes) {
        return modes == null || modes.isEmpty() ? "walking" : modes.get(0);
    }

    private static double speed(String mode, double walkSpeed) {
        switch (mode) {
            case "walking":
                return walkSpeed;
            case "bike":
            case "bss":
                return 4.1;
            case "car":
            case "car_no_park":
            case "ridesharing":
                return 11.0;
            default:
                return 0;
        }
    }

    private static int streetSeconds(Place a, Place b, String mode, double walkSpeed) {
        return (int) Math.round(meters(a, b) * STREET_FACTOR / speed(mode, walkSpeed));
    }

    /** Earliest arrival at [to] leaving [from] at [time]: a label-setting search over the stops, rides and walks between them. */
    private Found search(Place from, Place to, long time, String access, String egress, double walkSpeed, List<String> forbidden) {
        Map<Place, Label> best = new HashMap<>();
        PriorityQueue<Label> queue = new PriorityQueue<>(Comparator.comparingLong((Label l) -> l.time));
        int accessLimit = "walking".equals(access) ? ACCESS_LIMIT_METERS : 8000;
        for (Place stop : stops()) {
            if (meters(from, stop) * STREET_FACTOR <= accessLimit) {
                queue.add(new Label(stop, time + streetSeconds(from, stop, access, walkSpeed), null, "access", null, 0, 0, 0));
            }
        }
        while (!queue.isEmpty()) {
            Label label = queue.poll();
            if (best.containsKey(label.stop)) continue;
            best.put(label.stop, label);
            for (Line line : lines) {
                int i = line.stops.indexOf(label.stop);
                if (i < 0 || i == line.stops.size() - 1 || forbidden.contains(line.mode) || forbidden.contains(line.id)) continue;
                if (label.line == line && "ride".equals(label.kind)) continue;
                long ready = label.time + ("ride".equals(label.kind) ? MIN_TRANSFER_SECONDS : 0);
                long departure = line.nextDeparture(i, ready);
                for (int j = i + 1; j < line.stops.size(); j++) {
                    Place next = line.stops.get(j);
                    if (!best.containsKey(next)) {
                        queue.add(new Label(next, departure + line.offsets[j] - line.offsets[i], label, "ride", line, i, j, departure));
                    }
                }
            }
            if ("ride".equals(label.kind)) {
                for (Place stop : stops()) {
                    if (stop != label.stop && !best.containsKey(stop) && meters(label.stop, stop) <= TRANSFER_LIMIT_METERS) {
                        queue.add(new Label(stop, label.time + streetSeconds(label.stop, stop, "walking", walkSpeed), label, "transfer", null, 0, 0, 0));
                    }
                }
            }
        }
        Found result = null;
        int egressLimit = "walking".equals(egress) ? ACCESS_LIMIT_METERS : 8000;
        for (Label label : best.values()) {
            if (!"ride".equals(label.kind) || meters(label.stop, to) * STREET_FACTOR > egressLimit) continue;
            int walk = streetSeconds(label.stop, to, egress, walkSpeed);
            long end = label.time + walk;
            if (result == null || end < result.end || (end == result.end && label.rides < result.last.rides)) {
                result = new Found(label, time, end, walk);
            }
        }
        if (result == null) return null;
        // The journey leaves as late as its first ride allows.
        long start = firstBoarding(result.last) - accessSeconds(result.last, from, access, walkSpeed);
        return new Found(result.last, start, result.end, result.egress);
    }

    private List<Place> stops() {
        List<Place> stops = new ArrayList<>();
        for (Place p : places.values()) if ("stop_area".equals(p.type)) stops.add(p);
        return stops;
    }

    private static long firstBoarding(Label last) {
        Label l = last;
        long board = last.boardTime;
        while (l != null) {
            if ("ride".equals(l.kind)) board = l.boardTime;
            l = l.previous;
        }
        return board;
    }

    private int accessSeconds(Label last, Place from, String access, double walkSpeed) {
        Label l = last;
        while (l.previous != null) l = l.previous;
        return streetSeconds(from, l.stop, access, walkSpeed);
    }

    private JsonObject journeyJson(Found f, Place from, Place to, String access, String egress, double walkSpeed, String type) {
        List<Label> chain = new ArrayList<>();
        for (Label l = f.last; l != null; l = l.previous) chain.add(0, l);
        JsonArray sections = new JsonArray();
        Label origin = chain.get(0);
        long t = f.start;
        long accessEnd = t + streetSeconds(from, origin.stop, access, walkSpeed);
        sections.add(streetSection("access", from, origin.stop, t, accessEnd, access, (int) (meters(from, origin.stop) * STREET_FACTOR)));
        t = accessEnd;
        for (int k = 1; k < chain.size(); k++) {
            Label l = chain.get(k);
            Label before = chain.get(k - 1);
            if ("ride".equals(l.kind)) {
                if (l.boardTime > t) {
                    sections.add(section("waiting" + k, "waiting", null, t, l.boardTime));
                }
                JsonObject ride = section("ride" + k, "public_transport", null, l.boardTime, l.time);
                ride.add("from", placeJson(l.line.stops.get(l.boardIndex)));
                ride.add("to", placeJson(l.stop));
                JsonObject display = new JsonObject();
                display.addProperty("code", l.line.code);
                display.addProperty("name", l.line.name);
                display.addProperty("label", l.line.code);
                display.addProperty("color", l.line.color);
                display.addProperty("direction", l.line.direction);
                display.addProperty("physical_mode", l.line.mode.substring(l.line.mode.indexOf(':') + 1));
                ride.add("display_informations", display);
                JsonArray stopDateTimes = new JsonArray();
                for (int s = l.boardIndex; s <= l.alightIndex; s++) {
                    JsonObject sdt = new JsonObject();
                    sdt.add("stop_point", placeJson(l.line.stops.get(s)));
                    sdt.addProperty("departure_date_time", format(l.boardTime + l.line.offsets[s] - l.line.offsets[l.boardIndex]));
                    stopDateTimes.add(sdt);
                }
                ride.add("stop_date_times", stopDateTimes);
                JsonArray links = new JsonArray();
                links.add(typedId("line", l.line.id));
                links.add(typedId("physical_mode", l.line.mode));
                links.add(typedId("stop_point", l.line.stops.get(l.boardIndex).id.replace("stop_area", "stop_point")));
                ride.add("links", links);
                sections.add(ride);
                t = l.time;
            } else if ("transfer".equals(l.kind)) {
                JsonObject walk = streetSection("transfer" + k, before.stop, l.stop, t, l.time, "walking", (int) (meters(before.stop, l.stop) * STREET_FACTOR));
                walk.addProperty("type", "transfer");
                walk.addProperty("transfer_type", "walking");
                sections.add(walk);
                t = l.time;
            }
        }
        sections.add(streetSection("egress", f.last.stop, to, t, f.end, egress, (int) (meters(f.last.stop, to) * STREET_FACTOR)));
        return journey(f.start, f.end, type, sections);
    }

    private static JsonObject typedId(String type, String id) {
        JsonObject link = new JsonObject();
        link.addProperty("type", type);
        link.addProperty("id", id);
        return link;
    }

    private JsonObject journey(long start, long end, String type, JsonArray sections) {
        JsonObject j = new JsonObject();
        j.addProperty("duration", end - start);
        j.addProperty("departure_date_time", format(start));
        j.addProperty("arrival_date_time", format(end));
        j.addProperty("type", type);
        // The status is always empty and every section is marked base schedule, because this stub
        // has no real-time data or disruptions to report.
        j.addProperty("status", "");
        j.add("sections", sections);
        return j;
    }

    private static JsonObject section(String id, String type, String mode, long start, long end) {
        JsonObject s = new JsonObject();
        s.addProperty("id", id);
        s.addProperty("type", type);
        if (mode != null) s.addProperty("mode", mode);
        s.addProperty("duration", end - start);
        s.addProperty("departure_date_time", format(start));
        s.addProperty("arrival_date_time", format(end));
        s.addProperty("data_freshness", "base_schedule");
        return s;
    }

    private JsonObject streetSection(String id, Place a, Place b, long start, long end, String mode, int length) {
        JsonObject s = section(id, "street_network", mode, start, end);
        s.add("from", placeJson(a));
        s.add("to", placeJson(b));
        JsonObject geojson = new JsonObject();
        JsonObject properties = new JsonObject();
        properties.addProperty("length", length);
        JsonArray props = new JsonArray();
        props.add(properties);
        geojson.add("properties", props);
        s.add("geojson", geojson);
        return s;
    }

    private static JsonObject link(String type, String path, String rawQuery, long epoch, String represents) {
        String q = rawQuery == null ? "" : rawQuery.replaceAll("(^|&)(datetime|datetime_represents)=[^&]*", "");
        String href = "http://localhost" + path + "?" + (q.startsWith("&") ? q.substring(1) : q)
                + "&datetime=" + URLEncoder.encode(format(epoch), StandardCharsets.UTF_8) + "&datetime_represents=" + represents;
        JsonObject link = new JsonObject();
        link.addProperty("type", type);
        link.addProperty("href", href);
        return link;
    }

    // ---------------------------------------------------------------- departures

    /** The next five departures of the line at the stop, in each direction that leaves it. */
    private JsonObject departures(String stopPointId, String lineId) {
        Place stop = places.get(stopPointId.replace("stop_point", "stop_area"));
        // Departures always count from the current clock, and no date sent with the request is
        // read.
        long now = LocalDateTime.now(ZONE).atZone(ZONE).toEpochSecond();
        List<Long> times = new ArrayList<>();
        for (Line line : lines) {
            int i = stop == null ? -1 : line.stops.indexOf(stop);
            if (!line.id.equals(lineId) || i < 0 || i == line.stops.size() - 1) continue;
            long t = now;
            for (int k = 0; k < 5; k++) {
                t = line.nextDeparture(i, t);
                times.add(t);
                t++;
            }
        }
        times.sort(null);
        JsonArray departures = new JsonArray();
        for (long t : times.subList(0, Math.min(5, times.size()))) {
            JsonObject sdt = new JsonObject();
            sdt.addProperty("departure_date_time", format(t));
            // The real-time departure is always the scheduled one, since nothing in this network
            // runs late, whereas a real server can report the two apart.
            sdt.addProperty("base_departure_date_time", format(t));
            JsonObject departure = new JsonObject();
            departure.add("stop_date_time", sdt);
            departures.add(departure);
        }
        JsonObject body = new JsonObject();
        body.add("departures", departures);
        return body;
    }

    // ---------------------------------------------------------------- helpers

    private static String format(long epochSecond) {
        return LocalDateTime.ofEpochSecond(epochSecond, 0, ZONE.getRules().getOffset(java.time.Instant.ofEpochSecond(epochSecond))).format(DATE_TIME);
    }

    private static double meters(Place a, Place b) {
        double dLat = Math.toRadians(b.lat - a.lat), dLon = Math.toRadians(b.lon - a.lon);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    public static void main(String[] args) throws IOException {
        JourneyPlannerServer server = new JourneyPlannerServer(args.length > 0 ? Integer.parseInt(args[0]) : 8081).start();
        System.out.println("Journey planner stand-in listening on " + server.getUrl());
    }
}
