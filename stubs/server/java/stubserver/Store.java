// Stands in for the app's backend: the in-memory state of the stub server (catalog, users,
// sessions, carts, orders, ...), seeded from resources/stubserver/seed.json, and the helpers the
// handlers share. All access runs under the Store's lock (StubServer.serve).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.StubServer.o;

final class Store {
    static final long DAY = 86_400_000L;

    static final class Category {
        String id, name, parent;
        List<Category> children = new ArrayList<>();
    }

    static final class Product {
        String id, name, brand, cat, seller, desc;
        int sold, age;
        JSONObject params;
        List<Sku> skus = new ArrayList<>();
    }

    static final class Sku {
        String id;
        Product product;
        LinkedHashMap<String, String> attrs = new LinkedHashMap<>();
        long price, market;
        int stock;

        String attrDesc() {
            return String.join(" ", attrs.values());
        }

        int limit() {
            return Math.min(5, stock);
        }
    }

    static final class User {
        String uid, phone, password, nick, avatar, email, gender = "", birthday, lastPay;
        int points;
        Map<String, String> ext = new HashMap<>();
    }

    static final class Line {
        String sku;
        int qty;
        boolean selected = true;
        long added;
    }

    static final class Address {
        String id, name, phone, pin, state, city, detail;
        boolean isDefault;

        String full() {
            return detail + ", " + city + ", " + state + " - " + pin;
        }

        /** A snapshot for an order, so later edits of the address book don't change it. */
        Address copy() {
            Address a = new Address();
            a.id = id;
            a.name = name;
            a.phone = phone;
            a.pin = pin;
            a.state = state;
            a.city = city;
            a.detail = detail;
            return a;
        }
    }

    static final class Coupon {
        String id, title, cat;
        long amount, min;
        int days;
        boolean newUser;
    }

    static final class Voucher {
        String cardNo, uid, usedBy;
        Coupon c;
        long start, expire;
    }

    static final class Confirm {
        String id, uid, addressId;
        LinkedHashMap<String, Integer> lines = new LinkedHashMap<>();
        boolean fromCart, usePoints;
        Map<String, String> cards = new HashMap<>();
        int ver = 1;
    }

    static final class OLine {
        String sku, product, name, attrs;
        long price;
        int qty;
    }

    static final class Order {
        String uniqueId, orderId, uid, seller, payId, payMethod, cardNo, cancelReason;
        List<OLine> lines = new ArrayList<>();
        long goods, delivery, couponCut, pointsCut, total, created, paidAt, shippedAt, doneAt, cancelledAt;
        int pointsUsed;
        boolean deleted;
        Address address;
        List<String[]> track = new ArrayList<>();

        String state() {
            return cancelledAt > 0 ? "cancelled" : doneAt > 0 ? "completed" : shippedAt > 0 ? "shipped"
                    : paidAt > 0 ? "preparing" : "unpaid";
        }

        void event(String title, String content) {
            track.add(0, new String[]{"" + System.currentTimeMillis(), title, content});
        }
    }

    static final class Pay {
        String id, uid, method, gatewayOrder, checksum;
        List<String> orders = new ArrayList<>();
        long amount;
        int attempts;
    }

    static final class Task {
        String id, uid;
        long amount, created, expires;
        List<String> opened = new ArrayList<>();
        boolean told; // the reward was shown to the user
    }

    final StubServer srv;
    final JSONObject seed;
    final Map<String, Category> cats = new LinkedHashMap<>();
    final List<Category> roots = new ArrayList<>();
    final Map<String, String> sellers = new LinkedHashMap<>();
    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<String, Sku> skus = new LinkedHashMap<>();
    final Map<String, Coupon> coupons = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, LinkedHashMap<String, Line>> carts = new HashMap<>();
    final Map<String, Long> cartTime = new HashMap<>();
    final Map<String, LinkedHashMap<String, Long>> favs = new HashMap<>();
    final Map<String, List<String[]>> history = new HashMap<>();
    final Map<String, LinkedHashMap<String, Address>> addresses = new HashMap<>();
    final Map<String, List<Long>> addressEdits = new HashMap<>();
    final Map<String, Voucher> vouchers = new LinkedHashMap<>();
    final Map<String, Confirm> confirms = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Pay> pays = new HashMap<>();
    final Map<String, List<Task>> tasks = new HashMap<>();
    final Map<String, String[]> pushTokens = new HashMap<>();
    final Map<String, byte[]> avatars = new HashMap<>();
    // SMS codes by phone+purpose: {code, issued millis, attempts}; send times by phone
    final Map<String, String[]> smsCodes = new HashMap<>();
    final Map<String, List<Long>> smsSends = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, Integer> loginFailures = new HashMap<>();
    String lastCaptcha;
    int seq = 1000;

