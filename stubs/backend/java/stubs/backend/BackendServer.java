package stubs.backend;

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
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend: an in-memory server on the JDK HTTP server that keeps accounts,
 * vehicles, bookmarks, orders and payment means, checks passwords and prices orders from the
 * zone tariffs, and answers the transit ticketing server's calls too. Start it with
 * {@code new BackendServer(0).start()} and point the app at {@link #getUrl()}; {@link #main} runs it alone.
 */
public final class BackendServer {

    private static final int VEHICLE_LIMIT = 5;
    private static final int MAX_PLATE_LENGTH = 12;
    private static final String[] BRANDS = {"flowbird", "mplsparking"};

    private final HttpServer server;
    private final JourneyPlannerServer journeyPlanner;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final byte[] jwtKey = new byte[32];
    private final AtomicInteger sequence = new AtomicInteger(1000);
    private final List<Route> routes = new ArrayList<>();
    private volatile Clock clock = Clock.systemUTC();

    private final Map<String, JsonObject> customers = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, List<JsonObject>> vehicles = new HashMap<>();
    private final Map<String, OrderRec> orders = new LinkedHashMap<>();
    private final Map<String, JsonObject> bookmarks = new LinkedHashMap<>();
    private final Map<String, JsonObject> paymentMethods = new LinkedHashMap<>();
    private final Map<String, String> resetTokens = new HashMap<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    private final Map<String, String> verificationTokens = new HashMap<>();
    private final Map<String, String> phoneCodes = new HashMap<>();
    private final Map<String, Integer> phoneCodeSends = new HashMap<>();
    private final Map<String, JsonObject> subscriptions = new HashMap<>();
    private final Map<String, JsonObject> carts = new LinkedHashMap<>();
    private final Map<String, JsonObject> facilities = new LinkedHashMap<>();
    private final Map<String, JsonObject> zones = new LinkedHashMap<>();
    private final Map<String, JsonObject> fines = new HashMap<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final Map<String, JsonObject> legalEntities = new HashMap<>();
    /** Travel card number -> the plate it was issued for and the account of its owner (the card holder's parent). */
    private final Map<String, String[]> travelCards = new HashMap<>();
    private final Map<String, Boolean> electricRegistry = new HashMap<>();
    private final Map<String, Map<String, String>> translations = new LinkedHashMap<>();

    public BackendServer(int port) throws IOException {
        random.nextBytes(jwtKey);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        journeyPlanner = new JourneyPlannerServer(0);
        seed();
        routes();
    }

    public BackendServer start() {
        server.start();
        journeyPlanner.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        journeyPlanner.stop();
    }

    /** Base URL ending with a slash, e.g. http://127.0.0.1:41234/ */
    public String getUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    /** Base URL of the journey planner's server stand-in started beside this one. */
    public String getJourneyPlannerUrl() {
        return journeyPlanner.getUrl();
    }

    /** Fixes "now" (order start, stop and listing), e.g. for reproducible prices. */
    public void setClock(Clock clock) {
        this.clock = clock;
    }

    /** The password reset link token last sent to this login (what the e-mail would hold). */
    public synchronized String lastResetToken(String login) {
        for (Map.Entry<String, String> e : resetTokens.entrySet()) {
            if (e.getValue().equals(key(login))) return e.getKey();
        }
        return null;
    }

    public synchronized String lastResetCode(String login) {
        return resetCodes.get(key(login));
    }

    public synchronized String verificationToken(String login) {
        for (Map.Entry<String, String> e : verificationTokens.entrySet()) {
            if (e.getValue().equals(key(login))) return e.getKey();
        }
        return null;
    }

    /** The stored customer of this login, e-mail or telephone number, or null. */
    public synchronized JsonObject customer(String identifier) {
        String login = findLoginOrNull(identifier);
        return login == null ? null : customers.get(login);
    }

    /** The product order carts of the customer [login], with their articles. */
    public synchronized List<JsonObject> carts(String login) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject cart : carts.values()) if (key(login).equals(str(cart, "login"))) list.add(cart.deepCopy());
        return list;
    }

    /** The vehicles stored for this login, e-mail or telephone number. */
    public synchronized List<JsonObject> vehicles(String identifier) {
        return new ArrayList<>(vehicles.getOrDefault(findLoginOrNull(identifier), List.of()));
    }

    /** The transit tickets delivered to the customer [login], as the ticketing server keeps them. */
    public synchronized List<JsonObject> tickets(String login) {
        List<JsonObject> list = new ArrayList<>();
        String customerId = str(customers.get(key(login)), "customerId");
        for (List<JsonObject> media : tickets.values()) {
            for (JsonObject t : media) if (str(t, "customerId").equals(customerId)) list.add(t.deepCopy());
        }
        return list;
    }

    /** Whether the customer [login] has a linked account at the ticketing operator [operatorId]. */
    public synchronized boolean isLinked(String login, String operatorId) {
        return linkedAccounts.contains(key(login) + "/" + operatorId);
    }

    /** The SMS code last sent to this telephone number. */
    public synchronized String lastPhoneCode(String telephone) {
        return phoneCodes.get(telephone);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("Backend stand-in listening on " + backend.getUrl());
        System.out.println("Journey planner stand-in listening on " + backend.getJourneyPlannerUrl());
    }

    // ---------------------------------------------------------------- seed data

    private void seed() {
        JsonObject demo = facility("1", "Demo City", 48.8566, 2.3522, "FR", "Europe/Paris");
        // the app's flavour works in its hardcoded park facility (BuildConfig.HARDCODED_PARK_FACILITY)
        JsonObject spring = facility("3879", "Springfield", 44.9778, -93.2650, "US", "America/Chicago");
        zone(demo, "101", "Centre", 48.8570, 2.3500, "EUR", 2.40, 240, 0);
        zone(demo, "102", "Gare", 48.8440, 2.3740, "EUR", 1.20, 600, 0);
        zone(demo, "P1", "Car park Opera", 48.8710, 2.3320, "EUR", 3.00, 1440, 100);
        zone(spring, "201", "Downtown", 44.9780, -93.2660, "USD", 3.00, 180, 0);
        zone(spring, "202", "Riverfront", 44.9840, -93.2570, "USD", 1.50, 600, 0);
        zone(spring, "G1", "Hennepin garage", 44.9790, -93.2700, "USD", 4.00, 1440, 50);
        zone(spring, "E1", "Hennepin chargers", 44.9795, -93.2690, "USD", 6.00, 120, 0);
        zones.get("E1").addProperty("cls", "evcharging");
        address(zones.get("P1"), "1 Rue Auber", "75009", "Ile-de-France");
        address(zones.get("G1"), "300 Hennepin Avenue", "55401", "MN");
        translations.put("values", mapOf("app_name", "Parking", "error_message_default", "Something went wrong"));
        translations.put("values-fr", mapOf("app_name", "Stationnement", "error_message_default", "Une erreur est survenue"));
        JsonObject fine = new JsonObject();
        fine.addProperty("shortId", "F1001");
        fine.addProperty("amount", 35.0);
        fine.addProperty("currency", "USD");
        fine.addProperty("status", "unpaid");
        fine.addProperty("vehiclePlate", "AB123CD");
        fine.addProperty("issueDate", "2026-01-05T10:00:00Z");
        fine.addProperty("fineLegalId", "27053000000001260105123456");
        fine.addProperty("country", "US");
        fine.addProperty("city", "Springfield");
        fine.addProperty("timezone", "America/Chicago");
        fine.addProperty("statementStreetAddress", "250 Hennepin Avenue");
        fine.addProperty("statementDateTime", "2026-01-05T10:00:00Z");
        fine.addProperty("validityDateTime", "2026-03-05T10:00:00Z");
        fines.put("F1001", fine);
        JsonObject entity = new JsonObject();
        entity.addProperty("id", "LE1");
        entity.addProperty("name", "Acme Logistics");
        entity.addProperty("vatNumber", "FR00123456789");
        entity.addProperty("currency", "EUR");
        entity.addProperty("directDebitActive", true);
        entity.addProperty("directDebitValidationMethod", "IDEAL");
        entity.addProperty("directDebitValidationAmount", "0.01");
        entity.addProperty("defaultPSPReferenceForDirectDebit", "buckaroo");
        entity.addProperty("productOrderManagementActive", true);
        legalEntities.put("LE1", entity);
        travelCards.put("3060041000000000001", new String[]{"AB12CD", "TC-OWNER-1"});
        electricRegistry.put("EV001", true);
        electricRegistry.put("EL42AB", true);
        event(demo, 1, "Concert", "concert", 3, 20, 1, "Arena", "1 Avenue de la Musique");
        event(demo, 2, "Football match", "sport", 7, 18, 2, "Stadium", "2 Rue du Stade");
        event(spring, 3, "Jazz concert", "concert", 2, 19, 3, "Music Hall", "1 Music Hall Way");
        event(spring, 4, "Baseball game", "sport", 4, 18, 4, "Ballpark", "2 Ballpark Drive");
    }

    /** An event at a venue of the facility, [inDays] days from the server's today, lasting 3 hours. */
    private void event(JsonObject facility, int id, String name, String type, int inDays, int hour,
                       int venueId, String venueName, String address) {
        String day = clock.instant().plus(Duration.ofDays(inDays)).toString().substring(0, 10);
        JsonObject e = new JsonObject();
        e.addProperty("id", id);
        e.addProperty("parkFacilityId", str(facility, "id"));
        e.addProperty("name", name);
        e.addProperty("type", type);
        e.addProperty("startTime", String.format("%sT%02d:00:00Z", day, hour));
        e.addProperty("endTime", String.format("%sT%02d:00:00Z", day, hour + 3));
        e.addProperty("timezone", str(facility, "timeZone"));
        JsonObject venue = new JsonObject();
        venue.addProperty("id", venueId);
        venue.addProperty("name", venueName);
        venue.addProperty("address", address);
        venue.addProperty("city", str(facility, "name"));
        venue.addProperty("latitude", facility.get("latitude").getAsDouble());
        venue.addProperty("longitude", facility.get("longitude").getAsDouble());
        e.add("venue", venue);
        events.add(e);
    }

    private JsonObject facility(String id, String name, double lat, double lng, String country, String tz) {
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("parkFacilityId", Double.parseDouble(id));
        f.addProperty("name", name);
        f.addProperty("latitude", lat);
        f.addProperty("longitude", lng);
        f.addProperty("country", country);
        f.addProperty("timeZone", tz);
        facilities.put(id, f);
        return f;
    }

    private void zone(JsonObject facility, String number, String name, double lat, double lng, String currency,
                      double tariffPerHour, long maxMinutes, int capacity) {
        JsonObject z = new JsonObject();
        z.addProperty("id", number);
        z.addProperty("posNumber", number);
        z.addProperty("name", name);
        z.addProperty("label", number + " " + name);
        z.addProperty("parkFacilityId", facility.get("id").getAsString());
        z.addProperty("parkCode", Integer.parseInt(facility.get("id").getAsString()));
        z.addProperty("latitude", lat);
        z.addProperty("longitude", lng);
        z.addProperty("currency", currency);
        z.addProperty("tariffPerHour", tariffPerHour);
        z.addProperty("maxDurationMinutes", maxMinutes);
        if (capacity > 0) z.addProperty("capacity", capacity);
        String tariff = String.format(Locale.ROOT, "<p>%s: %.2f %s per hour, at most %d minutes</p>", name, tariffPerHour, currency, maxMinutes);
        z.addProperty("details", java.util.Base64.getEncoder().encodeToString(tariff.getBytes(StandardCharsets.UTF_8)));
        z.addProperty("cls", capacity > 0 ? "offstreet" : "onstreet");
        if (capacity > 0) z.addProperty("color", "blue");
        if (capacity > 0) z.addProperty("category", "arrive");
        zones.put(number, z);
    }

    /** A car park's address in its parking data; the city is its facility's. */
    private void address(JsonObject zone, String street, String postalCode, String region) {
        JsonObject data = new JsonObject();
        data.addProperty("address", street);
        data.addProperty("postalCode", postalCode);
        data.addProperty("city", str(facilities.get(str(zone, "parkFacilityId")), "name"));
        data.addProperty("region", region);
        zone.add("parkingData", data);
    }

    // ---------------------------------------------------------------- routing

    private interface Handler {
        void handle(Call call) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String regex, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    private void on(String method, String regex, Handler handler) {
        routes.add(new Route(method, regex, handler));
    }

    private void routes() {
        on("GET", "/versions", this::versions);
        on("GET", "/trademark", this::trademark);
        on("GET", "/translate/checkupdate", this::translationCheck);
        on("GET", "/translate/android", this::translationZip);

        on("POST", "/customers", this::signUp);
        on("HEAD", "/customers", this::customerExists);
        on("POST", "/customers/verification", this::verifyEmail);
        on("POST", "/customers/password/reset", this::resetPassword);
        on("POST", "/telephone-verifications", this::sendPhoneCode);
        on("POST", "/telephone-verifications/check", this::checkPhoneCode);
        on("POST", "/customers/password/new", this::newPassword);
        on("GET", "/customers/([^/]+)", c -> c.json(200, publicCustomer(c.self(1))));
        on("PATCH", "/customers/([^/]+)", this::patchCustomer);
        on("DELETE", "/customers/([^/]+)", this::deleteCustomer);
        on("PUT", "/customers/([^/]+)/push-token", this::pushToken);
        on("PUT", "/customers/([^/]+)/password", this::changePassword);
        on("POST", "/oauth/token", this::token);
        on("GET", "/legal-entities/([^/]+)", c -> c.json(200, found(legalEntities.get(c.group(1)), "Legal entity not found")));
        on("POST", "/web-authorization", this::webAuthorization);
        on("HEAD", "/travel-cards", this::travelCard);

        on("GET", "/customers/([^/]+)/vehicles", this::listVehicles);
        on("POST", "/customers/([^/]+)/vehicles", this::addVehicle);
        on("PUT", "/customers/([^/]+)/vehicles/(\\d+)", this::updateVehicle);
        on("DELETE", "/customers/([^/]+)/vehicles/(\\d+)", this::deleteVehicle);
        on("GET", "/vehicles/electric", this::electric);
        on("GET", "/customers/([^/]+)/bookmarks", this::listBookmarks);
        on("POST", "/bookmarks", this::addBookmark);
        on("GET", "/events", this::listEvents);
        on("DELETE", "/bookmarks/([^/]+)", this::deleteBookmark);
        on("PUT", "/bookmarks/([^/]+)", this::updateBookmark);
        on("POST", "/bookmarks/([^/]+)/orders", this::orderFromBookmark);

        on("GET", "/park-facilities", c -> c.json(200, array(facilities.values())));
        on("GET", "/park-facilities/([^/]+)/pos", this::searchZones);
        on("GET", "/lines", this::lines);
        on("GET", "/reservations/items", this::reservationItems);
        on("GET", "/rate-plans", this::ratePlans);
        on("POST", "/subscriptions", this::subscribe);
        on("PATCH", "/subscriptions/([^/]+)", this::changeSubscription);

        on("POST", "/orders", this::prepareOrder);
        on("GET", "/orders", this::listOrders);
        on("GET", "/orders/([^/]+)", c -> c.json(200, order(c, c.group(1)).json));
        on("PUT", "/orders/([^/]+)", this::updateOrder);
        on("POST", "/orders/([^/]+)/confirm", this::confirmOrder);
        on("GET", "/orders/([^/]+)/details", this::orderDetails);
        on("GET", "/orders/([^/]+)/stop", c -> c.json(200, stopped(order(c, c.group(1)), false)));
        on("POST", "/orders/([^/]+)/stop", this::requestStop);
        on("POST", "/orders/([^/]+)/ev-stop", this::requestStop);
        on("DELETE", "/orders/([^/]+)/connection", this::cancelOrder);
        on("POST", "/orders/([^/]+)/doors/([^/]+)/open", this::openDoor);
        on("POST", "/carts", this::createCart);
        on("PATCH", "/carts/([^/]+)", this::patchCart);
        on("GET", "/articles", this::articles);
        on("GET", "/customers/([^/]+)/parking-eligibility", this::parkingEligibility);
        on("POST", "/orders/([^/]+)/extend", this::extendOrder);
        on("PUT", "/orders/([^/]+)/note", this::putNote);
        on("PUT", "/orders/([^/]+)/note-category", this::putNoteCategory);
        on("DELETE", "/orders/([^/]+)/note", this::deleteNote);
        on("PUT", "/orders/([^/]+)/simple-pay", this::simplePay);
        on("GET", "/invoices/([^/]+)/pdf", this::invoicePdf);
        on("GET", "/order/pdf", this::ticketPdf);
        on("GET", "/invoices", this::listInvoices);
        on("GET", "/invoices/([^/]+)/pay", this::invoicePayPage);
        on("GET", "/fines/([^/]+)", c -> c.json(200, found(fines.get(c.group(1)), "Fine not found")));
        on("GET", "/fine-cities", this::fineCities);
        on("POST", "/fine-orders", this::fineOrder);

        on("GET", "/psps/([^/]+)", c -> c.json(200, psp(c.group(1))));
        on("GET", "/psps/([^/]+)/details", this::pspDetails);
        on("GET", "/psps/([^/]+)/form", this::pspCardPage);
        on("POST", "/psps/([^/]+)/form", this::pspCardPage);
        on("POST", "/psps/([^/]+)/cards", this::pspTokenize);
        on("POST", "/psps/3ds/([^/]+)", this::pspChallenge);
        on("POST", "/payment-methods", this::addPaymentMethod);
        on("POST", "/payment-methods/iban-validations", this::ibanValidation);
        on("GET", "/iban-validations/([^/]+)", this::ibanPage);
        on("POST", "/iban-validations/([^/]+)", this::ibanValidated);
        on("GET", "/payment-methods/([^/]+)", c -> c.json(200, paymentMethod(c, c.group(1))));
        on("DELETE", "/payment-methods/([^/]+)", this::deletePaymentMethod);
        on("POST", "/payment-methods/([^/]+)/top-up", this::topUp);
        on("GET", "/customers/([^/]+)/payment-methods", this::listPaymentMethods);
        on("PATCH", "/payment-methods/([^/]+)", this::patchPaymentMethod);
        on("GET", "/payment-accounts/([^/]+)/operations", this::ePurseOperations);
        on("POST", "/top-up-orders", this::createTopUpOrder);
        on("GET", "/top-up-orders/([^/]+)", c -> c.json(200, topUpOrder(c, c.group(1))));
        on("POST", "/top-up-orders/([^/]+)/confirm", this::confirmTopUpOrder);
        on("GET", "/addresses", this::address);

        on("POST", "/categories", tre(this::treCategories));
        on("POST", "/proposals/search", tre(this::treProposals));
        on("POST", "/products/price", tre(c -> product(pricedProduct(c.jsonBody()))));
        on("POST", "/baskets", tre(this::treCreateBasket));
        on("POST", "/baskets/products", tre(this::treAddProduct));
        on("DELETE", "/baskets/products/([^/]+)", tre(this::treRemoveProduct));
        on("POST", "/baskets/reset", tre(this::treResetBasket));
        on("POST", "/signin", tre(this::treSignIn));
        on("POST", "/medias", tre(this::treIssueMedia));
        on("POST", "/baskets/distribute", tre(this::treDistribute));
        on("POST", "/third-party/pay/([^/]+)", this::operatorPaymentPage);
        on("POST", "/third-party/pay/([^/]+)/confirm", this::operatorPaymentConfirmed);
        on("POST", "/datablocks", tre(this::treDataBlocks));
        on("POST", "/products/validate", tre(this::treValidate));
        on("POST", "/services", tre(this::treServices));
        on("POST", "/stations", tre(this::treStations));
        on("POST", "/payment-means", tre(this::trePaymentMeans));
        on("PUT", "/proposals", tre(c -> product(pricedProduct(c.jsonBody()))));
        on("POST", "/products/codes", tre(this::treCode));
        on("POST", "/products/unlock", tre(this::treUnlock));
        on("POST", "/products/extension-time", tre(this::treExtend));
        on("POST", "/third-party/login", tre(c -> treLink(c, true)));
        on("POST", "/third-party/logout", tre(c -> treLink(c, false)));
        on("POST", "/third-party/profile", tre(this::treProfile));
        on("PUT", "/third-party/profile", tre(this::treUpdateProfile));

        on("GET", "/snow-emergencies", this::snowEmergencies);
        on("GET", "/customers/([^/]+)/billing-account", this::billingAccount);
        on("PUT", "/payment-methods/([^/]+)", this::replacePaymentMethod);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange);
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (route.method.equals(exchange.getRequestMethod()) && m.matches()) {
                    call.matcher = m;
                    synchronized (this) {
                        route.handler.handle(call);
                    }
                    return;
                }
            }
            throw new ApiError(404, "Not found");
        } catch (ApiError e) {
            JsonObject body = new JsonObject();
            body.addProperty("code", e.status);
            body.addProperty("error", e.getMessage());
            body.addProperty("status", e.category);
            body.addProperty("category", e.category);
            call.json(e.status, body);
        } catch (RuntimeException e) {
            JsonObject body = new JsonObject();
            body.addProperty("code", 400);
            body.addProperty("error", "Bad request: " + e.getMessage());
            call.json(400, body);
        } finally {
            if (Boolean.getBoolean("backend.log")) System.out.println("[backend] " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + exchange.getResponseCode());
            exchange.close();
        }
    }

    private static final class ApiError extends RuntimeException {
        final int status;
        final String category;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
            this.category = status == 401 ? "UNAUTHORIZED" : status == 403 ? "FORBIDDEN" : status == 404 ? "NOT_FOUND"
                    : status == 409 ? "CONFLICT" : "BAD_REQUEST";
        }
    }

    /** One request: its parameters, body, caller and answer. */
    private final class Call {
        final HttpExchange ex;
        Matcher matcher;
        private Map<String, String> query;
        private String body;

        Call(HttpExchange ex) {
            this.ex = ex;
        }

        /** A path segment, already decoded by getPath() (a "+" in a path is a plus, not a space). */
        String group(int i) {
            return matcher.group(i);
        }

        String param(String name) {
            if (query == null) query = parseForm(ex.getRequestURI().getRawQuery());
            return query.get(name);
        }

        String body() throws IOException {
            if (body == null) {
                try (InputStream in = ex.getRequestBody()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            return body;
        }

        JsonObject jsonBody() throws IOException {
            String text = body();
            if (text.isBlank()) return new JsonObject();
            JsonElement e = JsonParser.parseString(text);
            if (!e.isJsonObject()) throw new ApiError(400, "A JSON object is expected");
            return e.getAsJsonObject();
        }

        /** The customer signing the request (Basic login:password or a Bearer token from /oauth/token). */
        String caller() {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth == null) throw new ApiError(401, "Authentication required");
            if (auth.startsWith("Basic ")) {
                String decoded = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
                int colon = decoded.indexOf(':');
                if (colon < 0) throw new ApiError(401, "Invalid credentials");
                return checkPassword(decoded.substring(0, colon), decoded.substring(colon + 1));
            }
            if (auth.startsWith("Bearer ")) return verifyJwt(auth.substring(7).trim());
            throw new ApiError(401, "Invalid credentials");
        }

        /** The caller, who must be the customer named in the path. */
        String self(int group) {
            String caller = caller();
            String named = findLogin(group(group));
            if (!caller.equals(named)) throw new ApiError(403, "Access to another customer is forbidden");
            return caller;
        }

        void json(int status, JsonElement body) throws IOException {
            send(status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        void empty(int status) throws IOException {
            ex.sendResponseHeaders(status, -1);
        }

        void send(int status, String type, byte[] bytes) throws IOException {
            ex.getResponseHeaders().set("Content-Type", type);
            if ("HEAD".equals(ex.getRequestMethod()) || status == 204) {
                ex.sendResponseHeaders(status, -1);
                return;
            }
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    // ---------------------------------------------------------------- bootstrap

    private void versions(Call c) throws IOException {
        JsonObject version = new JsonObject();
        version.addProperty("min", "1.0");
        version.addProperty("last", "10.6");
        version.addProperty("pushSystem", "BATCH");
        version.addProperty("updateUrl", "");
        JsonObject body = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(version);
        body.add("version", list);
        c.json(200, body);
    }

    private final Set<String> postPaidCategories = new LinkedHashSet<>();

    /** The customers of [category] in the US are billed after parking (post-paid), from the next trademark read. */
    public synchronized void setPostPaid(String category) {
        postPaidCategories.add(category);
    }

    private String phoneVerificationTrigger;

    /** The brand verifies its personal and business customers' phone numbers by SMS code, at [trigger] ("afterRegistration"), from the next trademark read. */
    public synchronized void setPhoneVerification(String trigger) {
        phoneVerificationTrigger = trigger;
    }

    private final Set<String> dataPrivacyCountries = new LinkedHashSet<>();

    /** Sign-up in [country] asks for the data privacy policy to be read and accepted, from the next trademark read. */
    public synchronized void setDataPrivacyActive(String country) {
        dataPrivacyCountries.add(country);
    }

    private void trademark(Call c) throws IOException {
        JsonObject map = new JsonObject();
        map.add("FR", country("FR", "europe", "EUR"));
        map.add("GB", country("GB", "europe", "GBP"));
        map.add("US", country("US", "north-america", "USD"));
        for (String code : dataPrivacyCountries) map.getAsJsonObject(code).addProperty("dataPrivacyActive", true);
        JsonObject us = map.getAsJsonObject("US");
        us.addProperty("filterStyle", "DEFAULT");
        for (String category : postPaidCategories) {
            if (!us.has("postPaymentActiveAdvanced")) us.add("postPaymentActiveAdvanced", new JsonObject());
            JsonObject advanced = us.getAsJsonObject("postPaymentActiveAdvanced");
            if (!advanced.has("mplsparking")) advanced.add("mplsparking", new JsonArray());
            advanced.getAsJsonArray("mplsparking").add(category);
        }
        JsonObject body = new JsonObject();
        body.add("deploymentCountryMap", map);
        c.json(200, body);
    }

    private JsonObject country(String code, String platform, String currency) {
        JsonObject o = new JsonObject();
        o.addProperty("countryCode", code);
        o.addProperty("platform", platform);
        o.addProperty("currency", currency);
        JsonArray brands = new JsonArray();
        for (String b : BRANDS) brands.add(b);
        o.add("registrationActive", brands);
        o.addProperty("certificatePinningActive", false);
        JsonObject emailVerification = new JsonObject();
        emailVerification.addProperty("brand", "mplsparking");
        emailVerification.addProperty("textContent", "PERSONAL BUSINESS");
        JsonArray emailVerificationBrands = new JsonArray();
        emailVerificationBrands.add(emailVerification);
        o.add("emailVerificationActive", emailVerificationBrands);
        if (phoneVerificationTrigger != null) {
            JsonObject phoneVerification = emailVerification.deepCopy();
            phoneVerification.addProperty("trigger", phoneVerificationTrigger);
            JsonArray phoneVerificationBrands = new JsonArray();
            phoneVerificationBrands.add(phoneVerification);
            o.add("telephoneVerificationActive", phoneVerificationBrands);
        }
        o.addProperty("addressAutoCompleteActive", true);
        o.addProperty("fpsActive", !"GB".equals(code));
        o.addProperty("reservationActive", !"GB".equals(code));
        o.addProperty("isOccupancyEnabled", true);
        return o;
    }

    private byte[] translationArchive() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, Map<String, String>> folder : translations.entrySet()) {
                StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
                for (Map.Entry<String, String> s : folder.getValue().entrySet()) {
                    xml.append("    <string name=\"").append(s.getKey()).append("\">")
                            .append(s.getValue().replace("&", "&amp;").replace("<", "&lt;").replace("'", "\\'"))
                            .append("</string>\n");
                }
                xml.append("</resources>\n");
                ZipEntry entry = new ZipEntry(folder.getKey() + "/strings.xml");
                entry.setTime(0);
                zip.putNextEntry(entry);
                zip.write(xml.toString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private void translationCheck(Call c) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("isValid", sha256(translationArchive()).equals(c.param("hash")));
        c.json(200, body);
    }

    private void translationZip(Call c) throws IOException {
        byte[] zip = translationArchive();
        c.ex.getResponseHeaders().set("X-Checksum", sha256(zip));
        c.send(200, "application/zip", zip);
    }

    // ---------------------------------------------------------------- accounts

    private void signUp(Call c) throws IOException {
        JsonObject customer = c.jsonBody();
        JsonObject person = obj(customer, "person");
        String email = str(person, "email");
        String login = str(customer, "login");
        if (login == null || login.isEmpty()) login = email;
        String password = str(customer, "password");
        if (login == null || login.isEmpty()) throw new ApiError(400, "A login or an e-mail is required");
        boolean social = str(person, "googleId") != null || str(person, "facebookId") != null;
        if (!social && (password == null || password.length() < 6)) throw new ApiError(400, "The password must have at least 6 characters");
        if (identifierTaken(login) || (email != null && identifierTaken(email))) throw new ApiError(409, "Customer already exists");
        String id = UUID.randomUUID().toString();
        customer.remove("password");
        customer.addProperty("id", id);
        customer.addProperty("customerId", id);
        customer.addProperty("customerShortId", "C" + sequence.incrementAndGet());
        customer.addProperty("login", login);
        if (str(customer, "customerCategory") == null) customer.addProperty("customerCategory", "PERSONAL");
        String country = str(person, "favouriteCountry");
        if (str(customer, "platform") == null) customer.addProperty("platform", "US".equals(country) ? "north-america" : "europe");
        if (!person.has("status")) person.addProperty("status", "active");
        if (email != null) {
            person.addProperty("emailStatus", "UNVERIFIED");
            verificationTokens.put(newToken(), key(login));
        }
        person.addProperty("accountCompletion", email != null && str(person, "telephone") != null ? 100 : 50);
        if (!customer.has("mpp")) customer.add("mpp", new JsonObject());
        // The providers the customer adds payment means with: the card page's, then the wallets.
        if (!customer.has("defaultPspReference")) customer.add("defaultPspReference", gson.toJsonTree(List.of("simplepay", "ePurse", "googlePay", "samsungPay")));
        customers.put(key(login), customer);
        passwords.put(key(login), password);
        c.json(201, customer);
    }

    private void customerExists(Call c) throws IOException {
        String identifier = c.param("identifier");
        c.empty(identifier != null && identifierTaken(identifier) ? 200 : 204);
    }

    private void verifyEmail(Call c) throws IOException {
        String login = verificationTokens.remove(String.valueOf(c.param("token")));
        if (login == null || !customers.containsKey(login)) throw new ApiError(404, "Verification link expired");
        obj(customers.get(login), "person").addProperty("emailStatus", "VERIFIED");
        c.empty(204);
    }

    /** "Sends" a 6-digit SMS code to the number; a number gets at most 5 codes. */
    private void sendPhoneCode(Call c) throws IOException {
        String telephone = c.param("telephone");
        if (telephone == null || telephone.isBlank()) throw new ApiError(400, "A telephone number is required");
        int sends = phoneCodeSends.merge(telephone, 1, Integer::sum);
        if (sends > 5) throw new ApiError(429, "Maximum attempts reached");
        phoneCodes.put(telephone, String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000)));
        c.empty(204);
    }

    /** A matching code verifies the number for every account holding it. */
    private void checkPhoneCode(Call c) throws IOException {
        String telephone = c.param("telephone");
        String expected = phoneCodes.get(telephone);
        if (expected == null) throw new ApiError(404, "Phone number not verified");
        if (!expected.equals(c.param("code"))) throw new ApiError(406, "Invalid verification code");
        phoneCodes.remove(telephone);
        phoneCodeSends.remove(telephone);
        for (JsonObject customer : customers.values()) {
            JsonObject person = obj(customer, "person");
            if (telephone.equals(str(person, "telephone"))) person.addProperty("telephoneStatusValue", "verified");
        }
        c.empty(204);
    }

    private void resetPassword(Call c) throws IOException {
        String identifier = str(c.jsonBody(), "identifier");
        List<String> matches = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : customers.entrySet()) {
            if (matchesIdentifier(e.getKey(), e.getValue(), identifier)) matches.add(e.getKey());
        }
        if (matches.isEmpty()) throw new ApiError(404, "Identifier is not found");
        if (matches.size() > 1) throw new ApiError(406, "Several accounts found");
        String login = matches.get(0);
        resetTokens.values().removeIf(login::equals);
        resetTokens.put(newToken(), login);
        resetCodes.put(login, String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000)));
        JsonObject customer = customers.get(login);
        JsonObject body = new JsonObject();
        body.addProperty("email", str(obj(customer, "person"), "email"));
        body.addProperty("platform", str(customer, "platform"));
        body.addProperty("channel", "email");
        c.json(200, body);
    }

    private void newPassword(Call c) throws IOException {
        JsonObject body = c.jsonBody();
        String password = str(body, "password");
        if (password == null || password.length() < 6) throw new ApiError(400, "The password must have at least 6 characters");
        String login;
        if (str(body, "token") != null) {
            login = resetTokens.remove(str(body, "token"));
        } else {
            String candidate = findLoginOrNull(str(body, "identifier"));
            login = candidate != null && str(body, "code") != null && str(body, "code").equals(resetCodes.get(candidate)) ? candidate : null;
        }
        if (login == null) throw new ApiError(404, "Reset link or code is invalid");
        resetCodes.remove(login);
        passwords.put(login, password);
        c.empty(204);
    }

    private void patchCustomer(Call c) throws IOException {
        String login = c.self(1);
        JsonElement ops = JsonParser.parseString(c.body());
        if (!ops.isJsonArray()) throw new ApiError(400, "A JSON-Patch array is expected");
        JsonObject patched = customers.get(login).deepCopy();
        for (JsonElement op : ops.getAsJsonArray()) applyPatch(patched, op.getAsJsonObject());
        String email = str(obj(patched, "person"), "email");
        String oldEmail = str(obj(customers.get(login), "person"), "email");
        if (email != null && !email.equalsIgnoreCase(String.valueOf(oldEmail))) {
            String owner = findLoginOrNull(email);
            if (owner != null && !owner.equals(login)) throw new ApiError(409, "E-mail already used");
            obj(patched, "person").addProperty("emailStatus", "UNVERIFIED");
            verificationTokens.put(newToken(), login);
        }
        String telephone = str(obj(patched, "person"), "telephone");
        if (telephone != null && !telephone.equals(str(obj(customers.get(login), "person"), "telephone"))) {
            obj(patched, "person").addProperty("telephoneStatusValue", "unverified");
        }
        customers.put(login, patched);
        c.json(200, publicCustomer(login));
    }

    /** RFC 6902 add/replace/remove on a JSON-pointer path; ids and the login are read-only. */
    private void applyPatch(JsonObject target, JsonObject op) {
        String kind = str(op, "op");
        String path = str(op, "path");
        if (path == null || !path.startsWith("/")) throw new ApiError(400, "Invalid patch path");
        String[] parts = path.substring(1).split("/");
        if (parts.length == 1 && List.of("id", "customerId", "customerShortId", "login", "password").contains(parts[0])) {
            throw new ApiError(400, "Field " + parts[0] + " can't be patched");
        }
        JsonObject parent = target;
        for (int i = 0; i < parts.length - 1; i++) {
            String p = unescape(parts[i]);
            // For add and replace, a missing parent along the path is created as an empty object,
            // and a member that is not an object is overwritten by one, including an array that an
            // RFC 6902 path would index into. RFC 6902 instead refuses any operation whose parent
            // does not exist.
            if (!parent.has(p) || !parent.get(p).isJsonObject()) {
                if ("remove".equals(kind)) throw new ApiError(400, "Path not found: " + path);
                parent.add(p, new JsonObject());
            }
            parent = parent.getAsJsonObject(p);
        }
        String last = unescape(parts[parts.length - 1]);
        switch (String.valueOf(kind)) {
            case "add":
                // When value is absent, this stores JSON null; RFC 6902 requires an add operation
                // to carry a value.
                parent.add(last, op.has("value") ? op.get("value") : JsonNull.INSTANCE);
                break;
            case "replace":
                if (!op.has("value")) throw new ApiError(400, "Patch value missing");
                // Replace adds the member when it is absent, whereas RFC 6902 requires the target
                // of a replace to exist.
                parent.add(last, op.get("value"));
                break;
            case "remove":
                if (parent.remove(last) == null) throw new ApiError(400, "Path not found: " + path);
                break;
            default:
                throw new ApiError(400, "Unsupported patch operation: " + kind);
        }
    }

    private void deleteCustomer(Call c) throws IOException {
        String login = c.self(1);
        for (OrderRec o : orders.values()) {
            if (o.login.equals(login) && "active".equals(mode(o))) throw new ApiError(409, "Active parking sessions must be stopped first");
        }
        customers.remove(login);
        passwords.remove(login);
        vehicles.remove(login);
        bookmarks.values().removeIf(b -> login.equals(str(b, "login")));
        paymentMethods.values().removeIf(p -> login.equals(str(p, "owner")));
        c.empty(204);
    }

    private void pushToken(Call c) throws IOException {
        String login = c.self(1);
        JsonObject mpp = obj(customers.get(login), "mpp");
        mpp.addProperty("pushToken", c.param("token"));
        c.empty(204);
    }

    private void changePassword(Call c) throws IOException {
        String login = c.self(1);
        JsonObject body = c.jsonBody();
        if (!passwords.get(login).equals(str(body, "oldPassword"))) throw new ApiError(403, "Current password is wrong");
        String password = str(body, "newPassword");
        if (password == null || password.length() < 6) throw new ApiError(400, "The password must have at least 6 characters");
        passwords.put(login, password);
        c.json(200, publicCustomer(login));
    }

    private void token(Call c) throws IOException {
        Map<String, String> form = parseForm(c.body());
        if (!"password".equals(form.get("grant_type"))) throw new ApiError(400, "Unsupported grant type");
        String login = checkPassword(form.get("username"), form.get("password"));
        JsonObject body = new JsonObject();
        body.addProperty("access_token", jwt(login, 3600));
        body.addProperty("refresh_token", jwt(login, 30 * 24 * 3600));
        body.addProperty("token_type", "Bearer");
        body.addProperty("expires_in", 3600);
        c.json(200, body);
    }

    private void webAuthorization(Call c) throws IOException {
        String login = c.caller();
        String token = jwt(login, 300);
        c.ex.getResponseHeaders().add("Set-Cookie", "web_session=" + newToken() + "; Path=/; HttpOnly");
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        c.json(200, body);
    }

    /** 204 with the owner's account when the card and its plate match; the card holder then registers under it. */
    private void travelCard(Call c) throws IOException {
        String[] card = travelCards.get(String.valueOf(c.param("number")));
        if (card == null) throw new ApiError(404, "Travel card not found");
        if (!card[0].equalsIgnoreCase(String.valueOf(c.param("code")))) throw new ApiError(406, "Travel card and plate do not match");
        c.ex.getResponseHeaders().set("X-MPP-Customer-ParentId", card[1]);
        c.empty(204);
    }

    // ---------------------------------------------------------------- vehicles and bookmarks

    private void listVehicles(Call c) throws IOException {
        List<JsonObject> list = vehicles.getOrDefault(c.self(1), new ArrayList<>());
        int page = c.param("page") == null ? 1 : Integer.parseInt(c.param("page"));
        int from = Math.min(list.size(), (page - 1) * 20);
        c.json(200, array(list.subList(from, Math.min(list.size(), from + 20))));
    }

    private void addVehicle(Call c) throws IOException {
        String login = c.self(1);
        List<JsonObject> list = vehicles.computeIfAbsent(login, k -> new ArrayList<>());
        JsonObject vehicle = checkedVehicle(c.jsonBody(), list, -1);
        if (list.size() >= VEHICLE_LIMIT) throw new ApiError(409, "Vehicle limit is reached");
        vehicle.addProperty("id", sequence.incrementAndGet());
        if (list.isEmpty()) vehicle.addProperty("default", true);
        list.add(vehicle);
        c.json(201, vehicle);
    }

    private void updateVehicle(Call c) throws IOException {
        List<JsonObject> list = vehicles.getOrDefault(c.self(1), new ArrayList<>());
        int id = Integer.parseInt(c.group(2));
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get("id").getAsInt() == id) {
                JsonObject vehicle = checkedVehicle(c.jsonBody(), list, id);
                vehicle.addProperty("id", id);
                list.set(i, vehicle);
                c.json(200, vehicle);
                return;
            }
        }
        throw new ApiError(404, "Vehicle not found");
    }

    private JsonObject checkedVehicle(JsonObject vehicle, List<JsonObject> list, int id) {
        String plate = normalizePlate(str(vehicle, "plate"));
        if (plate.isEmpty()) throw new ApiError(400, "A plate is required");
        if (plate.length() > MAX_PLATE_LENGTH) throw new ApiError(400, "Vehicle plate is too long");
        for (JsonObject v : list) {
            if (v.get("id").getAsInt() != id && plate.equals(str(v, "plate"))) throw new ApiError(409, "Vehicle already exists");
        }
        vehicle.addProperty("plate", plate);
        if (vehicle.has("default") && vehicle.get("default").getAsBoolean()) {
            for (JsonObject v : list) v.addProperty("default", false);
        }
        return vehicle;
    }

    private void deleteVehicle(Call c) throws IOException {
        List<JsonObject> list = vehicles.getOrDefault(c.self(1), new ArrayList<>());
        int id = Integer.parseInt(c.group(2));
        if (!list.removeIf(v -> v.get("id").getAsInt() == id)) throw new ApiError(404, "Vehicle not found");
        c.empty(204);
    }

    private void electric(Call c) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("isElectrical", electricRegistry.getOrDefault(normalizePlate(c.param("plate")), false));
        c.json(200, body);
    }

    private void listBookmarks(Call c) throws IOException {
        String login = c.self(1);
        JsonArray list = new JsonArray();
        for (JsonObject b : bookmarks.values()) if (login.equals(str(b, "login"))) list.add(b);
        c.json(200, list);
    }

    /** Events filtered by facility, venue, day (yyyy-MM-dd) and a part of the name; pages of [size]. */
    private void listEvents(Call c) throws IOException {
        String facility = c.param("parkFacility"), venue = c.param("venue"), date = c.param("date"), name = c.param("name");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : events) {
            if (facility != null && !facility.equals(str(e, "parkFacilityId"))) continue;
            if (venue != null && !venue.equals(String.valueOf(obj(e, "venue").get("id").getAsInt()))) continue;
            if (date != null && str(e, "startTime").compareTo(date) < 0) continue;
            if (name != null && !str(e, "name").toLowerCase().contains(name.toLowerCase())) continue;
            list.add(e);
        }
        list.sort((a, b) -> str(a, "startTime").compareTo(str(b, "startTime")));
        int page = c.param("page") == null ? 1 : Integer.parseInt(c.param("page"));
        int size = c.param("size") == null ? 20 : Integer.parseInt(c.param("size"));
        int from = Math.min(list.size(), (page - 1) * size);
        c.json(200, array(list.subList(from, Math.min(list.size(), from + size))));
    }

    private void addBookmark(Call c) throws IOException {
        String login = c.caller();
        JsonObject request = c.jsonBody();
        OrderRec source = findOrder(str(request, "ticketId"));
        JsonObject body = new JsonObject();
        if (source == null || !source.login.equals(login)) {
            body.addProperty("success", false);
            JsonArray errors = new JsonArray();
            JsonObject error = new JsonObject();
            error.addProperty("detail", "Order not found");
            errors.add(error);
            body.add("errors", errors);
        } else {
            JsonObject bookmark = new JsonObject();
            bookmark.addProperty("id", String.valueOf(sequence.incrementAndGet()));
            bookmark.addProperty("login", login);
            bookmark.addProperty("ticketId", source.id);
            bookmark.addProperty("pos", source.pos);
            bookmark.addProperty("vehiclePlate", source.plate);
            bookmark.addProperty("durationMinutes", Duration.between(source.start, source.end).toMinutes());
            bookmark.addProperty("label", str(zones.get(source.pos), "label"));
            bookmark.addProperty("posNumber", source.pos);
            bookmark.addProperty("posLabel", str(zones.get(source.pos), "label"));
            bookmark.addProperty("city", str(facilities.get(str(zones.get(source.pos), "parkFacilityId")), "name"));
            JsonObject vehicle = new JsonObject();
            vehicle.addProperty("plate", source.plate);
            vehicle.addProperty("id", 0);
            bookmark.add("vehicle", vehicle);
            bookmark.addProperty("duration", Duration.between(source.start, source.end).toString());
            bookmark.addProperty("type", str(source.json, "productType"));
            bookmark.addProperty("reminderDelay", "");
            if (request.has("position")) bookmark.add("position", request.get("position"));
            bookmarks.put(str(bookmark, "id"), bookmark);
            body.addProperty("success", true);
            body.add("errors", new JsonArray());
        }
        c.json(200, body);
    }

    private void deleteBookmark(Call c) throws IOException {
        JsonObject b = bookmarks.get(c.group(1));
        if (b == null || !c.caller().equals(str(b, "login"))) throw new ApiError(404, "Bookmark not found");
        bookmarks.remove(c.group(1));
        c.empty(204);
    }

    /** Renames a bookmark and changes its duration and reminder delay (ISO-8601 durations). */
    private void updateBookmark(Call c) throws IOException {
        JsonObject b = bookmarks.get(c.group(1));
        if (b == null || !c.caller().equals(str(b, "login"))) throw new ApiError(404, "Bookmark not found");
        JsonObject body = c.jsonBody();
        if (body.has("label")) b.add("label", body.get("label"));
        if (body.has("reminderDelay")) b.add("reminderDelay", body.get("reminderDelay"));
        String duration = str(body, "duration");
        if (duration != null && !duration.isEmpty()) {
            long minutes;
            try {
                minutes = Duration.parse(duration).toMinutes();
            } catch (DateTimeParseException e) {
                throw new ApiError(400, "Invalid duration");
            }
            if (minutes <= 0) throw new ApiError(400, "Invalid duration");
            b.addProperty("duration", duration);
            b.addProperty("durationMinutes", minutes);
        }
        c.json(200, b);
    }

    private void orderFromBookmark(Call c) throws IOException {
        String login = c.caller();
        JsonObject b = bookmarks.get(c.group(1));
        if (b == null || !login.equals(str(b, "login"))) throw new ApiError(404, "Bookmark not found");
        JsonObject body = c.jsonBody();
        String plate = str(b, "vehiclePlate");
        if (body.has("vehicle") && body.get("vehicle").isJsonObject()) plate = normalizePlate(str(body.getAsJsonObject("vehicle"), "plate"));
        Instant start = clock.instant();
        OrderRec o = newOrder(login, str(b, "pos"), plate, start, start.plus(Duration.ofMinutes(b.get("durationMinutes").getAsLong())));
        c.json(201, o.json);
    }

    // ---------------------------------------------------------------- parking data

    private void searchZones(Call c) throws IOException {
        String facility = c.group(1);
        String query = c.param("query");
        JsonArray found = new JsonArray();
        for (JsonObject z : zones.values()) {
            if (!facility.equals(str(z, "parkFacilityId"))) continue;
            if (query == null || query.isEmpty() || query.equalsIgnoreCase(str(z, "posNumber"))
                    || str(z, "name").toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                found.add(z);
            }
        }
        JsonObject body = new JsonObject();
        body.add("pos", found);
        body.add("pndGroup", new JsonArray());
        c.json(200, body);
    }

    private void lines(Call c) throws IOException {
        double minLat = Double.parseDouble(c.param("minLat")), maxLat = Double.parseDouble(c.param("maxLat"));
        double minLng = Double.parseDouble(c.param("minLng")), maxLng = Double.parseDouble(c.param("maxLng"));
        JsonArray lines = new JsonArray();
        for (JsonObject z : zones.values()) {
            double lat = z.get("latitude").getAsDouble(), lng = z.get("longitude").getAsDouble();
            if (z.has("capacity") || lat < minLat || lat > maxLat || lng < minLng || lng > maxLng) continue;
            JsonObject line = new JsonObject();
            line.addProperty("id", "L" + str(z, "posNumber"));
            line.addProperty("pos", str(z, "posNumber"));
            JsonArray coordinates = new JsonArray();
            coordinates.add(point(lat - 0.0005, lng));
            coordinates.add(point(lat + 0.0005, lng));
            line.add("coordinates", coordinates);
            lines.add(line);
        }
        JsonObject body = new JsonObject();
        body.add("lines", lines);
        c.json(200, body);
    }

    /** Car parks near a point (or the one asked for) that still have a free space over the range. */
    private void reservationItems(Call c) throws IOException {
        double lat = Double.parseDouble(c.param("lat")), lng = Double.parseDouble(c.param("lng"));
        double radius = Double.parseDouble(c.param("radius"));
        Instant start = time(c.param("start")), end = time(c.param("end"));
        String wanted = c.param("pos") != null ? c.param("pos") : c.param("zone");
        JsonArray free = new JsonArray();
        for (JsonObject z : zones.values()) {
            if (!z.has("capacity")) continue;
            boolean near = distanceMeters(lat, lng, z.get("latitude").getAsDouble(), z.get("longitude").getAsDouble()) <= radius * 1000;
            if (!near && !str(z, "posNumber").equals(wanted)) continue;
            int used = 0;
            for (OrderRec o : orders.values()) {
                if (o.pos.equals(str(z, "posNumber")) && ("active".equals(o.status) || "pending".equals(o.status))
                        && o.start.isBefore(end) && o.end.isAfter(start)) used++;
            }
            if (used < z.get("capacity").getAsInt()) {
                // the car park with the slot it is free for
                JsonObject slot = z.deepCopy();
                slot.addProperty("startTime", c.param("start"));
                slot.addProperty("endTime", c.param("end"));
                free.add(slot);
            }
        }
        c.json(200, free);
    }

    private void ratePlans(Call c) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("registrationFeeAmount", "0");
        JsonArray plans = new JsonArray();
        plans.add(ratePlan("basic", "Basic", "0"));
        plans.add(ratePlan("premium", "Premium", "4.99"));
        body.add("ratePlans", plans);
        String login = customerOrNull(c);
        JsonObject sub = login == null ? null : subscriptions.get(login);
        if (sub != null) {
            body.addProperty("subscriptionId", str(sub, "subscriptionId"));
            body.addProperty("subscriptionRatePlanId", str(sub, "ratePlanId"));
        }
        c.json(200, body);
    }

    private JsonObject ratePlan(String id, String name, String amount) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("amount", amount);
        return o;
    }

    private void subscribe(Call c) throws IOException {
        String login = c.caller();
        String plan = str(c.jsonBody(), "ratePlanId");
        if (!"basic".equals(plan) && !"premium".equals(plan)) throw new ApiError(404, "Rate plan not found");
        JsonObject sub = new JsonObject();
        sub.addProperty("subscriptionId", "S" + sequence.incrementAndGet());
        sub.addProperty("ratePlanId", plan);
        sub.addProperty("status", "active");
        subscriptions.put(login, sub);
        c.json(201, sub);
    }

    private void changeSubscription(Call c) throws IOException {
        JsonObject sub = subscriptions.get(c.caller());
        if (sub == null || !c.group(1).equals(str(sub, "subscriptionId"))) throw new ApiError(404, "Subscription not found");
        String plan = c.param("ratePlan");
        if (!"basic".equals(plan) && !"premium".equals(plan)) throw new ApiError(404, "Rate plan not found");
        sub.addProperty("ratePlanId", plan);
        c.json(200, sub);
    }

    // ---------------------------------------------------------------- orders

    private static final class OrderRec {
        String id, shortId, login, pos, plate, status, parentId, note, noteCategory, paymentMethod, invoicePayment;
        boolean stop;
        JsonObject fine;
        Instant start, end;
        double amount;
        JsonObject json;
    }

    private OrderRec newOrder(String login, String pos, String plate, Instant start, Instant end) {
        if (zones.get(pos) == null) throw new ApiError(404, "Unknown zone");
        if (plate == null || plate.isEmpty()) throw new ApiError(400, "A vehicle plate is required");
        OrderRec o = new OrderRec();
        o.id = UUID.randomUUID().toString();
        o.shortId = "P" + sequence.incrementAndGet();
        o.login = login;
        o.pos = pos;
        o.plate = plate;
        o.status = "pending";
        // Times go out to the second, as the app's server format has them.
        o.start = start.truncatedTo(ChronoUnit.SECONDS);
        o.end = end.truncatedTo(ChronoUnit.SECONDS);
        price(o);
        orders.put(o.id, o);
        render(o);
        return o;
    }

    /** Prices [start, end) from the zone's hourly tariff, per started minute. */
    private void price(OrderRec o) {
        JsonObject zone = zones.get(o.pos);
        if (!o.end.isAfter(o.start)) throw new ApiError(400, "End time must be after start time");
        long minutes = (Duration.between(o.start, o.end).toSeconds() + 59) / 60;
        if (minutes > zone.get("maxDurationMinutes").getAsLong()) throw new ApiError(400, "Duration exceeds the zone maximum");
        o.amount = money(minutes * zone.get("tariffPerHour").getAsDouble() / 60.0);
    }

    /** A car park's booking is the brand's reservation product; other zones sell hourly parking. */
    private static String productType(JsonObject zone) {
        return "arrive".equals(str(zone, "category")) ? "arrive" : "hourly";
    }

    private static double money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private void render(OrderRec o) {
        if (o.fine != null) {
            renderFine(o);
            return;
        }
        JsonObject zone = zones.get(o.pos);
        JsonObject json = new JsonObject();
        json.addProperty("id", o.id);
        json.addProperty("orderId", o.id);
        json.addProperty("shortId", o.shortId);
        JsonObject facility = facilities.get(str(zone, "parkFacilityId"));
        json.addProperty("parkFacility", str(facility, "name"));
        json.addProperty("timeZone", str(facility, "timeZone"));
        json.addProperty("productType", productType(zone));
        json.addProperty("isExtendable", "active".equals(o.status) && o.end.isAfter(clock.instant()));
        json.addProperty("orderStatus", o.status);
        json.addProperty("currency", str(zone, "currency"));
        json.addProperty("totalAmount", o.amount);
        // a car park's booking has no add-ons here: its parking part is the whole price
        if (zone.has("capacity")) json.addProperty("parkingAmount", String.format(Locale.ROOT, "%.2f", o.amount));
        json.addProperty("note", o.note);
        json.addProperty("noteCategory", o.noteCategory);
        // A stop order ends a prepaid session: nothing more is charged.
        if (o.stop) json.addProperty("isFreeTransaction", true);
        JsonObject customer = customers.get(o.login);
        json.addProperty("platform", customer == null ? null : str(customer, "platform"));
        json.addProperty("vehiclePlate", o.plate);
        // A running session may be cancelled (its connection closed): it is charged for the time used.
        JsonObject parkingTicket = new JsonObject();
        parkingTicket.addProperty("posLabel", str(zone, "label"));
        parkingTicket.addProperty("vehiclePlate", o.plate);
        parkingTicket.addProperty("duration", Duration.between(o.start, o.end).toSeconds());
        parkingTicket.addProperty("isTerminatable", "active".equals(o.status) && !o.start.isAfter(clock.instant()) && o.end.isAfter(clock.instant()));
        parkingTicket.addProperty("isTerminated", "stopped".equals(o.status) || "cancelled".equals(o.status));
        json.add("parkingTicket", parkingTicket);
        json.addProperty("startDate", o.start.toString());
        json.addProperty("endDate", o.end.toString());
        JsonObject ticket = new JsonObject();
        ticket.addProperty("pos", o.pos);
        ticket.addProperty("posLabel", str(zone, "label"));
        ticket.addProperty("country", str(facilities.get(str(zone, "parkFacilityId")), "country"));
        ticket.addProperty("startTime", o.start.toString());
        ticket.addProperty("endTime", o.end.toString());
        ticket.addProperty("durationMinutes", Duration.between(o.start, o.end).toMinutes());
        ticket.addProperty("amount", o.amount);
        ticket.addProperty("type", productType(zone));
        JsonObject item = new JsonObject();
        item.add("parkingTicketOrder", ticket);
        // a charger's order line: the charge's hourly tariff and its price
        if ("evcharging".equals(str(zone, "cls"))) {
            JsonObject charge = new JsonObject();
            charge.addProperty("evAmount", String.format(Locale.ROOT, "%.2f", zone.get("tariffPerHour").getAsDouble()));
            charge.addProperty("parkingAmount", String.format(Locale.ROOT, "%.2f", o.amount));
            charge.addProperty("totalAmount", String.format(Locale.ROOT, "%.2f", o.amount));
            item.add("parkingTicketResponse", charge);
        }
        JsonArray items = new JsonArray();
        items.add(item);
        json.add("orders", items);
        // the caller's stored means of payment that may pay this order
        JsonArray methods = new JsonArray();
        for (JsonObject m : paymentMethods.values()) {
            if (!o.login.equals(str(m, "owner")) || !"VALID".equals(str(m, "status"))) continue;
            JsonObject method = new JsonObject();
            method.addProperty("uid", str(m, "uid"));
            method.addProperty("type", str(m, "type"));
            method.addProperty("label", str(m, "label"));
            method.addProperty("status", "valid");
            method.addProperty("default", m.has("isDefault") && m.get("isDefault").getAsBoolean() ? "yes" : "no");
            methods.add(method);
        }
        json.add("paymentMethods", methods);
        // the provider that takes new cards for this order
        JsonObject psp = psp("stand-in");
        psp.addProperty("name", "stand-in");
        psp.add("cardTypeAccepted", new JsonArray());
        json.add("additionalPspData", psp);
        o.json = json;
    }

    /** The cities of a country that issued the known fines, each with the 14-digit prefix of its fine numbers. */
    private void fineCities(Call c) throws IOException {
        JsonObject cities = new JsonObject();
        for (JsonObject fine : fines.values()) {
            if (str(fine, "country").equals(c.param("country"))) cities.addProperty(str(fine, "city"), str(fine, "fineLegalId").substring(0, 14));
        }
        c.json(200, cities);
    }

    /** A payable order of the fine with this number, country and plate; paying it (confirm) marks the fine paid. */
    private void fineOrder(Call c) throws IOException {
        JsonObject request = c.jsonBody();
        JsonObject fine = null;
        for (JsonObject f : fines.values()) {
            if (str(f, "fineLegalId").equals(str(request, "fineLegalId")) && str(f, "country").equals(str(request, "country"))
                    && normalizePlate(str(f, "vehiclePlate")).equals(normalizePlate(str(request, "vehiclePlate")))) fine = f;
        }
        if (fine == null) throw new ApiError(404, "Identifier is not found");
        if (!"unpaid".equals(str(fine, "status"))) throw new ApiError(409, "Fine already paid");
        OrderRec o = new OrderRec();
        o.id = UUID.randomUUID().toString();
        o.shortId = "F" + sequence.incrementAndGet();
        o.login = c.caller();
        o.pos = str(fine, "fineLegalId");
        o.plate = str(fine, "vehiclePlate");
        o.status = "pending";
        o.start = o.end = clock.instant();
        o.amount = fine.get("amount").getAsDouble();
        o.fine = fine;
        orders.put(o.id, o);
        render(o);
        c.json(201, o.json);
    }

    private void renderFine(OrderRec o) {
        if ("active".equals(o.status)) o.fine.addProperty("status", "paid");
        JsonObject response = o.fine.deepCopy();
        String amount = String.format(Locale.ROOT, "%.2f", o.amount);
        response.addProperty("orderId", o.id);
        response.addProperty("fineAmount", amount);
        response.addProperty("totalAmount", amount);
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("plate", o.plate);
        vehicle.addProperty("category", "CAR");
        response.add("vehicle", vehicle);
        JsonObject fineOrder = new JsonObject();
        fineOrder.addProperty("fineId", str(o.fine, "shortId"));
        fineOrder.addProperty("country", str(o.fine, "country"));
        fineOrder.addProperty("city", str(o.fine, "city"));
        fineOrder.addProperty("amount", o.amount);
        JsonObject item = new JsonObject();
        item.add("fineOrder", fineOrder);
        item.add("fineResponse", response);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject json = new JsonObject();
        json.addProperty("orderId", o.id);
        json.addProperty("shortId", o.shortId);
        json.addProperty("orderStatus", o.status);
        json.addProperty("currency", str(o.fine, "currency"));
        json.addProperty("totalAmount", o.amount);
        json.addProperty("city", str(o.fine, "city"));
        JsonObject psp = new JsonObject();
        psp.addProperty("psp", "bankCard");
        psp.addProperty("name", "standin");
        json.add("additionalPspData", psp);
        json.add("paymentMethods", orderPaymentMethods(o.login));
        json.add("orders", items);
        o.json = json;
    }

    /** The caller's valid payment methods as an order offers them, the default one marked. */
    private JsonArray orderPaymentMethods(String login) {
        JsonArray list = new JsonArray();
        for (JsonObject m : paymentMethods.values()) {
            if (!login.equals(str(m, "owner")) || !"VALID".equals(str(m, "status"))) continue;
            JsonObject method = new JsonObject();
            method.addProperty("uid", str(m, "uid"));
            method.addProperty("type", str(m, "type"));
            method.addProperty("label", str(m, "label"));
            method.addProperty("status", "valid");
            method.addProperty("default", m.get("isDefault").getAsBoolean() ? "yes" : "no");
            list.add(method);
        }
        return list;
    }

    private Instant[] range(JsonObject request, Instant defaultStart) {
        Instant start = str(request, "startTime") != null ? time(str(request, "startTime")) : defaultStart;
        Instant end;
        if (str(request, "endTime") != null) {
            end = time(str(request, "endTime"));
        } else if (request.has("durationMinutes") && !request.get("durationMinutes").isJsonNull()) {
            end = start.plus(Duration.ofMinutes(request.get("durationMinutes").getAsLong()));
        } else {
            throw new ApiError(400, "An end time or a duration is required");
        }
        return new Instant[]{start, end};
    }

    private void prepareOrder(Call c) throws IOException {
        String login = c.caller();
        JsonObject request = c.jsonBody();
        // A start-stop session names no end: it may run up to the zone's longest stay and is charged when stopped.
        JsonObject zone = zones.get(str(request, "pos"));
        if (zone != null && str(request, "endTime") == null && !request.has("durationMinutes")) {
            request.add("durationMinutes", zone.get("maxDurationMinutes"));
        }
        Instant[] range = range(request, clock.instant());
        c.json(201, newOrder(login, str(request, "pos"), normalizePlate(str(request, "vehiclePlate")), range[0], range[1]).json);
    }

    private void updateOrder(Call c) throws IOException {
        OrderRec o = order(c, c.group(1));
        if (!"pending".equals(o.status)) throw new ApiError(409, "Only a pending order can be changed");
        Instant[] range = range(c.jsonBody(), o.start);
        o.start = range[0];
        o.end = range[1];
        price(o);
        render(o);
        c.json(200, o.json);
    }

    private void confirmOrder(Call c) throws IOException {
        OrderRec o = order(c, c.group(1));
        JsonObject request = c.jsonBody();
        boolean force = request.has("force") && request.get("force").getAsBoolean();
        if (!"pending".equals(o.status)) throw new ApiError(409, "Order already confirmed");
        if (!force && o.parentId == null) {
            for (OrderRec other : orders.values()) {
                if (other != o && other.login.equals(o.login) && other.plate.equals(o.plate) && other.pos.equals(o.pos)
                        && "active".equals(other.status) && other.end.isAfter(o.start) && other.start.isBefore(o.end)) {
                    throw new ApiError(409, "A parking session is already running for this vehicle");
                }
            }
        }
        if (o.stop) {
            OrderRec parent = orders.get(o.parentId);
            stopped(parent, true);
            o.status = "confirmed";
            render(o);
            c.json(200, parent.json);
            return;
        }
        String uid = str(request, "paymentMethod");
        if (uid != null) {
            JsonObject method = paymentMethods.get(uid);
            if (method == null || !o.login.equals(str(method, "owner"))) throw new ApiError(404, "Payment method not found");
            JsonObject data = obj(method, "data");
            if (isEPurse(method)) {
                double balance = data.has("balance") ? data.get("balance").getAsDouble() : 0;
                if (balance < o.amount) throw new ApiError(402, "Insufficient e-purse balance");
                data.addProperty("balance", money(balance - o.amount));
                JsonObject operation = new JsonObject();
                operation.addProperty("id", o.id);
                operation.addProperty("uid", uid);
                operation.addProperty("type", "PARKING");
                operation.addProperty("date", OffsetDateTime.now(clock).toString());
                operation.addProperty("amount", -o.amount);
                operation.addProperty("balance", money(balance - o.amount));
                operation.addProperty("currency", str(o.json, "currency"));
                operation.addProperty("label", o.pos);
                ePurseOperations.add(operation);
            }
            o.paymentMethod = uid;
        }
        if (o.parentId != null) {
            OrderRec parent = orders.get(o.parentId);
            parent.end = o.end;
            parent.amount = money(parent.amount + o.amount);
            o.status = "confirmed";
            render(o);
            render(parent);
            c.json(200, parent.json);
            return;
        }
        o.status = "active";
        render(o);
        c.json(200, o.json);
    }

    private void extendOrder(Call c) throws IOException {
        OrderRec parent = order(c, c.group(1));
        if (!"active".equals(parent.status) || !parent.end.isAfter(clock.instant())) throw new ApiError(409, "Only a running session can be extended");
        Instant[] range = range(c.jsonBody(), parent.end);
        if (!range[1].isAfter(parent.end)) throw new ApiError(400, "The new end must be after the current end");
        JsonObject zone = zones.get(parent.pos);
        long total = (Duration.between(parent.start, range[1]).toSeconds() + 59) / 60;
        if (total > zone.get("maxDurationMinutes").getAsLong()) throw new ApiError(400, "Duration exceeds the zone maximum");
        OrderRec ext = newOrder(parent.login, parent.pos, parent.plate, parent.end, range[1]);
        ext.parentId = parent.id;
        c.json(201, ext.json);
    }

    /** A stop order of a running session: priced for the time used up to now; confirming it ends the session. */
    private void requestStop(Call c) throws IOException {
        OrderRec session = order(c, c.group(1));
        stopped(session, false);
        OrderRec o = copy(session);
        o.id = UUID.randomUUID().toString();
        o.shortId = "P" + sequence.incrementAndGet();
        o.parentId = session.id;
        o.stop = true;
        o.status = "pending";
        Instant now = clock.instant().truncatedTo(ChronoUnit.SECONDS);
        o.end = now.isAfter(session.start) ? now : session.start;
        if (o.end.isAfter(o.start)) {
            price(o);
            o.amount = Math.min(session.amount, o.amount);
        } else {
            o.amount = 0;
        }
        orders.put(o.id, o);
        render(o);
        c.json(200, o.json);
    }

    /** Ends a session now: the price is recomputed for the time used (nothing if not begun). */
    private JsonObject stopped(OrderRec o, boolean apply) {
        if (!"active".equals(o.status)) throw new ApiError(409, "The session is not running");
        Instant now = clock.instant().truncatedTo(ChronoUnit.SECONDS);
        if (!now.isBefore(o.end)) throw new ApiError(409, "The session has already ended");
        OrderRec view = apply ? o : copy(o);
        if (!now.isAfter(view.start)) {
            view.amount = 0;
            view.end = view.start;
            view.status = "cancelled";
        } else {
            double paid = view.amount;
            view.end = now;
            price(view);
            view.amount = Math.min(paid, view.amount);
            if (apply) {
                view.status = "stopped";
                refund(view, paid - view.amount);
            }
        }
        render(view);
        return view.json;
    }

    private void refund(OrderRec o, double difference) {
        JsonObject method = o.paymentMethod == null ? null : paymentMethods.get(o.paymentMethod);
        if (method != null && isEPurse(method) && difference > 0) {
            JsonObject data = obj(method, "data");
            data.addProperty("balance", money(data.get("balance").getAsDouble() + difference));
        }
    }

    private OrderRec copy(OrderRec o) {
        OrderRec c = new OrderRec();
        c.id = o.id;
        c.shortId = o.shortId;
        c.login = o.login;
        c.pos = o.pos;
        c.plate = o.plate;
        c.status = o.status;
        c.note = o.note;
        c.start = o.start;
        c.end = o.end;
        c.amount = o.amount;
        return c;
    }

    // ---------------------------------------------------------------- product order carts

    private void createCart(Call c) throws IOException {
        String login = c.caller();
        JsonObject cart = new JsonObject();
        cart.addProperty("id", UUID.randomUUID().toString());
        cart.addProperty("login", login);
        cart.add("articles", new JsonArray());
        carts.put(str(cart, "id"), cart);
        c.json(201, cart);
    }

    /** JSON-Patch on "/articles/{reference}": add puts the article in, replace changes it, remove drops it. */
    private void patchCart(Call c) throws IOException {
        String login = c.caller();
        JsonObject cart = carts.get(c.group(1));
        if (cart == null || !login.equals(str(cart, "login"))) throw new ApiError(404, "Cart not found");
        JsonElement body = JsonParser.parseString(c.body());
        if (!body.isJsonArray()) throw new ApiError(400, "A JSON-Patch list is expected");
        JsonArray articles = cart.getAsJsonArray("articles");
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject op = e.getAsJsonObject();
            String path = str(op, "path");
            if (path == null || !path.startsWith("/articles/")) throw new ApiError(400, "Unknown path " + path);
            String reference = path.substring("/articles/".length());
            JsonElement existing = null;
            for (JsonElement a : articles) if (reference.equals(str(a.getAsJsonObject(), "reference"))) existing = a;
            String kind = str(op, "op");
            if ("remove".equals(kind) || "replace".equals(kind)) {
                if (existing == null) throw new ApiError(409, "The article is not in the cart");
                articles.remove(existing);
            } else if (!"add".equals(kind)) {
                throw new ApiError(400, "Unknown operation " + kind);
            } else if (existing != null) {
                throw new ApiError(409, "The article is already in the cart");
            }
            if (!"remove".equals(kind)) {
                JsonObject article = op.getAsJsonObject("value").deepCopy();
                article.addProperty("reference", reference);
                JsonObject known = article(reference, "en");
                if (known != null) for (String k : known.keySet()) if (!article.has(k)) article.add(k, known.get(k));
                articles.add(article);
            }
        }
        c.json(200, cart);
    }

    private static final String[][] ARTICLES = {
            // reference, English name, French name, amount, parking-eligible
            {"PASS", "Parking pass", "Carte de stationnement", "10.00", "true"},
            {"BADGE", "Car park badge", "Badge de parking", "5.00", "false"},
    };
    private static final int MAX_PARKING_PASSES = 4;

    private JsonObject article(String reference, String language) {
        for (String[] a : ARTICLES) {
            if (!a[0].equals(reference)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("reference", a[0]);
            o.addProperty("name", "fr".equals(language) ? a[2] : a[1]);
            o.addProperty("amount", a[3]);
            o.addProperty("isParkingEligibility", Boolean.parseBoolean(a[4]));
            return o;
        }
        return null;
    }

    private void articles(Call c) throws IOException {
        JsonArray list = new JsonArray();
        for (String[] a : ARTICLES) list.add(article(a[0], c.param("language")));
        c.json(200, list);
    }

    /** Passes are limited per customer; none is used up until an order is paid, which the stand-in does not take. */
    private void parkingEligibility(Call c) throws IOException {
        c.self(1);
        JsonObject body = new JsonObject();
        body.addProperty("maxQuantity", MAX_PARKING_PASSES);
        body.addProperty("remainingQuantity", MAX_PARKING_PASSES);
        body.addProperty("isMonthlyInvoice", false);
        c.json(200, body);
    }

    /** A pedestrian door opens only for a session that is running now. */
    private void openDoor(Call c) throws IOException {
        OrderRec o = order(c, c.group(1));
        Instant now = clock.instant();
        if (!"active".equals(o.status) || now.isBefore(o.start) || !now.isBefore(o.end)) {
            throw new ApiError(409, "The session is not running");
        }
        c.empty(204);
    }

    private void cancelOrder(Call c) throws IOException {
        OrderRec o = order(c, c.group(1));
        if (!"active".equals(o.status) && !"pending".equals(o.status)) throw new ApiError(409, "The session is not running");
        if ("active".equals(o.status) && clock.instant().isAfter(o.start)) {
            stopped(o, true);
        } else {
            refund(o, o.amount);
            o.status = "cancelled";
            o.amount = 0;
            render(o);
        }
        c.empty(204);
    }

    private String mode(OrderRec o) {
        Instant now = clock.instant();
        if ("active".equals(o.status) && o.end.isAfter(now)) return o.start.isAfter(now) ? "upcoming" : "active";
        if ("active".equals(o.status) || "stopped".equals(o.status) || "cancelled".equals(o.status)) return "history";
        return "none";
    }

    private void listOrders(Call c) throws IOException {
        String login = c.caller();
        String wanted = c.param("mode") == null ? "active" : c.param("mode");
        JsonArray list = new JsonArray();
        for (OrderRec o : orders.values()) {
            if (!o.login.equals(login) || o.parentId != null || !wanted.equals(mode(o)) || !matchesSearch(c, o)) continue;
            JsonObject zone = zones.get(o.pos);
            JsonObject item = new JsonObject();
            item.addProperty("id", o.id);
            item.addProperty("shortId", o.shortId);
            item.addProperty("platform", str(o.json, "platform"));
            item.addProperty("status", o.status);
            item.addProperty("pos", o.pos);
            item.addProperty("posLabel", str(zone, "label"));
            item.addProperty("vehiclePlate", o.plate);
            item.addProperty("startTime", o.start.toString());
            item.addProperty("endTime", o.end.toString());
            item.addProperty("amount", o.amount);
            item.addProperty("parkingAmount", o.amount);
            item.addProperty("currency", str(zone, "currency"));
            JsonObject facility = facilities.get(str(zone, "parkFacilityId"));
            item.addProperty("city", str(facility, "name"));
            item.addProperty("timeZone", str(facility, "timeZone"));
            item.addProperty("productType", productType(zone));
            item.addProperty("duration", Duration.between(o.start, o.end).toString());
            item.addProperty("note", o.note);
            item.addProperty("noteCategory", o.noteCategory);
            boolean running = "active".equals(mode(o));
            item.addProperty("isExtendable", running);
            item.addProperty("isStoppable", running);
            list.add(item);
        }
        if (c.param("page") != null) {
            // History pages: newest first, "size" entries per page, pages counted from 1.
            List<JsonElement> sorted = new ArrayList<>();
            list.forEach(sorted::add);
            sorted.sort((a, b) -> str(b.getAsJsonObject(), "startTime").compareTo(str(a.getAsJsonObject(), "startTime")));
            int size = c.param("size") == null ? 10 : Integer.parseInt(c.param("size"));
            int from = Math.max(0, (Integer.parseInt(c.param("page")) - 1) * size);
            JsonArray page = new JsonArray();
            sorted.subList(Math.min(from, sorted.size()), Math.min(from + size, sorted.size())).forEach(page::add);
            list = page;
        }
        c.json(200, list);
    }

    /** The history search: sessions that overlap [from, to], of the given city, plate, category or number. */
    private boolean matchesSearch(Call c, OrderRec o) {
        if (c.param("from") != null && o.end.isBefore(time(c.param("from")))) return false;
        if (c.param("to") != null && o.start.isAfter(time(c.param("to")))) return false;
        String city = str(facilities.get(str(zones.get(o.pos), "parkFacilityId")), "name");
        if (c.param("city") != null && !c.param("city").equals(city)) return false;
        if (c.param("vehiclePlate") != null && !normalizePlate(c.param("vehiclePlate")).equals(o.plate)) return false;
        if (c.param("noteCategory") != null && !c.param("noteCategory").equals(o.noteCategory)) return false;
        if (c.param("paymentMethod") != null && !c.param("paymentMethod").equals(o.paymentMethod)) return false;
        if (c.param("kind") != null && !"parkingTicket".equals(c.param("kind")) && !"digital".equals(c.param("kind"))) return false;
        return c.param("documentNumber") == null || c.param("documentNumber").equals(o.shortId);
    }

    private void orderDetails(Call c) throws IOException {
        OrderRec o = order(c, c.group(1));
        JsonObject body = new JsonObject();
        body.addProperty("orderId", o.id);
        body.addProperty("note", o.note);
        c.json(200, body);
    }

    private void putNote(Call c) throws IOException {
        OrderRec o = order(c, c.group(1));
        o.note = str(c.jsonBody(), "note");
        render(o);
        JsonObject body = new JsonObject();
        body.addProperty("note", o.note);
        c.json(200, body);
    }

    /** The category (business, private...) comes in the note field, as the app sends it. */
    private void putNoteCategory(Call c) throws IOException {
        OrderRec o = order(c, c.group(1));
        o.noteCategory = str(c.jsonBody(), "note");
        render(o);
        JsonObject body = new JsonObject();
        body.addProperty("note", o.noteCategory);
        c.json(200, body);
    }

    private void deleteNote(Call c) throws IOException {
        OrderRec o = order(c, c.group(1));
        o.note = null;
        render(o);
        c.empty(204);
    }

    private void simplePay(Call c) throws IOException {
        OrderRec o = order(c, c.group(1));
        String psp = c.param("pspId");
        c.send(200, "text/plain; charset=utf-8", ("simplepay:" + psp + ":" + o.shortId).getBytes(StandardCharsets.UTF_8));
    }

    /** A session paid with a payment method is paid; one billed on the account waits for its invoice's payment. */
    private static String invoiceStatus(OrderRec o) {
        if ("cancelled".equals(o.status)) return "canceled";
        return o.paymentMethod != null || "paid".equals(o.invoicePayment) ? "paid" : "not_paid";
    }

    private boolean hasUnpaidInvoice(String login) {
        for (OrderRec o : orders.values()) {
            if (o.login.equals(login) && o.parentId == null && "history".equals(mode(o)) && "not_paid".equals(invoiceStatus(o))) return true;
        }
        return false;
    }

    /** The provider's page of an unpaid invoice's pay link (a browser opens it): it starts a payment. */
    private void invoicePayPage(Call c) throws IOException {
        OrderRec o = null;
        for (OrderRec r : orders.values()) if (r.shortId.equals(c.group(1))) o = r;
        if (o == null || !"not_paid".equals(invoiceStatus(o))) throw new ApiError(404, "No unpaid invoice");
        o.invoicePayment = "pending";
        String page = "<html><body>Invoice " + o.shortId + ": " + String.format(Locale.ROOT, "%.2f", o.amount) + " " + str(zones.get(o.pos), "currency") + "</body></html>";
        c.send(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** The provider took the money of an invoice whose pay page was opened. */
    public synchronized void setInvoicePaid(String number) {
        for (OrderRec o : orders.values()) {
            if (o.shortId.equals(number) && "pending".equals(o.invoicePayment)) {
                o.invoicePayment = "paid";
                return;
            }
        }
        throw new IllegalStateException("No payment started for invoice " + number);
    }

    /** A one-page PDF invoice for a finished session of the caller. */
    private void invoicePdf(Call c) throws IOException {
        OrderRec o = order(c, c.group(1));
        if (!"history".equals(mode(o))) throw new ApiError(409, "The invoice is issued once the session has ended");
        sendPdf(c, "Invoice " + o.shortId + " zone " + o.pos + " " + o.plate + " " + o.amount + " " + str(o.json, "currency"));
    }

    /** A ticket's receipt, as the download manager fetches it with the web authorization token. */
    private void ticketPdf(Call c) throws IOException {
        String token = c.ex.getRequestHeaders().getFirst("x-authorization-token");
        if (token == null) throw new ApiError(401, "Authentication required");
        String login = verifyJwt(token);
        OrderRec o = orders.get(c.param("orderId"));
        if (o == null || !o.login.equals(login)) throw new ApiError(404, "Order not found");
        sendPdf(c, "Receipt " + o.shortId + " zone " + o.pos + " " + o.plate + " " + o.amount + " " + str(o.json, "currency"));
    }

    private void sendPdf(Call c, String text) throws IOException {
        String stream = "BT /F1 12 Tf 50 750 Td (" + text.replace("(", "").replace(")", "") + ") Tj ET";
        String pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 612 792]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>endobj\n"
                + "4 0 obj<</Length " + stream.length() + ">>stream\n" + stream + "\nendstream endobj\n"
                + "5 0 obj<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
        c.send(200, "application/pdf", pdf.getBytes(StandardCharsets.ISO_8859_1));
    }

    /**
     * The caller's invoices, one per finished session, newest first, "size" per page (pages from
     * 1). The id is the number of the session's short id. Filters: documentNumber, documentType,
     * paymentStatus, issuedFrom (a date), minAmount and maxAmount.
     */
    private void listInvoices(Call c) throws IOException {
        String login = c.caller();
        String number = c.param("documentNumber");
        List<OrderRec> done = new ArrayList<>();
        for (OrderRec o : orders.values()) {
            if (!o.login.equals(login) || o.parentId != null || !"history".equals(mode(o))) continue;
            String status = invoiceStatus(o);
            if (number != null && !number.equals(o.shortId)) continue;
            if (c.param("paymentStatus") != null && !c.param("paymentStatus").equals(status)) continue;
            if (c.param("documentType") != null && !"invoice".equals(c.param("documentType"))) continue;
            if (c.param("issuedFrom") != null && o.end.toString().compareTo(c.param("issuedFrom")) < 0) continue;
            if (c.param("minAmount") != null && o.amount < Double.parseDouble(c.param("minAmount"))) continue;
            if (c.param("maxAmount") != null && o.amount > Double.parseDouble(c.param("maxAmount"))) continue;
            done.add(o);
        }
        done.sort((a, b) -> b.end.compareTo(a.end));
        int size = c.param("size") == null ? 10 : Integer.parseInt(c.param("size"));
        int from = c.param("page") == null ? 0 : Math.max(0, (Integer.parseInt(c.param("page")) - 1) * size);
        JsonArray list = new JsonArray();
        for (OrderRec o : done.subList(Math.min(from, done.size()), Math.min(from + size, done.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Long.parseLong(o.shortId.substring(1)));
            item.addProperty("externalNumber", o.shortId);
            item.addProperty("amount", String.format(Locale.ROOT, "%.2f", o.amount));
            item.addProperty("amountBalance", "0.00");
            item.addProperty("currency", str(zones.get(o.pos), "currency"));
            item.addProperty("issuedDate", o.end.toString());
            item.addProperty("paymentStatus", invoiceStatus(o));
            if ("not_paid".equals(invoiceStatus(o))) {
                item.addProperty("payLink", getUrl() + "invoices/" + o.shortId + "/pay");
                item.addProperty("payLinkExpirationDate", o.end.plus(Duration.ofDays(30)).toString().substring(0, 10));
            }
            list.add(item);
        }
        c.json(200, list);
    }

    private OrderRec findOrder(String id) {
        if (id == null) return null;
        OrderRec o = orders.get(id);
        if (o != null) return o;
        for (OrderRec r : orders.values()) if (id.equals(r.shortId)) return r;
        for (OrderRec r : orders.values()) if (id.equals(r.shortId.substring(1))) return r;
        return null;
    }

    /** An order of the caller, by id or short id. */
    private OrderRec order(Call c, String id) {
        String login = c.caller();
        OrderRec o = findOrder(id);
        if (o == null || !o.login.equals(login)) throw new ApiError(404, "Order not found");
        return o;
    }

    // ---------------------------------------------------------------- payment means

    private JsonObject psp(String id) {
        JsonObject psp = new JsonObject();
        psp.addProperty("psp", id);
        psp.addProperty("merchantId", "stand-in-merchant");
        psp.addProperty("defaultCurrency", "EUR");
        psp.addProperty("tokenCreationFormUrl", getUrl() + "psps/" + id + "/form");
        JsonArray cards = new JsonArray();
        cards.add("VISA");
        cards.add("MASTERCARD");
        psp.add("cardTypeAccepted", cards);
        return psp;
    }

    /** The default payment means of each provider of a comma-separated list, none stored yet (missing_token). */
    private void pspDetails(Call c) throws IOException {
        JsonArray list = new JsonArray();
        for (String id : c.group(1).split(",")) {
            JsonObject means = psp(id);
            means.addProperty("pspId", id);
            boolean wallet = WALLETS.contains(id);
            means.addProperty("type", wallet ? id : "bankCard");
            means.addProperty("defaultTitle", wallet ? id : "Bank card");
            means.addProperty("status", "missing_token");
            list.add(means);
        }
        c.json(200, list);
    }

    private static final List<String> WALLETS = List.of("googlePay", "samsungPay", "ePurse");
    /** Cards tokenized by the provider's page, by token: brand, masked number, expiry (yyyy-MM), holder. */
    private final Map<String, JsonObject> pspCards = new HashMap<>();

    /** The provider's card page: the app posts its return pages, the customer fills in the card. */
    private void pspCardPage(Call c) throws IOException {
        Map<String, String> form = parseForm("POST".equals(c.ex.getRequestMethod()) ? c.body() : c.ex.getRequestURI().getRawQuery());
        StringBuilder html = new StringBuilder("<html><body><form method=\"post\" action=\"" + getUrl() + "psps/" + c.group(1) + "/cards\">");
        for (String hidden : new String[]{"merchant", "currency", "url_success", "url_fail"}) {
            html.append("<input type=\"hidden\" name=\"").append(hidden).append("\" value=\"")
                    .append(String.valueOf(form.get(hidden)).replace("\"", "&quot;")).append("\">");
        }
        html.append("<input name=\"card_number\"><input name=\"expiry\" placeholder=\"MM/YY\"><input name=\"holder\">")
                .append("<button type=\"submit\">Save card</button></form></body></html>");
        c.send(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The card page's submit: a card number that passes the Luhn check and an expiry (MM/YY) not
     * past give a token, and the page returns to url_success with the card data; anything else
     * returns to url_fail.
     */
    private void pspTokenize(Call c) throws IOException {
        Map<String, String> form = parseForm(c.body());
        String number = String.valueOf(form.get("card_number")).replaceAll("\\s", "");
        String brand = number.startsWith("4") ? "VISA" : number.matches("5[1-5].*") ? "MASTERCARD" : null;
        String expiry = null;
        Matcher m = Pattern.compile("(\\d{2})/(\\d{2})").matcher(String.valueOf(form.get("expiry")));
        if (m.matches() && Integer.parseInt(m.group(1)) >= 1 && Integer.parseInt(m.group(1)) <= 12) {
            expiry = "20" + m.group(2) + "-" + m.group(1);
            if (expiry.compareTo(OffsetDateTime.now(clock).toString().substring(0, 7)) < 0) expiry = null;
        }
        String location;
        if (brand == null || expiry == null || !luhn(number)) {
            location = form.get("url_fail");
        } else {
            String token = "tok_" + sequence.incrementAndGet();
            JsonObject card = new JsonObject();
            card.addProperty("cardType", brand);
            card.addProperty("maskedPANNumber", "XXXXXXXXXXXX" + number.substring(number.length() - 4));
            card.addProperty("expiryDate", expiry);
            card.addProperty("holder", form.get("holder"));
            pspCards.put(token, card);
            location = form.get("url_success") + "?payment_token=" + token + "&card_type=" + brand
                    + "&card_number=" + str(card, "maskedPANNumber") + "&expiryDate=" + expiry
                    + "&card_holder_name=" + java.net.URLEncoder.encode(String.valueOf(form.get("holder")), StandardCharsets.UTF_8);
        }
        c.ex.getResponseHeaders().set("Location", String.valueOf(location));
        c.empty(302);
    }

    private static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** The card issuer's 3-D Secure page of a pending card: its buttons answer accept or refuse. */
    private String challengePage(String uid) {
        return "<html><body><form method=\"post\" action=\"" + getUrl() + "psps/3ds/" + uid + "\">"
                + "<button name=\"answer\" value=\"accept\">Confirm</button>"
                + "<button name=\"answer\" value=\"refuse\">Refuse</button></form></body></html>";
    }

    /**
     * The 3-D Secure answer: accepted, the pending card becomes valid; refused, it is dropped. The
     * page returns to the card's accept or decline URL (the backend's own 3-D Secure pages by default).
     */
    private void pspChallenge(Call c) throws IOException {
        JsonObject method = paymentMethods.get(c.group(1));
        if (method == null || !"PENDING".equals(str(method, "status"))) throw new ApiError(404, "No pending 3-D Secure check");
        boolean accepted = "accept".equals(parseForm(c.body()).get("answer"));
        if (accepted) {
            method.addProperty("status", "VALID");
            method.addProperty("isValid", true);
        } else {
            paymentMethods.remove(c.group(1));
        }
        String back = str(method, accepted ? "acceptUrl" : "declineUrl");
        if (back == null) back = "http://payments.example/payment/cc3dsecure/" + (accepted ? "accept" : "decline") + "/europe";
        method.remove("form");
        c.ex.getResponseHeaders().set("Location", back);
        c.empty(302);
    }

    private void addPaymentMethod(Call c) throws IOException {
        String login = c.caller();
        JsonObject method = c.jsonBody();
        String uid = "PM" + sequence.incrementAndGet();
        method.addProperty("uid", uid);
        method.addProperty("owner", login);
        method.addProperty("customerShortId", str(customers.get(login), "customerShortId"));
        if (str(method, "type") == null) method.addProperty("type", str(method, "cls") == null ? "BANK_CARD" : str(method, "cls"));
        method.addProperty("status", "VALID");
        method.addProperty("isValid", true);
        JsonObject data = obj(method, "data");
        if (isEPurse(method) && !data.has("balance")) data.addProperty("balance", 0.0);
        if (isEPurse(method) && !data.has("currency")) data.addProperty("currency", "EUR");
        if (isEPurse(method) && !data.has("autoRecharge")) data.add("autoRecharge", autoRechargeOff());
        if ("afterPay".equals(str(method, "cls"))) {
            // A pay-later (billing) account: its invoices come by e-mail unless another delivery is chosen.
            JsonArray deliveries = new JsonArray();
            String[][] fees = {{"email", "0", "Free"}, {"paper", "2", "Paper invoice by post"}, {"sms", "1", "Invoice link by SMS"}};
            for (String[] fee : fees) {
                JsonObject delivery = new JsonObject();
                delivery.addProperty("method", fee[0]);
                delivery.addProperty("fee", Long.parseLong(fee[1]));
                delivery.addProperty("text", fee[2]);
                delivery.addProperty("currency", "USD");
                deliveries.add(delivery);
            }
            data.add("deliveryList", deliveries);
            if (!data.has("deliveryMethod")) data.addProperty("deliveryMethod", "email");
        }
        // A card tokenized by the provider's page waits for its issuer's 3-D Secure check.
        JsonObject card = pspCards.remove(String.valueOf(str(data, "token")));
        if (card != null) {
            for (String field : card.keySet()) data.add(field, card.get(field));
            method.addProperty("status", "PENDING");
            method.addProperty("isValid", false);
            method.addProperty("form", Base64.getEncoder().encodeToString(challengePage(uid).getBytes(StandardCharsets.UTF_8)));
        }
        boolean first = true;
        for (JsonObject m : paymentMethods.values()) if (login.equals(str(m, "owner")) && !"PENDING".equals(str(m, "status"))) first = false;
        method.addProperty("isDefault", first);
        paymentMethods.put(uid, method);
        c.json(201, method);
    }

    /** A pending direct debit account of the caller; the bank page at redirectUrl validates it. */
    private void ibanValidation(Call c) throws IOException {
        String login = c.caller();
        JsonObject method = c.jsonBody();
        if (str(obj(method, "data"), "pspReference") == null) throw new ApiError(400, "Missing direct debit reference");
        String uid = "PM" + sequence.incrementAndGet();
        method.addProperty("uid", uid);
        method.addProperty("owner", login);
        method.addProperty("customerShortId", str(customers.get(login), "customerShortId"));
        method.addProperty("type", "directDebit");
        method.addProperty("cls", "directDebit");
        method.addProperty("status", "PENDING");
        method.addProperty("isDefault", false);
        paymentMethods.put(uid, method);
        JsonObject redirect = new JsonObject();
        redirect.addProperty("redirectUrl", getUrl() + "iban-validations/" + uid);
        redirect.addProperty("paymentAccountUid", uid);
        c.json(201, redirect);
    }

    /** The bank's page of a pending direct debit: the customer types the IBAN and the account holder there. */
    private void ibanPage(Call c) throws IOException {
        pendingDirectDebit(c.group(1));
        String html = "<html><body><form method=\"post\" action=\"" + getUrl() + "iban-validations/" + c.group(1) + "\">"
                + "<input name=\"iban\"><input name=\"holder\"><button type=\"submit\">Authorize</button></form></body></html>";
        c.send(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The bank page's submit: an IBAN whose check digits hold validates the pending account, any other
     * drops it; either way the page returns to the completion page under the account's reference.
     */
    private void ibanValidated(Call c) throws IOException {
        JsonObject method = pendingDirectDebit(c.group(1));
        Map<String, String> form = parseForm(c.body());
        String iban = String.valueOf(form.get("iban")).replaceAll("\\s", "").toUpperCase(Locale.ROOT);
        if (ibanValid(iban)) {
            JsonObject data = obj(method, "data");
            data.addProperty("maskedIBANNumber", iban.substring(0, 4) + "X".repeat(iban.length() - 8) + iban.substring(iban.length() - 4));
            data.addProperty("holder", form.get("holder"));
            if (str(data, "bankCode") != null) data.addProperty("bic", str(data, "bankCode"));
            method.addProperty("status", "VALID");
            method.addProperty("isValid", true);
        } else {
            paymentMethods.remove(c.group(1));
        }
        c.ex.getResponseHeaders().set("Location", String.valueOf(str(method, "reference")) + "/completion");
        c.empty(302);
    }

    private JsonObject pendingDirectDebit(String uid) {
        JsonObject method = paymentMethods.get(uid);
        if (method == null || !"PENDING".equals(str(method, "status"))) throw new ApiError(404, "No pending validation");
        return method;
    }

    /** ISO 13616: country letters, two check digits, up to 30 letters or digits; mod 97 of the rearranged number is 1. */
    private static boolean ibanValid(String iban) {
        // Only the general shape is checked here, not the fixed length that the IBAN standard sets
        // for each country. A number with the wrong length for its country therefore passes if its
        // check digits hold.
        if (!iban.matches("[A-Z]{2}\\d{2}[A-Z0-9]{11,30}")) return false;
        int rest = 0;
        for (char ch : (iban.substring(4) + iban.substring(0, 4)).toCharArray()) {
            int value = Character.digit(ch, 36);
            rest = (value > 9 ? rest * 100 + value : rest * 10 + value) % 97;
        }
        return rest == 1;
    }

    private JsonObject paymentMethod(Call c, String uid) {
        JsonObject method = paymentMethods.get(uid);
        if (method == null || !c.caller().equals(str(method, "owner"))) throw new ApiError(404, "Payment method not found");
        return method;
    }

    private void deletePaymentMethod(Call c) throws IOException {
        String uid = c.group(1);
        paymentMethod(c, uid);
        paymentMethods.remove(uid);
        c.empty(204);
    }

    /** JSON Patch "replace" operations on a payment method, e.g. /data/autoRecharge/amount. */
    private void patchPaymentMethod(Call c) throws IOException {
        JsonObject method = paymentMethod(c, c.group(1));
        for (JsonElement e : JsonParser.parseString(c.body()).getAsJsonArray()) {
            JsonObject op = e.getAsJsonObject();
            if (!"replace".equals(str(op, "op")) && !"add".equals(str(op, "op"))) throw new ApiError(400, "Unsupported patch operation");
            String[] path = str(op, "path").substring(1).split("/");
            JsonObject target = method;
            // Replace behaves here exactly like add. obj creates any missing object on the path
            // and overwrites a non-object there, and the last member is set whether or not it
            // existed. JSON Patch (RFC 6902) instead makes replace fail on a missing target.
            for (int i = 0; i < path.length - 1; i++) target = obj(target, path[i]);
            target.add(path[path.length - 1], op.get("value"));
        }
        c.json(200, method);
    }

    private final Map<String, JsonObject> topUpOrders = new LinkedHashMap<>();
    private final List<JsonObject> ePurseOperations = new ArrayList<>();
    private static final long[] TOP_UP_STEPS = {10, 20, 50, 100};

    /** A top-up order of the caller's e-purse (named, or else the first one; created when there is none). */
    private void createTopUpOrder(Call c) throws IOException {
        String login = c.caller();
        JsonObject request = c.jsonBody();
        String uid = str(request, "ePursePaymentMethod") != null ? str(request, "ePursePaymentMethod") : str(request, "clientApp");
        JsonObject ePurse = uid == null ? null : paymentMethod(c, uid);
        if (ePurse == null) {
            for (JsonObject m : paymentMethods.values()) if (login.equals(str(m, "owner")) && isEPurse(m)) { ePurse = m; break; }
        }
        if (ePurse == null) {
            ePurse = new JsonObject();
            ePurse.addProperty("uid", "PM" + sequence.incrementAndGet());
            ePurse.addProperty("owner", login);
            ePurse.addProperty("type", "EPURSE");
            ePurse.addProperty("cls", "ePurse");
            ePurse.addProperty("status", "VALID");
            obj(ePurse, "data").addProperty("balance", 0.0);
            obj(ePurse, "data").addProperty("currency", "EUR");
            obj(ePurse, "data").add("autoRecharge", autoRechargeOff());
            paymentMethods.put(str(ePurse, "uid"), ePurse);
        }
        String currency = str(obj(ePurse, "data"), "currency") == null ? "EUR" : str(obj(ePurse, "data"), "currency");
        JsonObject steps = new JsonObject();
        for (long step : TOP_UP_STEPS) {
            JsonObject fee = new JsonObject();
            fee.addProperty("topUpFee", step < 20 ? "1" : "0");
            steps.add(String.valueOf(step), fee);
        }
        JsonObject response = new JsonObject();
        response.addProperty("uid", str(ePurse, "uid"));
        response.addProperty("currency", currency);
        response.add("topUpSteps", steps);
        response.addProperty("topUpCustomAmountAllowed", true);
        String id = "T" + sequence.incrementAndGet();
        JsonObject line = new JsonObject();
        line.addProperty("id", id);
        line.addProperty("status", "pending");
        line.add("topUpOrderResponse", response);
        JsonArray lines = new JsonArray();
        lines.add(line);
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("orderId", id);
        order.addProperty("shortId", id);
        order.addProperty("orderStatus", "pending");
        order.addProperty("owner", login);
        order.add("orders", lines);
        topUpOrders.put(id, order);
        c.json(201, order);
    }

    private JsonObject topUpOrder(Call c, String id) {
        JsonObject order = topUpOrders.get(id);
        if (order == null || !c.caller().equals(str(order, "owner"))) throw new ApiError(404, "Order not found");
        return order;
    }

    /**
     * Pays a top-up order with a saved method: the provider's charge is made and stays unpaid (the
     * order "pending") until {@link #setTopUpPaid} says the provider took the money.
     */
    private void confirmTopUpOrder(Call c) throws IOException {
        JsonObject order = topUpOrder(c, c.group(1));
        if (!"pending".equals(str(order, "orderStatus"))) throw new ApiError(409, "Order already confirmed");
        JsonObject request = c.jsonBody();
        long amount = request.has("amount") ? request.get("amount").getAsLong() : 0;
        if (amount <= 0) throw new ApiError(400, "The amount must be positive");
        String payer = str(request, "paymentMethod");
        if (payer == null || isEPurse(paymentMethod(c, payer))) throw new ApiError(400, "A payment method is required");
        JsonObject line = order.getAsJsonArray("orders").get(0).getAsJsonObject();
        obj(line, "topUpOrderResponse").addProperty("amount", amount);
        order.addProperty("paymentMethod", payer);
        c.json(200, order);
    }

    /** The provider took the money of a confirmed top-up order: the e-purse balance rises by its amount. */
    public synchronized void setTopUpPaid(String orderId) {
        JsonObject order = topUpOrders.get(orderId);
        JsonObject line = order.getAsJsonArray("orders").get(0).getAsJsonObject();
        JsonObject response = obj(line, "topUpOrderResponse");
        if (!"pending".equals(str(order, "orderStatus")) || !response.has("amount")) throw new IllegalStateException("No charge to pay");
        long amount = response.get("amount").getAsLong();
        JsonObject ePurse = paymentMethods.get(str(response, "uid"));
        JsonObject data = obj(ePurse, "data");
        double balance = money(data.get("balance").getAsDouble() + amount);
        data.addProperty("balance", balance);
        line.addProperty("status", "confirmed");
        order.addProperty("orderStatus", "confirmed");
        JsonObject operation = new JsonObject();
        operation.addProperty("id", str(order, "id"));
        operation.addProperty("uid", str(ePurse, "uid"));
        operation.addProperty("type", "TOP_UP");
        operation.addProperty("date", OffsetDateTime.now(clock).toString());
        operation.addProperty("amount", (double) amount);
        operation.addProperty("balance", balance);
        operation.addProperty("currency", str(response, "currency"));
        operation.addProperty("label", str(order, "shortId"));
        ePurseOperations.add(operation);
    }

    /** The top-up orders confirmed with a payment method whose charge is still unpaid, oldest first (their ids). */
    public synchronized List<String> unpaidTopUpOrders() {
        List<String> ids = new ArrayList<>();
        for (JsonObject order : topUpOrders.values()) {
            if ("pending".equals(str(order, "orderStatus")) && order.has("paymentMethod")) ids.add(str(order, "id"));
        }
        return ids;
    }

    /** A new e-purse's auto top-up settings: off until the customer sets them. */
    private static JsonObject autoRechargeOff() {
        JsonObject autoRecharge = new JsonObject();
        autoRecharge.addProperty("isActive", false);
        autoRecharge.addProperty("amount", 0);
        return autoRecharge;
    }

    private static boolean isEPurse(JsonObject method) {
        return "EPURSE".equalsIgnoreCase(str(method, "type")) || "ePurse".equals(str(method, "cls"));
    }

    /** The history of an e-purse, newest first; ?type=PARKING or TOP_UP keeps one kind. */
    private void ePurseOperations(Call c) throws IOException {
        String uid = paymentMethod(c, c.group(1)).get("uid").getAsString();
        String type = c.param("type");
        JsonArray list = new JsonArray();
        for (int i = ePurseOperations.size() - 1; i >= 0; i--) {
            JsonObject op = ePurseOperations.get(i);
            if (uid.equals(str(op, "uid")) && (type == null || type.equals(str(op, "type")))) list.add(op);
        }
        c.json(200, list);
    }

    private void topUp(Call c) throws IOException {
        JsonObject method = paymentMethod(c, c.group(1));
        if (!isEPurse(method)) throw new ApiError(400, "Only an e-purse can be topped up");
        double amount = c.jsonBody().get("amount").getAsDouble();
        if (amount <= 0) throw new ApiError(400, "The amount must be positive");
        JsonObject data = obj(method, "data");
        data.addProperty("balance", money(data.get("balance").getAsDouble() + amount));
        c.json(200, method);
    }

    private void listPaymentMethods(Call c) throws IOException {
        String login = c.caller();
        String named = c.group(1);
        JsonObject customer = customers.get(login);
        if (!named.equals(str(customer, "customerId")) && !named.equals(str(customer, "customerShortId")) && !named.equals(login)) {
            throw new ApiError(403, "Access to another customer is forbidden");
        }
        JsonArray list = new JsonArray();
        for (JsonObject m : paymentMethods.values()) if (login.equals(str(m, "owner"))) list.add(m);
        c.json(200, list);
    }

    // ---------------------------------------------------------------- addresses

    private static final String[][] STREETS = {
            // country, post code, street, city, highest house number
            {"NL", "1012JS", "Dam", "Amsterdam", "20"},
            {"NL", "3011AD", "Coolsingel", "Rotterdam", "150"},
            {"FR", "75001", "Rue de Rivoli", "Paris", "250"},
    };

    /** The street and city of a post code, when the house number exists on that street. */
    private void address(Call c) throws IOException {
        String postCode = String.valueOf(c.param("postCode")).replaceAll("\\s", "").toUpperCase(Locale.ROOT);
        int house;
        try {
            house = Integer.parseInt(String.valueOf(c.param("houseNumber")).replaceAll("\\D.*", ""));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Invalid house number");
        }
        for (String[] s : STREETS) {
            if (s[0].equalsIgnoreCase(c.param("country")) && s[1].equals(postCode) && house >= 1 && house <= Integer.parseInt(s[4])) {
                JsonObject body = new JsonObject();
                body.addProperty("streetName", s[2]);
                body.addProperty("city", s[3]);
                c.json(200, body);
                return;
            }
        }
        throw new ApiError(404, "Address not found");
    }

    // ---------------------------------------------------------------- snow emergencies, billing account

    private static final String[][] SNOW_EMERGENCIES = {
            // short id, facility, city, latitude, longitude, level, starts in hours, lasts hours
            {"1", "3879", "Springfield", "44.9778", "-93.2650", "2", "-2", "48"},
    };
    private static final BigDecimal BILLING_CREDIT = new BigDecimal("100.00");

    /** The emergencies declared inside the box that have not ended, 20 a page (pages from 1). */
    private void snowEmergencies(Call c) throws IOException {
        double latFrom = Double.parseDouble(c.param("latFrom")), latTo = Double.parseDouble(c.param("latTo"));
        double lngFrom = Double.parseDouble(c.param("lngFrom")), lngTo = Double.parseDouble(c.param("lngTo"));
        Instant now = clock.instant();
        List<JsonObject> found = new ArrayList<>();
        for (String[] e : SNOW_EMERGENCIES) {
            double lat = Double.parseDouble(e[3]), lng = Double.parseDouble(e[4]);
            Instant start = now.truncatedTo(java.time.temporal.ChronoUnit.HOURS).plus(Duration.ofHours(Long.parseLong(e[6])));
            Instant end = start.plus(Duration.ofHours(Long.parseLong(e[7])));
            if (lat < Math.min(latFrom, latTo) || lat > Math.max(latFrom, latTo) || lng < Math.min(lngFrom, lngTo)
                    || lng > Math.max(lngFrom, lngTo) || !end.isAfter(now)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("shortId", Integer.parseInt(e[0]));
            o.addProperty("parkFacilityId", Integer.parseInt(e[1]));
            o.addProperty("city", e[2]);
            o.addProperty("startTime", start.toString());
            o.addProperty("endTime", end.toString());
            o.addProperty("timezone", str(facilities.get(e[1]), "timeZone"));
            o.addProperty("receivedTime", start.toString());
            o.addProperty("class", "snow");
            o.addProperty("level", Integer.parseInt(e[5]));
            o.addProperty("location", e[3] + "," + e[4]);
            o.addProperty("location_0_coordinate", lat);
            o.addProperty("location_1_coordinate", lng);
            o.addProperty("color", "#1E88E5");
            o.addProperty("title", "Snow emergency in " + e[2]);
            o.addProperty("description", "Park on the odd side of the street");
            o.addProperty("displayInAlertCenter", true);
            found.add(o);
        }
        int from = Math.min(found.size(), (Integer.parseInt(c.param("page")) - 1) * 20);
        c.json(200, array(found.subList(from, Math.min(found.size(), from + 20))));
    }

    /** A business customer's invoiced parking: a fixed credit, less the sessions paid on the account. */
    private void billingAccount(Call c) throws IOException {
        String login = c.self(1);
        if (!"BUSINESS".equals(str(customers.get(login), "customerCategory"))) throw new ApiError(404, "No billing account");
        BigDecimal consumed = BigDecimal.ZERO;
        for (OrderRec o : orders.values()) {
            if (o.login.equals(login) && o.paymentMethod == null && !"pending".equals(o.status)) consumed = consumed.add(BigDecimal.valueOf(o.amount));
        }
        JsonObject credit = new JsonObject();
        credit.addProperty("issuedAmount", BILLING_CREDIT.toPlainString());
        credit.addProperty("consumedAmount", consumed.setScale(2, RoundingMode.HALF_UP).toPlainString());
        credit.addProperty("remainingAmount", BILLING_CREDIT.subtract(consumed).setScale(2, RoundingMode.HALF_UP).toPlainString());
        JsonObject data = new JsonObject();
        data.addProperty("afterInvoiceActive", true);
        data.addProperty("directDebitValidationExemptActive", false);
        data.add("parkingCredit", credit);
        JsonObject body = new JsonObject();
        body.add("data", data);
        c.json(200, body);
    }

    /** Replaces a payment method's editable fields; its uid, owner, type and status stay. */
    private void replacePaymentMethod(Call c) throws IOException {
        JsonObject stored = paymentMethod(c, c.group(1));
        JsonObject method = c.jsonBody();
        for (String kept : List.of("uid", "owner", "type", "status", "customerShortId")) {
            if (stored.has(kept)) method.add(kept, stored.get(kept));
        }
        if (method.has("isDefault") && method.get("isDefault").getAsBoolean()) {
            for (JsonObject m : paymentMethods.values()) if (str(stored, "owner").equals(str(m, "owner"))) m.addProperty("isDefault", false);
        }
        paymentMethods.put(c.group(1), method);
        c.json(200, method);
    }

    // ---------------------------------------------------------------- ticketing (rules engine)

    private static final String[][] TRANSIT_CATEGORIES = {
            // main category (a city), category, label
            {"demo-city", null, "Demo City"},
            {"demo-city", "single", "Single tickets"},
            {"demo-city", "pass", "Passes"},
            {"demo-city", "bike", "Bikes"},
    };
    private static final String[][] TRANSIT_PRODUCTS = {
            // code, main category, category, type, label, unit price (EUR), minutes a ride lasts, rides
            {"T1", "demo-city", "single", "TICKET", "Single ticket", "1.90", "90", "1"},
            {"T10", "demo-city", "single", "TICKET", "10 tickets", "16.90", "90", "10"},
            {"D1", "demo-city", "pass", "PASS", "Day pass", "7.50", "1440", "1"},
            {"ADULT", "demo-city", "single", "PROFILE", "Adult", "0.00", "0", "0"},
            {"B1", "demo-city", "bike", "TICKET", "Bike ride", "2.50", "30", "1"},
    };
    /** The ticket layouts other than the plain one: a bike ride unlocks a station by its QR code. */
    private static final Map<String, String> PRODUCT_LAYOUTS = Map.of("B1", "UNLOCK_QRCODE");
    /** The products bought with an account at a service of the operator: a bike ride with a bike-sharing account. */
    private static final Map<String, String> PRODUCT_SERVICES = Map.of("B1", "BIKE");
    private static final int MAX_TICKET_QUANTITY = 10;
    private final Map<String, JsonObject> baskets = new HashMap<>();

    private interface TreHandler {
        JsonObject handle(Call call) throws IOException;
    }

    /**
     * Refused by the rules engine: answered with the code in "result", in HTTP 200, or in [status]
     * where the app stores the answer of a successful call (a ride validation's new ticket token).
     */
    private static final class TreError extends RuntimeException {
        final String code;
        final int status;

        TreError(String code, String message) {
            this(code, message, 200);
        }

        TreError(String code, String message, int status) {
            super(message);
            this.code = code;
            this.status = status;
        }
    }

    /** A ticketing answer: {"result": {"code", "message"}, "data": {...}}. */
    private Handler tre(TreHandler handler) {
        return c -> {
            JsonObject body = new JsonObject(), result = new JsonObject();
            int status = 200;
            try {
                body.add("data", handler.handle(c));
                result.addProperty("code", "OK");
            } catch (TreError e) {
                result.addProperty("code", e.code);
                result.addProperty("message", e.getMessage());
                status = e.status;
            }
            body.add("result", result);
            c.json(status, body);
        };
    }

    private JsonObject mainCategory(String name) {
        JsonObject main = null;
        JsonArray categories = new JsonArray();
        for (String[] row : TRANSIT_CATEGORIES) {
            if (!row[0].equals(name)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("name", row[1] == null ? row[0] : row[1]);
            o.addProperty("label", row[2]);
            if (row[1] == null) main = o;
            else categories.add(o);
        }
        if (main == null) throw new TreError("NOT_FOUND", "Unknown category " + name);
        main.add("categories", categories);
        return main;
    }

    private JsonObject treCategories(Call c) {
        JsonArray mains = new JsonArray();
        for (String[] row : TRANSIT_CATEGORIES) if (row[1] == null) mains.add(mainCategory(row[0]));
        JsonObject data = new JsonObject();
        data.add("mainCategories", mains);
        return data;
    }

    /** The products of a main category (?categoryId=), of one operator when the body names it. */
    private JsonObject treProposals(Call c) throws IOException {
        String main = c.param("categoryId");
        String operator = str(c.jsonBody(), "operatorId");
        JsonObject data = new JsonObject();
        data.add("mainCategory", mainCategory(main));
        JsonArray products = new JsonArray();
        for (String[] row : TRANSIT_PRODUCTS) {
            if (row[1].equals(main) && (operator == null || operator.equals("1"))) products.add(catalogueProduct(row[0]));
        }
        data.add("products", products);
        data.add("combinedProducts", new JsonArray());
        return data;
    }

    private static JsonObject catalogueProduct(String code) {
        for (String[] row : TRANSIT_PRODUCTS) {
            if (!row[0].equals(code)) continue;
            JsonObject p = new JsonObject();
            p.addProperty("id", row[0]);
            p.addProperty("code", row[0]);
            p.addProperty("mainCategory", row[1]);
            p.addProperty("category", row[2]);
            p.addProperty("type", row[3]);
            p.addProperty("label", row[4]);
            p.addProperty("name", row[4]);
            p.addProperty("currency", "EUR");
            p.addProperty("operatorId", "1");
            JsonObject quantity = new JsonObject();
            quantity.addProperty("code", "quantity");
            quantity.addProperty("type", "NUMBER");
            quantity.addProperty("label", "Quantity");
            quantity.addProperty("mandatory", true);
            quantity.addProperty("updatePrice", true);
            quantity.addProperty("editable", true);
            obj(quantity, "options").addProperty("defaultValue", "1");
            obj(quantity, "options").addProperty("min", "1");
            obj(quantity, "options").addProperty("max", String.valueOf(MAX_TICKET_QUANTITY));
            JsonArray parameters = new JsonArray();
            parameters.add(quantity);
            p.add("parameters", parameters);
            if (PRODUCT_SERVICES.containsKey(code)) {
                JsonObject service = new JsonObject();
                service.addProperty("code", PRODUCT_SERVICES.get(code));
                JsonArray services = new JsonArray();
                services.add(service);
                p.add("linkedServices", services);
            }
            return withPrice(p, new BigDecimal(row[5]));
        }
        throw new TreError("NOT_FOUND", "Unknown product " + code);
    }

    private static JsonObject withPrice(JsonObject o, BigDecimal price) {
        String amount = price.setScale(2, RoundingMode.HALF_UP).toPlainString();
        o.addProperty("price", amount);
        o.addProperty("formattedPrice", amount + " EUR");
        return o;
    }

    /** The catalogue product of a request ("code", else "id") priced for its values: unit price x quantity. */
    private JsonObject pricedProduct(JsonObject request) {
        JsonObject asked = obj(request, "product").size() > 0 ? obj(request, "product") : request;
        JsonObject product = catalogueProduct(str(asked, "code") != null ? str(asked, "code") : str(asked, "id"));
        JsonObject values = obj(asked, "values");
        int quantity = values.has("quantity") ? values.get("quantity").getAsInt() : 1;
        if (quantity < 1 || quantity > MAX_TICKET_QUANTITY) {
            throw new TreError("PRODUCT_PARAMETER_ERROR", "The quantity must be between 1 and " + MAX_TICKET_QUANTITY);
        }
        product.add("values", values);
        return withPrice(product, new BigDecimal(str(product, "price")).multiply(BigDecimal.valueOf(quantity)));
    }

    private static JsonObject product(JsonObject product) {
        JsonObject data = new JsonObject();
        data.add("product", product);
        return data;
    }

    private JsonObject basket(JsonObject basket) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement p : basket.getAsJsonArray("products")) total = total.add(new BigDecimal(str(p.getAsJsonObject(), "price")));
        withPrice(basket, total);
        JsonObject data = new JsonObject();
        data.add("basket", basket);
        return data;
    }

    private JsonObject storedBasket(JsonObject request) {
        JsonObject asked = obj(request, "basket").size() > 0 ? obj(request, "basket") : request;
        JsonObject basket = baskets.get(String.valueOf(str(asked, "id")));
        if (basket == null) throw new TreError("NOT_FOUND", "Unknown basket");
        return basket;
    }

    private JsonObject treCreateBasket(Call c) throws IOException {
        String media = str(obj(c.jsonBody(), "media"), "mediaId");
        if (media == null) throw new TreError("MEDIA_REQUIRED", "A media is required");
        JsonObject basket = new JsonObject();
        basket.addProperty("id", "B" + sequence.incrementAndGet());
        basket.addProperty("mediaId", media);
        basket.add("products", new JsonArray());
        baskets.put(str(basket, "id"), basket);
        return basket(basket);
    }

    /** Each product put in a basket is a line with its own id (the ticket id) and its computed price. */
    private JsonObject treAddProduct(Call c) throws IOException {
        JsonObject body = c.jsonBody();
        JsonObject basket = storedBasket(body);
        JsonObject line = pricedProduct(obj(body, "product"));
        line.addProperty("id", "TK" + sequence.incrementAndGet());
        basket.getAsJsonArray("products").add(line);
        return basket(basket);
    }

    private JsonObject treRemoveProduct(Call c) throws IOException {
        JsonObject basket = storedBasket(c.jsonBody());
        JsonArray products = basket.getAsJsonArray("products");
        for (JsonElement p : products) {
            if (c.group(1).equals(str(p.getAsJsonObject(), "id"))) {
                products.remove(p);
                return basket(basket);
            }
        }
        throw new TreError("NOT_FOUND", "The product is not in the basket");
    }

    private JsonObject treResetBasket(Call c) throws IOException {
        JsonObject basket = storedBasket(c.jsonBody());
        basket.add("products", new JsonArray());
        return basket(basket);
    }

    private static final java.time.format.DateTimeFormatter TICKET_TIME =
            java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC);
    private final Map<String, String> medias = new HashMap<>();
    private final Map<String, List<JsonObject>> tickets = new HashMap<>();

    /** The app account (Basic credentials) signs in to an operator's ticketing as its customer; the answer is a profile token. */
    private JsonObject treSignIn(Call c) throws IOException {
        String login = c.caller();
        Map<String, String> form = parseForm(c.body());
        if (!String.valueOf(form.get("username")).equals(str(customers.get(login), "customerId"))) {
            throw new ApiError(403, "Access to another customer is forbidden");
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("sub", login);
        payload.addProperty("exp", clock.instant().getEpochSecond() + 24 * 3600);
        if (!OPERATOR_PAYMENT_SYSTEMS.containsKey(String.valueOf(form.get("password")))) throw new ApiError(404, "Unknown operator");
        JsonObject data = new JsonObject();
        data.addProperty("profileToken", signed(payload));
        return data;
    }

    /** One media per device identifier. */
    private JsonObject treIssueMedia(Call c) throws IOException {
        String identifier = str(c.jsonBody(), "mediaIdentifier");
        if (identifier == null || identifier.isBlank()) throw new TreError("MEDIA_REQUIRED", "A media identifier is required");
        JsonObject data = new JsonObject();
        data.addProperty("id", medias.computeIfAbsent(identifier, k -> "M" + sequence.incrementAndGet()));
        return data;
    }

    /**
     * Pays the basket with a payment method of the caller and delivers one ticket per line to the basket's media;
     * a customer with an account at the operator pays on the operator's page instead ("finalization").
     */
    private JsonObject treDistribute(Call c) throws IOException {
        String login = c.caller();
        JsonObject body = c.jsonBody();
        JsonObject basket = storedBasket(body);
        if (basket.getAsJsonArray("products").isEmpty()) throw new TreError("EMPTY_BASKET", "The basket is empty");
        if (operatorAccountAdapter(login, "1") != null) {
            operatorPayments.put(str(basket, "id"), login);
            JsonObject data = new JsonObject();
            JsonObject page = obj(data, "finalization");
            page.addProperty("url", getUrl() + "third-party/pay/" + str(basket, "id"));
            page.addProperty("matchUrl", getUrl() + "third-party/paid");
            page.addProperty("redirectionData", "basket=" + str(basket, "id"));
            page.addProperty("redirectionVersion", "1");
            return data;
        }
        JsonObject method = paymentMethods.get(String.valueOf(str(obj(body, "context"), "paymentAccountId")));
        if (method == null || !login.equals(str(method, "owner")) || !"VALID".equals(str(method, "status"))) {
            throw new TreError("PAYMENT_REQUIRED", "A valid payment method is required");
        }
        return delivered(login, basket);
    }

    /** The basket's lines delivered to the customer [login] as tickets; the basket is emptied. */
    private JsonObject delivered(String login, JsonObject basket) {
        JsonArray delivered = new JsonArray();
        for (JsonElement e : basket.getAsJsonArray("products")) {
            JsonObject line = e.getAsJsonObject();
            String[] row = null;
            for (String[] r : TRANSIT_PRODUCTS) if (r[0].equals(str(line, "code"))) row = r;
            int quantity = obj(line, "values").has("quantity") ? obj(line, "values").get("quantity").getAsInt() : 1;
            JsonObject ticket = new JsonObject();
            ticket.addProperty("id", str(line, "id"));
            ticket.addProperty("label", row[4]);
            ticket.addProperty("category", row[2]);
            ticket.addProperty("customerId", str(customers.get(login), "customerId"));
            ticket.addProperty("status", "ISSUED");
            ticket.addProperty("rides", quantity * Integer.parseInt(row[7]));
            ticket.addProperty("minutes", Long.parseLong(row[6]));
            ticket.addProperty("issuingDate", TICKET_TIME.format(clock.instant()));
            ticket.addProperty("price", str(line, "price"));
            ticket.addProperty("layout", PRODUCT_LAYOUTS.get(row[0]));
            tickets.computeIfAbsent(str(basket, "mediaId"), k -> new ArrayList<>()).add(ticket);
            delivered.add(dataBlock(ticket));
        }
        basket.add("products", new JsonArray());
        JsonObject paid = basket(basket);
        paid.getAsJsonObject("basket").add("products", delivered);
        return paid;
    }

    /** Baskets waiting for their payment on the operator's page, with the customer who pays. */
    private final Map<String, String> operatorPayments = new HashMap<>();

    /** The operator's payment page of a basket (posted "basket=<id>"): its total and a pay button. */
    private void operatorPaymentPage(Call c) throws IOException {
        String login = operatorPayments.get(c.group(1));
        if (login == null) throw new ApiError(404, "No payment waits for this basket");
        String html = "<html><body><p>" + str(basket(baskets.get(c.group(1))).getAsJsonObject("basket"), "formattedPrice") + "</p>"
                + "<form method=\"post\" action=\"" + getUrl() + "third-party/pay/" + c.group(1) + "/confirm\">"
                + "<button type=\"submit\">Pay</button></form></body></html>";
        c.send(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The page's pay button: the basket is delivered, and the page returns to the app's match URL. */
    private void operatorPaymentConfirmed(Call c) throws IOException {
        String login = operatorPayments.remove(c.group(1));
        if (login == null) throw new ApiError(404, "No payment waits for this basket");
        delivered(login, baskets.get(c.group(1)));
        c.ex.getResponseHeaders().set("Location", getUrl() + "third-party/paid?basket=" + c.group(1));
        c.empty(302);
    }

    /** A ticket as the app stores it: a signed token whose claims hold its state, under the key "id_operator". */
    private JsonObject dataBlock(JsonObject ticket) {
        JsonObject data = new JsonObject();
        data.addProperty("customerId", str(ticket, "customerId"));
        data.addProperty("counter", String.valueOf(ticket.get("rides").getAsInt()));
        data.addProperty("status", str(ticket, "status"));
        data.addProperty("startDate", str(ticket, "startDate"));
        data.addProperty("endDate", str(ticket, "endDate"));
        data.addProperty("issuingDate", str(ticket, "issuingDate"));
        data.addProperty("price", str(ticket, "price"));
        data.addProperty("currency", "EUR");
        data.addProperty("abt", false);
        data.addProperty("barCodeType", "QR_CODE");
        data.addProperty("qr_code", str(ticket, "id"));
        JsonObject content = new JsonObject();
        content.addProperty("id", str(ticket, "id"));
        content.addProperty("operatorId", "1");
        content.add("dataBlockData", data);
        JsonObject payload = new JsonObject();
        payload.addProperty("datablockStatus", str(ticket, "status"));
        payload.addProperty("category", str(ticket, "category"));
        payload.add("datablockData", data);
        obj(payload, "dataBlock").add("dataBlockContent", content);
        obj(payload, "dataBlockInfo").addProperty("label", str(ticket, "label"));
        obj(payload, "dataBlockInfo").addProperty("layout", str(ticket, "layout"));
        JsonObject block = new JsonObject();
        block.addProperty("key", str(ticket, "id") + "_1");
        block.addProperty("id", str(ticket, "id"));
        block.addProperty("token", signed(payload));
        block.addProperty("type", "TICKET");
        block.addProperty("category", str(ticket, "category"));
        block.addProperty("operatorId", "1");
        return block;
    }

    /** The tickets of a media (?proposalId=), each to be stored or updated by the app. */
    private JsonObject treDataBlocks(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject ticket : tickets.getOrDefault(String.valueOf(c.param("proposalId")), new ArrayList<>())) {
            JsonObject item = new JsonObject();
            item.addProperty("action", "UPDATE");
            item.add("datablock", dataBlock(ticket));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("datablocks", list);
        data.add("errors", new JsonArray());
        return data;
    }

    /** The ticket whose current token the request carries ("product"). */
    private JsonObject ticketOf(JsonObject request) {
        String token = str(request, "product");
        for (List<JsonObject> list : tickets.values()) {
            for (JsonObject t : list) if (str(dataBlock(t), "token").equals(token)) return t;
        }
        throw new TreError("NOT_FOUND", "Unknown or outdated ticket", 404);
    }

    private boolean rideRunning(JsonObject ticket) {
        return str(ticket, "endDate") != null && time(str(ticket, "endDate")).isAfter(clock.instant());
    }

    private JsonObject ticketAnswer(JsonObject ticket) {
        JsonObject data = new JsonObject();
        data.addProperty("product", str(dataBlock(ticket), "token"));
        return data;
    }

    /** Starts a ride: one ride fewer, valid from now for the product's time; not while a ride runs. */
    private JsonObject treValidate(Call c) throws IOException {
        JsonObject ticket = ticketOf(c.jsonBody());
        Instant now = clock.instant();
        if (rideRunning(ticket)) throw new TreError("ALREADY_VALIDATED", "A ride is running", 409);
        if (ticket.get("rides").getAsInt() <= 0) throw new TreError("NO_RIDE_LEFT", "No ride left on this ticket", 409);
        ticket.addProperty("rides", ticket.get("rides").getAsInt() - 1);
        ticket.addProperty("status", "VALIDATED");
        ticket.remove("unlockedStation");
        ticket.addProperty("startDate", TICKET_TIME.format(now));
        ticket.addProperty("endDate", TICKET_TIME.format(now.plus(Duration.ofMinutes(ticket.get("minutes").getAsLong()))));
        return ticketAnswer(ticket);
    }

    private String station(JsonObject context, String key) {
        for (String[] row : TRANSIT_STATIONS) if (row[0].equals(str(context, key))) return row[0];
        throw new TreError("NOT_FOUND", "Unknown station");
    }

    /** The code to type at a station's kiosk for a ticket that can ride: the same for a ticket and a station. */
    private JsonObject treCode(Call c) throws IOException {
        JsonObject body = c.jsonBody();
        JsonObject ticket = ticketOf(body);
        String station = station(obj(body, "context"), "stationId");
        if (!rideRunning(ticket) && ticket.get("rides").getAsInt() <= 0) throw new TreError("NO_RIDE_LEFT", "No ride left on this ticket");
        byte[] mac = hmac(str(ticket, "id") + "/" + station);
        JsonObject data = new JsonObject();
        data.addProperty("code", String.format(Locale.ROOT, "%06d", Math.floorMod(java.nio.ByteBuffer.wrap(mac).getInt(), 1_000_000)));
        return data;
    }

    /** Opens the station whose QR code was scanned ("code") during a running ride; a ride serves one station. */
    private JsonObject treUnlock(Call c) throws IOException {
        JsonObject body = c.jsonBody();
        JsonObject ticket = ticketOf(body);
        String station = station(obj(body, "context"), "code");
        if (!rideRunning(ticket)) throw new TreError("NOT_RUNNING", "Validate the ticket first");
        String unlocked = str(ticket, "unlockedStation");
        if (unlocked != null && !unlocked.equals(station)) throw new TreError("ALREADY_UNLOCKED", "This ride was used at another station");
        ticket.addProperty("unlockedStation", station);
        return ticketAnswer(ticket);
    }

    /** More time on a running ride, paid with one more ride. */
    private JsonObject treExtend(Call c) throws IOException {
        JsonObject ticket = ticketOf(c.jsonBody());
        if (!rideRunning(ticket)) throw new TreError("NOT_RUNNING", "No ride is running");
        if (ticket.get("rides").getAsInt() <= 0) throw new TreError("NO_RIDE_LEFT", "No ride left on this ticket");
        ticket.addProperty("rides", ticket.get("rides").getAsInt() - 1);
        ticket.addProperty("endDate", TICKET_TIME.format(time(str(ticket, "endDate")).plus(Duration.ofMinutes(ticket.get("minutes").getAsLong()))));
        return ticketAnswer(ticket);
    }

    private static final String[][] TRANSIT_SERVICES = {
            // code, operator, label, latitude, longitude, radius (m), third-party adapter
            {"BIKE", "1", "Bike sharing", "48.8566", "2.3522", "20000", "bike-accounts"},
    };
    private static final String[][] TRANSIT_STATIONS = {
            // id, operator, name
            {"S1", "1", "Hotel de Ville"},
            {"S2", "1", "Gare de Lyon"},
    };
    private static final Map<String, String> OPERATOR_PAYMENT_SYSTEMS = Map.of("1", "FLOWBIRD");

    /** The operator's services; with a position in the context, only those that cover it. */
    private JsonObject treServices(Call c) throws IOException {
        JsonObject body = c.jsonBody();
        JsonObject context = obj(body, "context");
        String operator = str(body, "operatorId");
        JsonArray services = new JsonArray();
        for (String[] row : TRANSIT_SERVICES) {
            if (operator != null && !operator.equals(row[1])) continue;
            if (context.has("latitude") && distanceMeters(context.get("latitude").getAsDouble(), context.get("longitude").getAsDouble(),
                    Double.parseDouble(row[3]), Double.parseDouble(row[4])) > Double.parseDouble(row[5])) continue;
            JsonObject service = new JsonObject();
            service.addProperty("id", row[0]);
            service.addProperty("code", row[0]);
            service.addProperty("label", row[2]);
            service.addProperty("type", "SERVICE");
            // An operator account that the customer logs in to
            service.addProperty("layout", "AUTHORIZATION");
            service.addProperty("operatorId", row[1]);
            service.addProperty("thirdPartyAdapterId", row[6]);
            // The login form: the credentials of the customer's account at the operator
            JsonArray fields = new JsonArray();
            for (String field : new String[] {"login", "password"}) {
                JsonObject parameter = new JsonObject();
                parameter.addProperty("code", field);
                parameter.addProperty("label", field.equals("login") ? "Login" : "Password");
                parameter.addProperty("type", "TEXT");
                parameter.addProperty("editable", true);
                parameter.addProperty("mandatory", true);
                fields.add(parameter);
            }
            service.add("parameters", fields);
            services.add(service);
        }
        JsonObject data = new JsonObject();
        data.add("services", services);
        data.add("errors", new JsonArray());
        return data;
    }

    private JsonObject treStations(Call c) throws IOException {
        String operator = str(obj(c.jsonBody(), "context"), "operatorId");
        JsonArray stations = new JsonArray();
        for (String[] row : TRANSIT_STATIONS) {
            if (!row[1].equals(operator)) continue;
            JsonObject station = new JsonObject();
            station.addProperty("id", row[0]);
            station.addProperty("name", row[2]);
            stations.add(station);
        }
        JsonObject data = new JsonObject();
        data.add("stations", stations);
        return data;
    }

    /** How the operator of the context takes payment: by card, or on its own page from the customers with an account there. */
    private JsonObject trePaymentMeans(Call c) throws IOException {
        String operator = String.valueOf(str(obj(c.jsonBody(), "context"), "operatorId"));
        String system = OPERATOR_PAYMENT_SYSTEMS.get(operator);
        if (system == null) throw new TreError("NOT_FOUND", "Unknown operator");
        JsonObject data = new JsonObject();
        String adapter = operatorAccountAdapter(customerOrNull(c), operator);
        if (adapter == null) {
            data.addProperty("paymentSystem", system);
        } else {
            obj(data, "thirdParty").addProperty("operatorId", operator);
            obj(data, "thirdParty").addProperty("thirdPartyAdapterId", adapter);
        }
        return data;
    }

    /** The third-party adapter of the account that the customer [login] has linked at [operator], if any. */
    private String operatorAccountAdapter(String login, String operator) {
        if (!linkedAccounts.contains(login + "/" + operator)) return null;
        for (String[] row : TRANSIT_SERVICES) if (row[1].equals(operator)) return row[6];
        return null;
    }

    private static final String[] PROFILE_FIELDS = {"firstName", "lastName"};
    private final Map<String, JsonObject> thirdPartyProfiles = new HashMap<>();
    private final java.util.Set<String> linkedAccounts = new java.util.HashSet<>();
    /** The credentials of the accounts at the operators: "operator/login" to password. */
    private final Map<String, String> operatorAccounts = new HashMap<>();

    /** An account that a customer opened at [operatorId] on the operator's side, with its credentials. */
    public synchronized void openOperatorAccount(String operatorId, String login, String password) {
        operatorAccounts.put(operatorId + "/" + login, password);
    }

    /**
     * Links (or unlinks) the caller's account at a service's operator, logged in with the account's credentials (the
     * service's "values"); the renewed profile token (X-Authorization) lists the linked operator. A first link opens
     * the account with the customer's names.
     */
    private JsonObject treLink(Call c, boolean link) throws IOException {
        String login = c.caller();
        JsonObject service = c.jsonBody();
        String operator = str(service, "operatorId");
        boolean known = false;
        for (String[] row : TRANSIT_SERVICES) known |= row[1].equals(operator) && row[0].equals(str(service, "code"));
        if (!known) throw new TreError("NOT_FOUND", "Unknown service");
        JsonObject values = obj(service, "values");
        if (link && !String.valueOf(str(values, "password")).equals(operatorAccounts.get(operator + "/" + str(values, "login")))) {
            throw new TreError("INVALID_CREDENTIALS", "Wrong login or password");
        }
        linkAccount(c, login, operator, link);
        service.remove("context");
        service.remove("values");
        JsonObject data = new JsonObject();
        data.add("product", service);
        return data;
    }

    /** Links (or unlinks) the account of [login] at [operator]; the renewed profile token goes in X-Authorization. */
    private void linkAccount(Call c, String login, String operator, boolean link) {
        JsonObject payload = new JsonObject();
        payload.addProperty("sub", login);
        payload.addProperty("exp", clock.instant().getEpochSecond() + 24 * 3600);
        JsonObject services = obj(payload, "services");
        if (!link) {
            linkedAccounts.remove(login + "/" + operator);
        } else {
            linkedAccounts.add(login + "/" + operator);
            services.addProperty(str(customers.get(login), "customerId"), operator);
            JsonObject person = obj(customers.get(login), "person");
            JsonObject values = new JsonObject();
            values.addProperty("firstName", str(person, "givenName"));
            values.addProperty("lastName", str(person, "familyName"));
            thirdPartyProfiles.putIfAbsent(login + "/" + operator, values);
        }
        c.ex.getResponseHeaders().set("X-Authorization", signed(payload));
    }

    /** The caller's account at an operator, once linked: a product whose parameters are the profile fields. */
    private JsonObject linkedProfile(Call c, String operator) {
        String account = c.caller() + "/" + operator;
        JsonObject values = thirdPartyProfiles.get(account);
        if (!linkedAccounts.contains(account)) throw new TreError("NOT_LINKED", "No account at this operator");
        JsonObject profile = new JsonObject();
        profile.addProperty("code", "PROFILE");
        profile.addProperty("type", "PROFILE");
        profile.addProperty("operatorId", operator);
        for (String[] row : TRANSIT_SERVICES) if (row[1].equals(operator)) profile.addProperty("label", row[2]);
        JsonArray parameters = new JsonArray();
        for (String field : PROFILE_FIELDS) {
            JsonObject parameter = new JsonObject();
            parameter.addProperty("code", field);
            parameter.addProperty("label", field.equals("firstName") ? "First name" : "Last name");
            parameter.addProperty("type", "TEXT");
            parameter.addProperty("editable", true);
            parameters.add(parameter);
        }
        profile.add("parameters", parameters);
        profile.add("values", values);
        JsonObject data = new JsonObject();
        data.add("profile", profile);
        return data;
    }

    private JsonObject treProfile(Call c) throws IOException {
        return linkedProfile(c, str(c.jsonBody(), "operatorId"));
    }

    /** The caller's profile at an operator stored; without an account there yet, the profile registers one (linked). */
    private JsonObject treUpdateProfile(Call c) throws IOException {
        JsonObject profile = c.jsonBody();
        String operator = str(profile, "operatorId");
        boolean served = false;
        for (String[] row : TRANSIT_SERVICES) served |= row[1].equals(operator);
        if (served && !linkedAccounts.contains(c.caller() + "/" + operator)) {
            linkAccount(c, c.caller(), operator, true);
            // The account opened keeps the credentials typed in the registration form
            operatorAccounts.put(operator + "/" + str(obj(profile, "values"), "login"), str(obj(profile, "values"), "password"));
        }
        JsonObject data = linkedProfile(c, operator);
        JsonObject values = obj(obj(data, "profile"), "values");
        for (String field : PROFILE_FIELDS) {
            String value = str(obj(profile, "values"), field);
            if (value != null && value.isBlank()) throw new TreError("PRODUCT_PARAMETER_ERROR", field + " can't be empty");
            if (value != null) values.addProperty(field, value);
        }
        return data;
    }

    // ---------------------------------------------------------------- helpers

    private String checkPassword(String identifier, String password) {
        String login = findLoginOrNull(identifier);
        if (login == null || password == null || !password.equals(passwords.get(login))) throw new ApiError(401, "Invalid credentials");
        if ("BLOCKED".equals(str(obj(customers.get(login), "person"), "status"))) throw new ApiError(403, "Customer is blocked");
        return login;
    }

    private String customerOrNull(Call c) {
        try {
            return c.caller();
        } catch (ApiError e) {
            return null;
        }
    }

    private String findLogin(String identifier) {
        String login = findLoginOrNull(identifier);
        if (login == null) throw new ApiError(404, "Customer not found");
        return login;
    }

    /** A customer by login, e-mail or id. */
    private String findLoginOrNull(String identifier) {
        if (identifier == null) return null;
        if (customers.containsKey(key(identifier))) return key(identifier);
        for (Map.Entry<String, JsonObject> e : customers.entrySet()) {
            if (matchesIdentifier(e.getKey(), e.getValue(), identifier) || identifier.equals(str(e.getValue(), "id"))) return e.getKey();
        }
        return null;
    }

    private boolean matchesIdentifier(String login, JsonObject customer, String identifier) {
        if (identifier == null) return false;
        JsonObject person = obj(customer, "person");
        // A telephone number matches however it is spaced or punctuated.
        return login.equalsIgnoreCase(identifier) || identifier.equalsIgnoreCase(str(person, "email"))
                || identifier.replaceAll("[\\s().-]", "").equals(str(person, "telephone"));
    }

    private boolean identifierTaken(String identifier) {
        for (Map.Entry<String, JsonObject> e : customers.entrySet()) {
            if (matchesIdentifier(e.getKey(), e.getValue(), identifier)) return true;
        }
        return false;
    }

    /** The customer; a post-paid one with its account setup as far as it is done (a quarter a step). */
    private JsonObject publicCustomer(String login) {
        JsonObject customer = customers.get(login);
        JsonObject person = customer == null ? null : obj(customer, "person");
        if (person != null && postPaidCategories.contains(str(customer, "customerCategory"))) {
            int done = 0;
            for (JsonObject v : vehicles.getOrDefault(login, List.of())) if (v.has("default") && v.get("default").getAsBoolean()) { done++; break; }
            if (subscriptions.containsKey(login)) done++;
            if (person.has("address") && person.get("address").isJsonObject() && str(person.getAsJsonObject("address"), "addressLocality") != null) done++;
            for (JsonObject m : paymentMethods.values()) if (login.equals(str(m, "owner")) && "VALID".equals(str(m, "status"))) { done++; break; }
            person.addProperty("accountCompletion", done * 25);
            // an unpaid invoice blocks the customer for the failed payment until it is paid
            String status = str(person, "status");
            if ("active".equals(status) || "BLOCKED_FAILED_PAYMENT".equals(status)) {
                person.addProperty("status", hasUnpaidInvoice(login) ? "BLOCKED_FAILED_PAYMENT" : "active");
            }
        }
        return customer;
    }

    private String jwt(String login, long seconds) {
        JsonObject payload = new JsonObject();
        payload.addProperty("sub", login);
        payload.addProperty("exp", clock.instant().getEpochSecond() + seconds);
        return signed(payload);
    }

    private String signed(JsonObject payload) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String unsigned = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(gson.toJson(payload).getBytes(StandardCharsets.UTF_8));
        return unsigned + "." + b64.encodeToString(hmac(unsigned));
    }

    private String verifyJwt(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3 || !MessageDigest.isEqual(Base64.getUrlDecoder().decode(parts[2]), hmac(parts[0] + "." + parts[1]))) {
            throw new ApiError(401, "Invalid token");
        }
        JsonObject payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (payload.get("exp").getAsLong() < clock.instant().getEpochSecond()) throw new ApiError(401, "Token expired");
        String login = str(payload, "sub");
        if (!customers.containsKey(login)) throw new ApiError(401, "Invalid token");
        return login;
    }

    private byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtKey, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String sha256(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Instant time(String value) {
        if (value == null) throw new ApiError(400, "A time is required");
        try {
            return OffsetDateTime.parse(value).toInstant();
        } catch (DateTimeParseException e) {
            return Instant.parse(value);
        }
    }

    private static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonArray point(double lat, double lng) {
        JsonArray p = new JsonArray();
        p.add(lat);
        p.add(lng);
        return p;
    }

    private static String normalizePlate(String plate) {
        return plate == null ? "" : plate.replaceAll("[\\s-]", "").toUpperCase(Locale.ROOT);
    }

    private static String key(String login) {
        return login == null ? "" : login.toLowerCase(Locale.ROOT);
    }

    private static JsonObject found(JsonObject value, String message) {
        if (value == null) throw new ApiError(404, message);
        return value;
    }

    private static JsonArray array(Iterable<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    private static JsonObject obj(JsonObject parent, String name) {
        if (parent == null) return new JsonObject();
        if (!parent.has(name) || !parent.get(name).isJsonObject()) parent.add(name, new JsonObject());
        return parent.getAsJsonObject(name);
    }

    private static String str(JsonObject o, String name) {
        if (o == null || !o.has(name) || o.get(name).isJsonNull()) return null;
        JsonElement e = o.get(name);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String unescape(String pointer) {
        return pointer.replace("~1", "/").replace("~0", "~");
    }

    private static Map<String, String> mapOf(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            m.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }
}
