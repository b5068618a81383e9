// A small working replacement of the QuizAdmin server that the app's utils/Config.java names
// (.../apps/QuizAdmin/index.php/Api and .../apps/QuizAdmin/uploads/), which can't be had.
// It answers every request from the records in its data file (flat tables joined by ids) and the
// request itself.
package quizadmin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Serves a JSON API under API and files under UPLOADS, both answered from data loaded once in
 * start. A request runs handleApi, then params, then one endpoint method, which reads records
 * through rows, find and val, shapes them with pick and wraps them with reply before send writes
 * them. The record data is only read after start; contactMessages is the one list that changes,
 * and handler threads of the pool share it.
 */
public final class QuizAdminServer {
    /**
     * HttpServer routes by path prefix, and handleApi cuts exactly this many characters, so the
     * rest (for example "/getQuiz") names the endpoint.
     */
    private static final String API = "/apps/QuizAdmin/index.php/Api";
    /**
     * The trailing slash is part of the prefix handleUpload cuts, so
     * "/apps/QuizAdmin/uploads/img/a.png" leaves "img/a.png".
     */
    private static final String UPLOADS = "/apps/QuizAdmin/uploads/";
    private static final String JSON_TYPE = "application/json; charset=utf-8";
    private static final String HTML_TYPE = "text/html; charset=utf-8";
    /** Values of fields a record may leave out. */
    private static final Map<String, String> DEFAULTS = new HashMap<String, String>();
    static {
        // A record that omits these counts as active, because active() needs each of the three to
        // equal "1".
        for (String k : new String[] {"status", "subcatstatus", "capsulestatus"}) DEFAULTS.put(k, "1");
        // Every question, answer and explanation without a type field is reported as "text".
        for (String k : new String[] {"question_type", "answer1_type", "answer2_type", "answer3_type",
                "answer4_type", "explain_type"}) DEFAULTS.put(k, "text");
        // With is_capsule defaulting to "0", capsuleCategories, which keeps only is_capsule equal
        // to "1", leaves out categories that lack the field.
        DEFAULTS.put("is_quiz", "0");
        DEFAULTS.put("is_capsule", "0");
        DEFAULTS.put("seen", "show");
    }

    /**
     * The parsed data file: each table name maps to an array of record objects, and an optional
     * top-level created_at serves as the fallback date in val.
     */
    private final JSONObject db;
    /**
     * The "uploads" folder beside the data file; handleUpload serves only files inside it.
     */
    private final File uploadsDir;
    private final HttpServer http;
    private final ExecutorService pool;
    /**
     * The only state that changes after start; a CopyOnWriteArrayList lets contact() add from one
     * handler thread while getContactMessages iterates on another.
     */
    private final List<String[]> contactMessages = new CopyOnWriteArrayList<String[]>();

