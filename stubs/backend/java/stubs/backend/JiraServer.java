/*
 * In-memory imitation of Jira's create-issue, assign and attach REST calls, served by the JDK HTTP
 * server on the loopback address. Each request is handled under the object's lock, and issues and
 * attachments draw their ids from one shared counter.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Jira server that the feedback SDK reports bugs to: an in-memory issue tracker on
 * the JDK HTTP server for the three calls of the SDK's Jira report (create an issue, assign it,
 * attach files as multipart/form-data). Users sign in with Basic e-mail:API-token; each project
 * numbers its issues (KEY-1, KEY-2, ...). Start it with {@code new JiraServer(0).start()}.
 */
public final class JiraServer {

    private static final Pattern ISSUE = Pattern.compile("/rest/api/2/issue/?");
    private static final Pattern ASSIGNEE = Pattern.compile("/rest/api/2/issue/([^/]+)/assignee/?");
    private static final Pattern ATTACHMENTS = Pattern.compile("/rest/api/2/issue/([^/]+)/attachments/?");

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> accountIds = new HashMap<>();
    private final Map<String, Integer> projects = new HashMap<>();
    private final Map<String, Issue> issues = new LinkedHashMap<>();
    private int ids = 10000;

    /** An issue as stored: its fields as sent, the reporter, the assignee and the attached files. */
    public static final class Issue {
        public final String id;
        public final String key;
        public final JsonObject fields;
        public final String reporter;
        public String assignee;
        public final List<Attachment> attachments = new ArrayList<>();

        Issue(String id, String key, JsonObject fields, String reporter) {
            this.id = id;
            this.key = key;
            this.fields = fields;
            this.reporter = reporter;
        }

        public String description() {
            return fields.has("description") ? fields.get("description").getAsString() : null;
        }
    }

    public static final class Attachment {
        public final String id;
        public final String filename;
        public final String mimeType;
        public final byte[] content;

        Attachment(String id, String filename, String mimeType, byte[] content) {
            this.id = id;
            this.filename = filename;
            this.mimeType = mimeType;
            this.content = content;
        }
    }

    private static final class JiraError extends RuntimeException {
        final int status;

        JiraError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public JiraServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public JiraServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Base URL ending with a slash, e.g. http://127.0.0.1:41234/ */
    public String getUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public synchronized JiraServer addUser(String email, String apiToken, String accountId) {
        tokens.put(email, apiToken);
        accountIds.put(email, accountId);
        return this;
    }

    public synchronized JiraServer addProject(String key) {
        projects.put(key, 0);
        return this;
    }

    public synchronized Issue issue(String key) {
        return issues.get(key);
    }

    public synchronized List<Issue> issues() {
        return new ArrayList<>(issues.values());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            byte[] body = read(exchange.getRequestBody());
            Matcher m;
            synchronized (this) {
                String user = user(exchange);
                if (method.equals("POST") && ISSUE.matcher(path).matches()) {
                    send(exchange, 201, createIssue(user, JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject()));
                } else if (method.equals("PUT") && (m = ASSIGNEE.matcher(path)).matches()) {
                    JsonElement accountId = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().get("accountId");
                    assign(found(m.group(1)), accountId == null || accountId.isJsonNull() ? null : accountId.getAsString());
                    send(exchange, 204, null);
                } else if (method.equals("POST") && (m = ATTACHMENTS.matcher(path)).matches()) {
                    if (!"no-check".equals(exchange.getRequestHeaders().getFirst("X-Atlassian-Token"))) {
                        throw new JiraError(403, "XSRF check failed");
                    }
                    send(exchange, 200, attach(found(m.group(1)), exchange.getRequestHeaders().getFirst("Content-Type"), body));
                } else {
                    throw new JiraError(404, "Not found");
                }
            }
        } catch (JiraError e) {
            // Every error, field validation errors included, goes into errorMessages. Jira reports
            // field validation errors in a separate errors object keyed by field name.
            JsonObject error = new JsonObject();
            JsonArray messages = new JsonArray();
            messages.add(e.getMessage());
            error.add("errorMessages", messages);
            send(exchange, e.status, error);
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            JsonArray messages = new JsonArray();
            messages.add("Bad request: " + e.getMessage());
            error.add("errorMessages", messages);
            send(exchange, 400, error);
        } finally {
            exchange.close();
        }
    }