    Store(StubServer srv) throws IOException {
        this.srv = srv;
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) throw new IOException("stubserver/seed.json is not on the class path");
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        }
        for (Object c : seed.getJSONArray("categories")) addCategory((JSONObject) c, null);
        for (Object s : seed.getJSONArray("sellers")) sellers.put(((JSONObject) s).getString("id"), ((JSONObject) s).getString("name"));
        for (Object o : seed.getJSONArray("products")) {
            JSONObject j = (JSONObject) o;
            Product p = new Product();
            p.id = j.getString("id");
            p.name = j.getString("name");
            p.brand = j.getString("brand");
            p.cat = j.getString("cat");
            p.seller = j.getString("seller");
            p.desc = j.getString("desc");
            p.sold = j.getIntValue("sold");
            p.age = j.getIntValue("age");
            p.params = j.getJSONObject("params");
            for (Object so : j.getJSONArray("skus")) {
                JSONObject sj = (JSONObject) so;
                Sku s = new Sku();
                s.id = sj.getString("sku");
                s.product = p;
                for (Map.Entry<String, Object> e : sj.getJSONObject("attrs").entrySet()) s.attrs.put(e.getKey(), "" + e.getValue());
                s.price = paise(sj.getDoubleValue("price"));
                s.market = paise(sj.getDoubleValue("market"));
                s.stock = sj.getIntValue("stock");
                p.skus.add(s);
                skus.put(s.id, s);
            }
            products.put(p.id, p);
        }
        for (Object o : seed.getJSONArray("coupons")) {
            JSONObject j = (JSONObject) o;
            Coupon c = new Coupon();
            c.id = j.getString("id");
            c.title = j.getString("title");
            c.amount = paise(j.getDoubleValue("amount"));
            c.min = paise(j.getDoubleValue("min"));
            c.days = j.getIntValue("days");
            c.newUser = j.getBooleanValue("new_user");
            c.cat = j.getString("cat");
            coupons.put(c.id, c);
        }
        for (Object o : seed.getJSONArray("users")) {
            JSONObject j = (JSONObject) o;
            User u = newUser(j.getString("phone"), j.getString("password"), j.getString("uid"), false);
            u.nick = j.getString("nick");
            u.points = j.getIntValue("points");
            for (Object v : j.getJSONArray("vouchers")) grant(u, coupons.get(v));
            for (Object ao : j.getJSONArray("addresses")) {
                JSONObject aj = (JSONObject) ao;
                Address ad = new Address();
                ad.id = next("a");
                ad.name = aj.getString("name");
                ad.phone = aj.getString("phone");
                ad.pin = aj.getString("pin");
                ad.detail = aj.getString("detail");
                String[] sc = pin(ad.pin);
                ad.state = sc[0];
                ad.city = sc[1];
                ad.isDefault = aj.getIntValue("default") == 1;
                addressesOf(u.uid).put(ad.id, ad);
            }
        }
    }

    private void addCategory(JSONObject j, Category parent) {
        Category c = new Category();
        c.id = j.getString("id");
        c.name = j.getString("name");
        if (parent == null) roots.add(c);
        else {
            c.parent = parent.id;
            parent.children.add(c);
        }
        cats.put(c.id, c);
        JSONArray children = j.getJSONArray("children");
        if (children != null) for (Object o : children) addCategory((JSONObject) o, c);
    }

    // ---- users, sessions, vouchers ----

    User newUser(String phone, String password, String uid, boolean welcome) {
        User u = new User();
        u.uid = uid != null ? uid : next("2");
        u.phone = phone;
        u.password = password;
        u.nick = "User" + phone.substring(phone.length() - 4);
        users.put(u.uid, u);
        if (welcome) for (Coupon c : coupons.values()) if (c.newUser) grant(u, c);
        return u;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    void grant(User u, Coupon c) {
        Voucher v = new Voucher();
        v.cardNo = c.id + "-" + next("");
        v.uid = u.uid;
        v.c = c;
        v.start = System.currentTimeMillis();
        v.expire = v.start + c.days * DAY;
        vouchers.put(v.cardNo, v);
    }

    List<Voucher> vouchersOf(User u) {
        List<Voucher> list = new ArrayList<>();
        for (Voucher v : vouchers.values()) if (v.uid.equals(u.uid)) list.add(v);
        return list;
    }

    /** "unuse", "used" or "expired". */
    static String voucherState(Voucher v) {
        return v.usedBy != null ? "used" : v.expire < System.currentTimeMillis() ? "expired" : "unuse";
    }

    /** Why a voucher can't be used on these goods, or null when it can. */
    String voucherProblem(Voucher v, Map<String, Integer> lines) {
        if (!"unuse".equals(voucherState(v))) return "This voucher is " + (v.usedBy != null ? "used" : "expired");
        long eligible = 0;
        for (Map.Entry<String, Integer> e : lines.entrySet()) {
            Sku s = skus.get(e.getKey());
            if (v.c.cat == null || v.c.cat.equals(root(s.product.cat))) eligible += s.price * e.getValue();
        }
        if (eligible < v.c.min) return "Spend " + rs(v.c.min) + (v.c.cat != null ? " on " + cats.get(v.c.cat).name : "") + " to use this voucher";
        return null;
    }

    String root(String cat) {
        Category c = cats.get(cat);
        return c.parent == null ? c.id : root(c.parent);
    }

    // ---- carts, addresses, orders ----

    LinkedHashMap<String, Line> cart(String owner) {
        return carts.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    void touchCart(String owner) {
        cartTime.put(owner, System.currentTimeMillis());
    }

    int cartQuantity(String owner) {
        int n = 0;
        for (Line l : cart(owner).values()) n += l.qty;
        return n;
    }

    LinkedHashMap<String, Address> addressesOf(String uid) {
        return addresses.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    Address defaultAddress(String uid) {
        Address first = null;
        for (Address a : addressesOf(uid).values()) {
            if (a.isDefault) return a;
            if (first == null) first = a;
        }
        return first;
    }

    /** [state, city] for a PIN code, or null when the store doesn't deliver there. */
    String[] pin(String pin) {
        if (pin == null || !pin.matches("[1-9][0-9]{5}")) return null;
        JSONArray sc = seed.getJSONObject("pins").getJSONArray(pin.substring(0, 2));
        return sc == null ? null : new String[]{sc.getString(0), sc.getString(1)};
    }

    Order order(String id) {
        if (id == null) return null;
        Order o = orders.get(id);
        if (o == null) for (Order x : orders.values()) if (x.orderId.equals(id)) o = x;
        if (o != null) expire(o);
        return o;
    }

    List<Order> ordersOf(User u) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.uid.equals(u.uid) && !o.deleted) {
                expire(o);
                list.add(0, o);
            }
        }
        return list;
    }

    /** Closes an unpaid order whose time to pay has run out. */
    void expire(Order o) {
        long limit = seed.getJSONObject("shipping").getIntValue("pay_minutes") * 60_000L;
        if ("unpaid".equals(o.state()) && System.currentTimeMillis() > o.created + limit) cancel(o, "Payment time ran out");
    }

    /** Cancels an order: stock, points and the voucher go back. */
    void cancel(Order o, String reason) {
        boolean paid = o.paidAt > 0 && !"cod".equals(o.payMethod);
        o.cancelledAt = System.currentTimeMillis();
        o.cancelReason = reason;
        for (OLine l : o.lines) skus.get(l.sku).stock += l.qty;
        User u = users.get(o.uid);
        u.points += o.pointsUsed;
        if (o.cardNo != null) vouchers.get(o.cardNo).usedBy = null;
        o.event("Order cancelled", reason + (paid ? ". A refund of " + rs(o.total) + " has been started." : ""));
    }

    // ---- formatting and catalog views ----

    String next(String prefix) {
        return prefix + (++seq);
    }

    String img(String name) {
        return srv.baseUrl() + "img/" + name + ".png";
    }

    static long paise(double rupees) {
        return Math.round(rupees * 100);
    }

    /** A plain amount: "1299.00". */
    static String m(long paise) {
        return String.format(Locale.US, "%.2f", paise / 100.0);
    }

    /** An amount to show: "₹1,299.00". */
    static String rs(long paise) {
        return (paise < 0 ? "-" : "") + "\u20b9" + String.format(Locale.US, "%,.2f", Math.abs(paise) / 100.0);
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    static String link(Product p) {
        return "ambermall://page/alldetail?item_id=" + p.id;
    }

    /** The SKU a product shows in lists: the cheapest in stock, else the cheapest. */
    static Sku shown(Product p) {
        Sku best = null;
        for (Sku s : p.skus) {
            if (best == null || (s.stock > 0 && best.stock == 0) || ((s.stock > 0) == (best.stock > 0) && s.price < best.price)) best = s;
        }
        return best;
    }

    static int stock(Product p) {
        int n = 0;
        for (Sku s : p.skus) n += s.stock;
        return n;
    }

    static String off(long price, long market) {
        return market > price ? (100 * (market - price) / market) + "% off" : null;
    }

    /** A product as list rows show it (search, favourites, history). */
    JSONObject row(Product p) {
        Sku s = shown(p);
        return o("item_id", p.id, "title", p.name, "img", img(p.id), "sell_price", m(s.price), "market_price", m(s.market),
                "off_desc", off(s.price, s.market), "link", link(p), "status", stock(p) == 0 ? "sold_out" : "onsale",
                "cover_img_msg", stock(p) == 0 ? "Sold out" : null);
    }

    /** The add-to-cart icon's route params for a product. */
    static JSONObject actIcon(Product p) {
        return o("type", "add_cart", "params", o("item_id", p.id));
    }
}