    private QuizAdminServer(JSONObject db, File uploadsDir, HttpServer http, ExecutorService pool) {
        this.db = db;
        this.uploadsDir = uploadsDir;
        this.http = http;
        this.pool = pool;
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) with the records of dataFile. */
    public static QuizAdminServer start(int port, File dataFile) throws IOException {
        // The whole file is read into memory and must hold one JSON object; a top-level array
        // fails in the constructor below.
        JSONObject db;
        try {
            db = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Bad data file " + dataFile + ": " + e.getMessage(), e);
        }
        // Binds only the loopback address. Port 0 lets the system choose, and getPort reads the
        // chosen one back; a backlog of 0 asks for the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // Daemon threads keep the pool from holding the JVM open, which is why main must block on
        // its own.
        ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "QuizAdminServer");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        // getAbsoluteFile comes first because a bare name such as "data.json" has no parent; its
        // absolute form has the working directory as parent.
        final QuizAdminServer server = new QuizAdminServer(db,
                new File(dataFile.getAbsoluteFile().getParentFile(), "uploads"), http, pool);
        // Both handlers forward to the same instance, so they share db and contactMessages.
        http.createContext(API, new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                server.handleApi(ex);
            }
        });
        http.createContext(UPLOADS, new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                server.handleUpload(ex);
            }
        });
        // Contexts are all registered before start, so no request can arrive without a handler.
        http.start();
        return server;
    }

    public int getPort() {
        // Returns the bound port, which is the chosen one when start was given 0.
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The contact messages received so far, each {email, message}. */
    public List<String[]> getContactMessages() {
        // Each array is cloned, so callers get a snapshot they can change without touching the
        // stored messages.
        List<String[]> copy = new ArrayList<String[]>();
        for (String[] m : contactMessages) copy.add(m.clone());
        return copy;
    }

    public void stop() {
        // A delay of 0 closes at once without waiting for open exchanges; shutdownNow then
        // interrupts the workers.
        http.stop(0);
        pool.shutdownNow();
    }

    /** Args: port (0 = a free one) and the data file. Runs until killed. */
    public static void main(String[] args) throws Exception {
        // Exactly two arguments are required; misuse exits with status 2.
        if (args.length != 2) {
            System.err.println("usage: QuizAdminServer <port> <data.json>");
            System.exit(2);
        }
        QuizAdminServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("QuizAdmin server listening on " + server.getBaseUrl()
                + " (API " + server.getBaseUrl() + API + ")");
        System.out.flush();
        // Joining the current thread never returns. Without it main would end, and the JVM would
        // exit because every worker thread is a daemon.
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handleApi(HttpExchange ex) throws IOException {
        try {
            // For ".../Api/getQuiz/" the cut gives "/getQuiz/" and the loop trims it to
            // "/getQuiz". A path equal to API gives "", which falls to the 404 case.
            String name = ex.getRequestURI().getPath().substring(API.length());
            while (name.endsWith("/")) name = name.substring(0, name.length() - 1);
            // The parameters, including the body, are read before dispatch for every endpoint,
            // even those that take none.
            Map<String, String> p = params(ex);
            JSONObject answer;
            switch (name) {
                case "/getHomeDetail": answer = homeDetail(); break;
                case "/getCategory": answer = quizCategories(); break;
                case "/getQuiz": answer = quiz(p); break;
                case "/getCapsule": answer = capsuleCategories(); break;
                case "/getCapsuleByCatid": answer = capsulesOfCategory(p); break;
                // This endpoint writes its own HTML response, so it returns here and skips the
                // JSON send below.
                case "/getCapsules": capsulePage(ex, p); return;
                case "/getMock": answer = mockCategories(); break;
                case "/getMockSectionDetail": answer = mockSections(p); break;
                case "/getMockQuiz": answer = mockQuiz(p); break;
                case "/getOneLine": answer = oneLineCategories(); break;
                case "/getOneLineWord": answer = oneLineWords(p); break;
                case "/postContactData": answer = contact(p); break;
                case "/getTermsAndConditions": answer = terms(); break;
                default:
                    // Unknown names still get the usual RESULT/Message/Data envelope, with RESULT
                    // "NO" and status 404.
                    send(ex, 404, JSON_TYPE, reply(false, "Unknown endpoint: " + name, new JSONObject()).toString());
                    return;
            }
            send(ex, 200, JSON_TYPE, answer.toString());
        } catch (Exception e) {
            // Built by hand so that it does not go through reply; JSONObject.quote escapes the
            // exception text into a valid JSON string.
            send(ex, 500, JSON_TYPE, "{\"RESULT\":\"NO\",\"Message\":" + JSONObject.quote("Server error: " + e) + "}");
        }
    }

    private void handleUpload(HttpExchange ex) throws IOException {
        // getPath is already percent-decoded, and rel may hold subfolders.
        String rel = ex.getRequestURI().getPath().substring(UPLOADS.length());
        File f = new File(uploadsDir, rel);
        // The appended separator stops a sibling such as "uploads2" from passing the prefix test
        // below.
        String root = uploadsDir.getCanonicalPath() + File.separator;
        // Canonical paths resolve ".." and links, so a path that leads outside uploadsDir fails
        // the prefix test. An empty name, a directory, a missing file and an outside path all get
        // the same 404.
        if (rel.isEmpty() || !f.getCanonicalPath().startsWith(root) || !f.isFile()) {
            send(ex, 404, "text/plain; charset=utf-8", "No such file: " + rel);
            return;
        }
        String n = f.getName().toLowerCase();
        // The type comes from the lower-cased extension, so "Logo.JPEG" gives image/jpeg; any
        // other extension gives application/octet-stream.
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        // The whole file is read into memory before it is sent.
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    /** Query parameters, then form fields of the body (application/x-www-form-urlencoded, UTF-8). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        // The query is parsed before the body, so a body field overwrites a query parameter of the
        // same name; within one source a later duplicate replaces an earlier one.
        Map<String, String> p = new HashMap<String, String>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads until read() returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        // The body is parsed as a form whatever the method or Content-Type. A malformed % escape
        // makes URLDecoder throw IllegalArgumentException, which handleApi turns into a 500.
        parseForm(new String(body.toByteArray(), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        // getRawQuery gives null when the URI has no query.
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            // Empty pieces, as in "a=1&&b=2", are skipped.
            if (pair.isEmpty()) continue;
            // The split is at the first '=', so values may contain '='. A key without '=' maps to
            // "". URLDecoder also turns '+' into a space: "q=a%3Db+c" gives q = "a=b c".
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        // UTF-8 matches the charset named in JSON_TYPE and HTML_TYPE.
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        // In HttpServer a length of 0 means chunked output, so an empty body, like any HEAD reply,
        // is sent with -1, meaning no body.
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        if (!head) out.write(body);
        // Closing the response stream ends the exchange, even when nothing was written.
        out.close();
    }

    // ---- records ----

    private String val(JSONObject r, String key) {
        // A present, non-null field wins, as text, so a number 3 gives "3". A missing modified_at
        // falls back to created_at, then to the file's top-level created_at, then to "". Other
        // missing fields take DEFAULTS or "".
        if (r.has(key) && !r.isNull(key)) return r.optString(key);
        if (key.equals("modified_at")) return val(r, "created_at");
        if (key.equals("created_at")) return db.optString("created_at", "");
        String d = DEFAULTS.get(key);
        return d == null ? "" : d;
    }

    /** A new object with the given fields of r, all as strings. */
    private JSONObject pick(JSONObject r, String... keys) throws Exception {
        // Every requested key appears in the result, even if the record lacks it, because val
        // never gives null.
        JSONObject o = new JSONObject();
        for (String k : keys) o.put(k, val(r, k));
        return o;
    }

    private boolean active(JSONObject r) {
        // A status stored as the number 1 reads as "1" and passes, while "true" or "0" makes the
        // record inactive.
        for (String k : new String[] {"status", "subcatstatus", "capsulestatus"})
            if (!val(r, k).equals("1")) return false;
        return true;
    }

    /** Active records of a table whose key equals value (all when key is null), by seqKey. */
    private List<JSONObject> rows(String table, String key, String value, final String seqKey) {
        // A missing table gives an empty list, and entries that are not objects are skipped.
        // Inactive records are dropped before the key test.
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONArray a = db.optJSONArray(table);
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject r = a.optJSONObject(i);
            if (r != null && active(r) && (key == null || val(r, key).equals(value))) out.add(r);
        }
        if (seqKey != null) {
            // Keys are compared as numbers, so "10" sorts after "9". Collections.sort is stable,
            // so equal keys keep file order; a missing or non-numeric key maps to Double.MAX_VALUE
            // and sorts last.
            Collections.sort(out, new Comparator<JSONObject>() {
                public int compare(JSONObject x, JSONObject y) {
                    return Double.compare(num(val(x, seqKey)), num(val(y, seqKey)));
                }
            });
        }
        return out;
    }

    private static double num(String s) {
        try {
            // Trimmed first, so " 4 " gives 4; "" or "abc" gives the MAX_VALUE sentinel, which
            // mock() also tests for.
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    private JSONObject find(String table, String idKey, String id) {
        // Returning early on an empty id keeps "" from matching a record that lacks the id field,
        // since val gives "" for a missing field.
        if (id == null || id.isEmpty()) return null;
        // Only active records can be found; with no sort, a duplicated id yields the first one in
        // file order.
        List<JSONObject> r = rows(table, idKey, id, null);
        return r.isEmpty() ? null : r.get(0);
    }

    /**
     * The envelope every JSON endpoint returns. Data is an object for some endpoints and a bare
     * array for others.
     */
    private static JSONObject reply(boolean yes, String message, Object data) throws Exception {
        JSONObject o = new JSONObject();
        o.put("RESULT", yes ? "YES" : "NO");
        o.put("Message", message);
        o.put("Data", data);
        return o;
    }

    private static JSONObject object(String key, JSONArray list) throws Exception {
        return new JSONObject().put(key, list);
    }

    private static String arg(Map<String, String> p, String key) {
        // A missing parameter reads as "", and surrounding blanks are trimmed.
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    // ---- joins ----

    private JSONObject category(JSONObject c) throws Exception {
        // Category fields shared by homeDetail and quizCategories; every value is a string.
        return pick(c, "sequence", "short_description", "category_id", "name", "description", "seen",
                "default_tab", "status", "is_quiz", "is_capsule");
    }

    private JSONArray subcategories(String catId) throws Exception {
        JSONArray a = new JSONArray();
        // Only active subcategories of the category, ordered by sequence_sub.
        for (JSONObject s : rows("subcategories", "category_id", catId, "sequence_sub"))
            a.put(pick(s, "subcategory_id", "subcatstatus", "subcategory_name", "sequence_sub"));
        return a;
    }

    private JSONArray capsules(String catId) throws Exception {
        JSONArray a = new JSONArray();
        // Only active capsules, ordered by sequence_capsule; the capsule's content is left out
        // here and served by capsulePage.
        for (JSONObject c : rows("capsules", "category_id", catId, "sequence_capsule"))
            a.put(pick(c, "capsule_id", "capsulename", "sequence_capsule", "capsulestatus"));
        return a;
    }

    private List<JSONObject> mockRows(String catId) {
        return rows("mocks", "category_id", catId, "sequence_mock");
    }

    /** A mock test; its time is the sum of its sections' minutes. */
    private JSONObject mock(JSONObject m) throws Exception {
        // The added "name" is the category's name, or "" when that category is missing or
        // inactive.
        JSONObject o = pick(m, "category_id", "mock_id", "instruction", "created_at", "mock_test_name",
                "modified_at", "sequence_mock", "status");
        JSONObject cat = find("categories", "category_id", val(m, "category_id"));
        o.put("name", cat == null ? "" : val(cat, "name"));
        long minutes = 0;
        // Minutes sum over the mock's active sections, each truncated to whole minutes, and
        // non-numeric times are skipped: times "20", "15.5" and "x" give 35.
        for (JSONObject s : rows("mock_sections", "mock_id", val(m, "mock_id"), null)) {
            double t = num(val(s, "time"));
            if (t != Double.MAX_VALUE) minutes += (long) t;
        }
        o.put("time", String.valueOf(minutes));
        return o;
    }

    private JSONArray mocks(String catId) throws Exception {
        JSONArray a = new JSONArray();
        for (JSONObject m : mockRows(catId)) a.put(mock(m));
        return a;
    }

    private JSONArray onelines(JSONObject cat) throws Exception {
        JSONArray a = new JSONArray();
        // Takes the whole category record so that each list can carry the category's name.
        for (JSONObject l : rows("onelines", "category_id", val(cat, "category_id"), "oneline_sequence")) {
            JSONObject o = pick(l, "oneline_id", "oneline_name", "category_id", "created_at",
                    "oneline_sequence", "modified_at", "status");
            o.put("name", val(cat, "name"));
            a.put(o);
        }
        return a;
    }

    private static JSONObject categoriesReply(JSONArray list, String what) throws Exception {
        // RESULT is YES only for a non-empty list: three items give "3 categories", none give "No
        // categories". Data wraps the list under "category".
        return reply(list.length() > 0, list.length() > 0 ? list.length() + " " + what : "No " + what,
                object("category", list));
    }

    // ---- endpoints ----

    private JSONObject homeDetail() throws Exception {
        JSONArray list = new JSONArray();
        // Every active category by sequence gets one nested list chosen by default_tab; a tab
        // other than the four handled adds none.
        for (JSONObject c : rows("categories", null, null, "sequence")) {
            JSONObject o = category(c);
            String id = val(c, "category_id");
            String tab = val(c, "default_tab");
            if (tab.equals("quiz")) o.put("subcategory", subcategories(id));
            else if (tab.equals("capsule")) o.put("capsule", capsules(id));
            else if (tab.equals("mock")) o.put("mock", mocks(id));
            else if (tab.equals("oneline")) o.put("oneline", onelines(c));
            list.put(o);
        }
        return categoriesReply(list, "categories");
    }

    private JSONObject quizCategories() throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject c : rows("categories", null, null, "sequence"))
            list.put(category(c).put("subcategory", subcategories(val(c, "category_id"))));
        return categoriesReply(list, "categories");
    }

    private JSONObject quiz(Map<String, String> p) throws Exception {
        String catId = arg(p, "category_id");
        String subId = arg(p, "subcategory_id");
        // subcategory_id is required. category_id is optional, but when given it must match the
        // subcategory's own category.
        if (subId.isEmpty()) return reply(false, "No subcategory_id given", object("question", new JSONArray()));
        JSONObject sub = find("subcategories", "subcategory_id", subId);
        if (sub == null || (!catId.isEmpty() && !catId.equals(val(sub, "category_id"))))
            return reply(false, "No subcategory " + subId + (catId.isEmpty() ? "" : " in category " + catId),
                    object("question", new JSONArray()));
        JSONArray list = new JSONArray();
        int n = 0;
        // Questions are numbered in sort order from 1, so the second gets the qid "Q2.".
        for (JSONObject q : rows("questions", "subcategory_id", subId, "sequence")) {
            JSONObject o = pick(q, "question", "answer_1", "answer_2", "answer_3", "answer_4", "correct_answer",
                    "created_at", "question_id", "subcategory_id", "modified_at", "status", "explain_question",
                    "question_type", "answer1_type", "answer2_type", "answer3_type", "answer4_type", "explain_type");
            // Taken from the subcategory record, not from the request, so it is set even when the
            // request left category_id out.
            o.put("category_id", val(sub, "category_id"));
            o.put("qid", "Q" + (++n) + ".");
            list.put(o);
        }
        return reply(n > 0, n > 0 ? n + " questions" : "No questions yet in " + val(sub, "subcategory_name"),
                object("question", list));
    }

    private JSONObject capsuleCategories() throws Exception {
        JSONArray list = new JSONArray();
        // is_capsule is compared as the text "1", and a missing value defaults to "0", so such
        // categories are left out.
        for (JSONObject c : rows("categories", "is_capsule", "1", "sequence")) {
            JSONObject o = pick(c, "sequence", "short_description", "category_id", "name", "description",
                    "default_tab", "status");
            list.put(o.put("capsule", capsules(val(c, "category_id"))));
        }
        return categoriesReply(list, "capsule categories");
    }

    private JSONObject capsulesOfCategory(Map<String, String> p) throws Exception {
        String catId = arg(p, "category_id");
        // An empty category_id finds nothing and gives "No category ". Unlike most endpoints, Data
        // here is a bare array.
        if (find("categories", "category_id", catId) == null)
            return reply(false, "No category " + catId, new JSONArray());
        JSONArray list = capsules(catId);
        return reply(list.length() > 0, list.length() > 0 ? list.length() + " capsules"
                : "No capsules in category " + catId, list);
    }

    private void capsulePage(HttpExchange ex, Map<String, String> p) throws Exception {
        String catId = arg(p, "category_id");
        String capId = arg(p, "capsule_id");
        // capsule_id is required through find; category_id, when given, must match the capsule's
        // category.
        JSONObject c = find("capsules", "capsule_id", capId);
        if (c == null || (!catId.isEmpty() && !catId.equals(val(c, "category_id")))) {
            // Request values are escaped because they are placed into the HTML.
            send(ex, 404, HTML_TYPE, page("Not found", "<p>No capsule " + esc(capId) + " in category "
                    + esc(catId) + ".</p>"));
            return;
        }
        // The title is escaped inside page, but the capsule's content is inserted as HTML,
        // unchanged.
        send(ex, 200, HTML_TYPE, page(val(c, "capsulename"), val(c, "content")));
    }

    private static String page(String title, String body) {
        // The title appears twice, escaped both times; the body is used as it is given.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width, initial-scale=1\"><title>" + esc(title) + "</title></head><body><h2>"
                + esc(title) + "</h2>" + body + "</body></html>";
    }

    private static String esc(String s) {
        // '&' must be replaced first; otherwise the '&' of each "&lt;" added afterwards would be
        // escaped again.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private JSONObject mockCategories() throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject c : rows("categories", null, null, "sequence")) {
            List<JSONObject> ms = mockRows(val(c, "category_id"));
            // Categories without an active mock are skipped. mock_id and terms come from the first
            // mock by sequence_mock.
            if (ms.isEmpty()) continue;
            JSONObject o = pick(c, "short_description", "category_id", "description", "sequence", "status");
            o.put("category_name", val(c, "name"));
            o.put("mock_id", val(ms.get(0), "mock_id"));
            o.put("terms", val(ms.get(0), "terms"));
            // mocks() reads the same rows again and adds each mock's summed time and category
            // name.
            list.put(o.put("mock", mocks(val(c, "category_id"))));
        }
        return categoriesReply(list, "mock test categories");
    }

    /** The mock test named by the form, or null when it is not there (or not in that category). */
    private JSONObject mockOf(Map<String, String> p) {
        // Filters like the other lookups: the mock must exist and be active, and a given
        // category_id must match.
        JSONObject m = find("mocks", "mock_id", arg(p, "mock_id"));
        String catId = arg(p, "category_id");
        return m == null || (!catId.isEmpty() && !catId.equals(val(m, "category_id"))) ? null : m;
    }

    private JSONObject mockSections(Map<String, String> p) throws Exception {
        JSONObject m = mockOf(p);
        // The message names both request values, even when one of them is empty.
        if (m == null) return reply(false, "No mock test " + arg(p, "mock_id") + " in category "
                + arg(p, "category_id"), new JSONArray());
        JSONArray list = new JSONArray();
        for (JSONObject s : rows("mock_sections", "mock_id", val(m, "mock_id"), "sequence_mock_section")) {
            JSONObject o = pick(s, "sequence_mock_section", "mock_id", "section_name", "created_at",
                    "mock_section_id", "time", "modified_at", "status");
            o.put("category_id", val(m, "category_id"));
            o.put("mock_test_name", val(m, "mock_test_name"));
            o.put("sequence_mock", val(m, "sequence_mock"));
            // Counts only the active questions of each section.
            o.put("question_count", String.valueOf(
                    rows("mock_questions", "mock_section_id", val(s, "mock_section_id"), null).size()));
            list.put(o);
        }
        return reply(list.length() > 0, list.length() > 0 ? list.length() + " sections"
                : "No sections in " + val(m, "mock_test_name"), list);
    }

    private JSONObject mockQuiz(Map<String, String> p) throws Exception {
        JSONObject m = mockOf(p);
        String secId = arg(p, "mock_section_id");
        // A missing mock_section_id is reported before the mock is checked; after that the section
        // must exist and belong to that mock.
        if (secId.isEmpty()) return reply(false, "No mock_section_id given", object("mock_question", new JSONArray()));
        JSONObject s = find("mock_sections", "mock_section_id", secId);
        if (m == null || s == null || !val(s, "mock_id").equals(val(m, "mock_id")))
            return reply(false, "No section " + secId + " in mock test " + arg(p, "mock_id"),
                    object("mock_question", new JSONArray()));
        JSONArray list = new JSONArray();
        int n = 0;
        for (JSONObject q : rows("mock_questions", "mock_section_id", secId, "sequence")) {
            JSONObject o = pick(q, "question", "question_type", "explain_question", "answer2_type", "answer_2",
                    "correct_answer", "answer_1", "created_at", "answer_4", "mock_section_id", "answer_3",
                    "answer1_type", "answer4_type", "answer3_type", "explain_type", "modified_at",
                    "mock_test_question_id", "status");
            o.put("mock_id", val(m, "mock_id"));
            o.put("category_id", val(m, "category_id"));
            // A bare sequence number, "1", "2", and so on, unlike the "Q1." form of quiz.
            o.put("qid_mock", String.valueOf(++n));
            list.put(o);
        }
        return reply(n > 0, n > 0 ? n + " questions" : "No questions yet in " + val(s, "section_name"),
                object("mock_question", list));
    }

    private JSONObject oneLineCategories() throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject c : rows("categories", null, null, "sequence")) {
            JSONArray lines = onelines(c);
            // Categories with no active one-line list are left out.
            if (lines.length() == 0) continue;
            JSONObject o = pick(c, "sequence", "category_id", "name", "default_tab", "status");
            o.put("category_name", val(c, "name"));
            list.put(o.put("oneline", lines));
        }
        return categoriesReply(list, "one-line categories");
    }

    private JSONObject oneLineWords(Map<String, String> p) throws Exception {
        String catId = arg(p, "category_id");
        String lineId = arg(p, "oneline_id");
        JSONObject l = find("onelines", "oneline_id", lineId);
        // oneline_id is required through find; a given category_id must match the list's category.
        if (l == null || (!catId.isEmpty() && !catId.equals(val(l, "category_id"))))
            return reply(false, "No one-line list " + lineId + " in category " + catId,
                    object("oneline_word", new JSONArray()));
        JSONArray list = new JSONArray();
        for (JSONObject w : rows("oneline_words", "oneline_id", lineId, "sequence_oneline_word")) {
            JSONObject o = pick(w, "oneline_id", "oneline_word_id", "oneline_word", "sequence_oneline_word",
                    "modified_at", "created_at", "status");
            // category_id comes from the list record, not from the request.
            list.put(o.put("category_id", val(l, "category_id")));
        }
        return reply(list.length() > 0, list.length() > 0 ? list.length() + " words"
                : "No words yet in " + val(l, "oneline_name"), object("oneline_word", list));
    }

    private JSONObject contact(Map<String, String> p) throws Exception {
        // Raw values, not arg(), so a stored message keeps its blanks; only a missing or
        // blank-only field is rejected.
        String email = p.get("email");
        String message = p.get("message");
        if (email == null || email.trim().isEmpty() || message == null || message.trim().isEmpty())
            return reply(false, "Please give both an email and a message", new JSONObject());
        // Only accepted pairs are stored, in arrival order.
        contactMessages.add(new String[] {email, message});
        return reply(true, "Thank you, your message has been received", new JSONObject());
    }

    private JSONObject terms() throws Exception {
        JSONArray list = new JSONArray();
        // No sort key, so the terms come in file order; Data is a bare array.
        for (JSONObject t : rows("terms_and_conditions", null, null, null))
            list.put(pick(t, "instruction", "terms_and_condition", "created_at", "modified_at",
                    "terms_and_condition_id"));
        return reply(list.length() > 0, list.length() > 0 ? list.length() + " terms" : "No terms", list);
    }
}