    /** The e-mail of the Basic credentials, when they name a user and that user's API token. */
    private String user(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header != null && header.startsWith("Basic ")) {
            String credentials = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = credentials.indexOf(':');
            if (colon > 0 && credentials.substring(colon + 1).equals(tokens.get(credentials.substring(0, colon)))) {
                return credentials.substring(0, colon);
            }
        }
        throw new JiraError(401, "You are not authenticated");
    }

    private Issue found(String key) {
        Issue issue = issues.get(key);
        if (issue == null) throw new JiraError(404, "Issue does not exist or you do not have permission to see it.");
        return issue;
    }

    private JsonObject createIssue(String user, JsonObject request) {
        JsonObject fields = request.getAsJsonObject("fields");
        // Only a project given by key is accepted. A project given by id, which Jira also accepts,
        // fails here with a 400 Bad request.
        String project = fields.getAsJsonObject("project").get("key").getAsString();
        if (!projects.containsKey(project)) throw new JiraError(400, "project: valid project is required");
        if (!fields.has("summary") || fields.get("summary").getAsString().isEmpty()) throw new JiraError(400, "summary: You must specify a summary of the issue.");
        // The issue type is checked only for presence, unlike Jira, which rejects a type that the
        // project does not have.
        if (!fields.has("issuetype")) throw new JiraError(400, "issuetype: issue type is required");
        int number = projects.merge(project, 1, Integer::sum);
        Issue issue = new Issue(String.valueOf(++ids), project + "-" + number, fields, accountIds.get(user));
        issues.put(issue.key, issue);
        JsonObject created = new JsonObject();
        created.addProperty("id", issue.id);
        created.addProperty("key", issue.key);
        created.addProperty("self", getUrl() + "rest/api/2/issue/" + issue.id);
        return created;
    }

    private void assign(Issue issue, String accountId) {
        // Any accountId not added as a user gives a 404, so Jira's special value -1 for the
        // default assignee is rejected here.
        if (accountId != null && !accountIds.containsValue(accountId)) throw new JiraError(404, "User '" + accountId + "' does not exist.");
        issue.assignee = accountId;
    }

    /** Stores each file part of the multipart body; answers the stored attachments. */
    private JsonArray attach(Issue issue, String contentType, byte[] body) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!b.find()) throw new JiraError(400, "multipart/form-data expected");
        String delimiter = "--" + b.group(1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        JsonArray stored = new JsonArray();
        int at = text.indexOf(delimiter);
        while (at >= 0 && !text.startsWith("--", at + delimiter.length())) {
            int headersStart = text.indexOf("\r\n", at) + 2;
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            int next = text.indexOf("\r\n" + delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) throw new JiraError(400, "Malformed multipart body");
            String headers = text.substring(headersStart, headersEnd);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher type = Pattern.compile("(?i)Content-Type:\\s*([^\\r\\n]+)").matcher(headers);
            if (filename.find()) {
                byte[] content = new byte[next - headersEnd - 4];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                Attachment attachment = new Attachment(String.valueOf(++ids), filename.group(1),
                        type.find() ? type.group(1).trim() : "application/octet-stream", content);
                issue.attachments.add(attachment);
                // Each stored attachment answers only id, filename, mimeType and size. Jira also
                // returns fields such as self, author, created and content.
                JsonObject json = new JsonObject();
                json.addProperty("id", attachment.id);
                json.addProperty("filename", attachment.filename);
                json.addProperty("mimeType", attachment.mimeType);
                json.addProperty("size", content.length);
                stored.add(json);
            }
            at = next + 2;
        }
        if (stored.size() == 0) throw new JiraError(400, "No file attached");
        return stored;
    }

    private static byte[] read(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
