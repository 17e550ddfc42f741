// Stands in for the app's backend, which can't be had: a small HTTP server on the JDK's
// com.sun.net.httpserver, bound to 127.0.0.1, with in-memory state seeded from
// resources/stubserver/seed.json. Every answer uses the app's envelope
// {"code":0,"message":"","action":"","result":1,"data":...}; a refused request gets a non-zero code
// and a human message. The session travels in the cookies uid and tk (set on login).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    /** A path's handler; returns the envelope's data (null for none) or throws Refused. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refused request: non-zero code, human message, optional data. */
    static final class Refused extends RuntimeException {
        final int code;
        final Object data;

        Refused(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    static final int NEED_LOGIN = 10001, BAD_INPUT = 20001, NOT_FOUND = 20004, DENIED = 20003;

    volatile Store st;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> pages = new LinkedHashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        st = new Store(this);
        HomeApi.register(this);
        ProductApi.register(this);
        CartApi.register(this);
        AddressApi.register(this);
        PayApi.register(this);
        SearchApi.register(this);
        LoginApi.register(this);
        UserApi.register(this);
        OrderApi.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    /** Back to the seeded state (each test starts from it). */
    public void reset() {
        try {
            st = new Store(this);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    // ---- facts a test can't see from the app ----

    /** The last SMS verification code (or temporary password) sent to this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (st) {
            return st.lastSms.get(phone);
        }
    }

    /** The text of the last image captcha issued, or null. */
    public String lastCaptcha() {
        synchronized (st) {
            return st.lastCaptcha;
        }
    }

    /** An order's state (unpaid, preparing, shipped, completed, cancelled), by unique_id or order_id. */
    public String orderState(String id) {
        synchronized (st) {
            Store.Order o = st.order(id);
            return o == null ? null : o.state();
        }
    }

    /** unique_ids of the orders of the user with this phone, newest first. */
    public List<String> orderIds(String phone) {
        synchronized (st) {
            Store.User u = st.userByPhone(phone);
            List<String> ids = new ArrayList<>();
            if (u != null) for (Store.Order o : st.ordersOf(u)) ids.add(o.uniqueId);
            return ids;
        }
    }

    /** The push tokens devices reported while logged in as this phone (null phone: logged out). */
    public List<String> pushTokens(String phone) {
        synchronized (st) {
            Store.User u = phone == null ? null : st.userByPhone(phone);
            List<String> tokens = new ArrayList<>();
            for (String[] t : st.pushTokens.values()) {
                if (u == null ? phone == null && t[1] == null : u.uid.equals(t[1])) tokens.add(t[0]);
            }
            return tokens;
        }
    }

    /** Product ids in the favourites of the user with this phone, oldest first. */
    public List<String> favourites(String phone) {
        synchronized (st) {
            Store.User u = st.userByPhone(phone);
            return new ArrayList<>(st.favs.getOrDefault(u == null ? "" : u.uid, new LinkedHashMap<>()).keySet());
        }
    }

    /** Stock left of a SKU. */
    public int stock(String sku) {
        synchronized (st) {
            return st.skus.get(sku).stock;
        }
    }

    /** Product ids the user with this phone viewed, newest first. */
    public List<String> history(String phone) {
        synchronized (st) {
            Store.User u = st.userByPhone(phone);
            List<String> ids = new ArrayList<>();
            if (u != null) for (String[] e : st.history.getOrDefault(u.uid, List.of())) ids.add(e[1]);
            return ids;
        }
    }

    /** Stands in for the warehouse: hands a paid (or cash-on-delivery) order to the courier. */
    public boolean ship(String id) {
        synchronized (st) {
            return OrderApi.ship(st, st.order(id));
        }
    }

    // ---- routing ----

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** A non-API GET whose handler returns {contentType, byte[]}; path is a prefix. */
    void page(String prefix, Handler h) {
        pages.put(prefix, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            Handler h = routes.get(path);
            Req r = new Req(this, ex, path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : pages.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        Object[] res;
                        synchronized (st) {
                            res = (Object[]) e.getValue().handle(r);
                        }
                        if (res == null) break;
                        send(ex, 200, (String) res[0], (byte[]) res[1], r);
                        return;
                    }
                }
                send(ex, 404, "text/plain", ("No such path: " + path).getBytes(StandardCharsets.UTF_8), r);
                return;
            }
            JSONObject env = new JSONObject(new LinkedHashMap<>());
            try {
                Object data;
                synchronized (st) {
                    r.bindSession();
                    data = h.handle(r);
                }
                env.put("code", 0);
                env.put("message", "");
                env.put("action", "");
                env.put("result", 1);
                if (r.subCode != 0) env.put("sub_code", r.subCode);
                env.put("data", data);
            } catch (Refused f) {
                env.put("code", f.code);
                env.put("message", f.getMessage());
                env.put("action", "");
                env.put("result", 0);
                env.put("data", f.data);
            }
            send(ex, 200, "application/json; charset=utf-8",
                    JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8), r);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, Req r) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (r != null) for (String c : r.setCookies) ex.getResponseHeaders().add("Set-Cookie", c);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** One request: its params (query and form), cookies, the session's user and the device. */
    static final class Req {
        final StubServer srv;
        final Store st;
        final String path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, String> cookies = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final List<String> setCookies = new ArrayList<>();
        Store.User user;
        String device;
        int subCode;

        Req(StubServer srv, HttpExchange ex, String path) throws IOException {
            this.srv = srv;
            this.st = srv.st;
            this.path = path;
            parseQuery(ex.getRequestURI().getRawQuery(), p);
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) {
                for (String c : cookie.split(";")) {
                    int i = c.indexOf('=');
                    if (i > 0) cookies.put(c.substring(0, i).trim(), c.substring(i + 1).trim());
                }
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                partsInto(this, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), p);
            }
        }

        /** Looks up the session from the uid and tk cookies; hands out a device id when none is sent. */
        void bindSession() {
            String tk = cookies.get("tk"), uid = cookies.get("uid");
            if (tk != null && !tk.isEmpty()) {
                String owner = st.sessions.get(tk);
                if (owner != null && owner.equals(uid)) user = st.users.get(owner);
            }
            device = first(cookies.get("device_uid"), cookies.get("unique_device_id"), cookies.get("device_id"));
            if (device == null) {
                device = UUID.randomUUID().toString();
                setCookie("device_uid", device);
            }
        }

        String s(String k) {
            String v = p.get(k);
            return v == null || v.equals("null") ? null : v.trim();
        }

        String s(String k, String def) {
            String v = s(k);
            return v == null || v.isEmpty() ? def : v;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k, "" + def));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A required param. */
        String need(String k, String what) {
            String v = s(k);
            if (v == null || v.isEmpty()) throw fail(BAD_INPUT, "Please enter " + what);
            return v;
        }

        JSONObject json(String k) {
            String v = s(k);
            if (v == null || v.isEmpty()) return new JSONObject();
            try {
                Object o = JSON.parse(v);
                return o instanceof JSONObject ? (JSONObject) o : new JSONObject();
            } catch (Exception e) {
                throw fail(BAD_INPUT, "Malformed " + k);
            }
        }

        /** The logged-in user, or a refusal asking to log in. */
        Store.User login() {
            if (user == null) throw fail(NEED_LOGIN, "Please log in first");
            return user;
        }

        /** Who owns carts and history: the user, else this device. */
        String owner() {
            return user != null ? user.uid : "d:" + device;
        }

        void setCookie(String k, String v) {
            setCookies.add(k + "=" + v + "; Path=/");
        }
    }

    static Refused fail(int code, String message) {
        return new Refused(code, message, null);
    }

    static Refused fail(int code, String message, Object data) {
        return new Refused(code, message, data);
    }

    static String first(String... vs) {
        for (String v : vs) if (v != null && !v.isEmpty()) return v;
        return null;
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** A JSON object from key/value pairs, in order; null values are left out. */
    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(new LinkedHashMap<>());
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static JSONArray a(Object... items) {
        JSONArray a = new JSONArray();
        for (Object i : items) if (i != null) a.add(i);
        return a;
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Splits a multipart body into text params and files, by part name. */
    private static void partsInto(Req r, byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2, next = indexOf(body, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, Math.max(0, headEnd - start), StandardCharsets.UTF_8);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (headEnd > 0 && m.find()) {
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                if (head.contains("filename=")) r.files.put(m.group(1), content);
                else r.p.put(m.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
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
