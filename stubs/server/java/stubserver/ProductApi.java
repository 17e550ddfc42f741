// Stands in for the app's backend: product detail, SKU list, reviews, browse-history recording and
// favourites (add/delete), all computed from the catalog and the caller's session.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.DENIED;
import static stubserver.StubServer.NOT_FOUND;
import static stubserver.StubServer.a;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.o;

final class ProductApi {
    private ProductApi() {
    }

    static void register(StubServer s) {
        s.route("/api/product/detail", ProductApi::detail);
        s.route("/api/product/sku_list", ProductApi::skuList);
        s.route("/api/v1/getThreadAndReportAndComment.html", ProductApi::comments);
        s.route("/api/user/history/add", ProductApi::historyAdd);
        s.route("/api/user/fav/add", ProductApi::favAdd);
        s.route("/api/user/fav/delete", ProductApi::favDelete);
    }

    static Store.Product product(StubServer.Req r) {
        Store.Product p = r.st.products.get(StubServer.first(r.s("item_id"), r.s("itemid"), r.s("product_id")));
        if (p == null) throw fail(NOT_FOUND, "This product is no longer available");
        return p;
    }

    private static JSONArray actions(Store.Product p) {
        JSONObject params = o("item_id", p.id);
        if (Store.stock(p) == 0) {
            return a(o("action", "redirect", "title", "Sold out", "sub_title", "See similar products", "color", "#9E9E9E",
                    "link", "ambermall://page/search?category_id=" + p.cat, "params", params));
        }
        return a(o("action", "add_cart", "title", "Add to cart", "color", "#FF9F00", "params", params),
                o("action", "direct_pay", "title", "Buy now", "color", "#FB641B", "params", params));
    }

    static Object detail(StubServer.Req r) {
        Store st = r.st;
        Store.Product p = product(r);
        Store.Sku s = Store.shown(p);
        JSONObject ship = st.seed.getJSONObject("shipping");
        JSONArray params = new JSONArray();
        for (String k : p.params.keySet()) params.add(o("name", k, "value", p.params.getString(k)));
        params.add(o("name", "Brand", "value", p.brand));
        JSONArray offers = new JSONArray();
        for (Store.Coupon c : st.coupons.values()) {
            if (c.cat == null || c.cat.equals(st.root(p.cat))) {
                offers.add(Store.rs(c.amount) + " off on orders over " + Store.rs(c.min) + (c.newUser ? " (new users)" : ""));
            }
        }
        boolean fav = r.user != null && st.favs.getOrDefault(r.user.uid, new LinkedHashMap<>()).containsKey(p.id);
        int stock = Store.stock(p);
        return o("product_id", p.id, "type", "normal", "product_name", p.name, "product_name_tag", stock == 0 ? "Sold out" : null,
                "price", o("sell_price", Store.m(s.price), "market_price", Store.m(s.market), "off_desc", Store.off(s.price, s.market)),
                "delivery", o("title", "Delivery", "content", o("arrive_desc", "Arrives in 3-5 days",
                        "rule_desc", "Free delivery on orders over " + Store.rs(Store.paise(ship.getDoubleValue("free_over"))))),
                "after_sale", o("title", "Returns", "desc", "7-day returns"),
                "rebate_discount", o("title", "Points", "rebate_discount_desc", "Earn " + s.price / 10000 + " points with this purchase"),
                "fav_enable", 1, "is_fav", fav ? 1 : 0,
                "sale_notice", stock > 0 && stock <= 3 ? "Only " + stock + " left" : null,
                "h5_detail", st.srv.baseUrl() + "web/product/" + p.id,
                "show_reviews", reviews(st, p.id).isEmpty() ? "0" : "1",
                "sold_desc", p.sold + " sold",
                "product_parameters", o("title", "Specifications", "parameters", params),
                "action_map", actions(p), "tax_desc", "Inclusive of all taxes",
                "sale_info", offers.isEmpty() ? null : o("title", "Offers", "sale_list", a(o("flag", "Voucher", "sale_detail", offers))),
                "product_imgs", a(o("url", st.img(p.id)), o("url", st.img(p.id + "_2"))),
                "product_notice", a("100% genuine", "7-day returns", "Cash on delivery available"));
    }

    static Object skuList(StubServer.Req r) {
        Store st = r.st;
        Store.Product p = product(r);
        JSONArray list = new JSONArray();
        Map<String, Set<String>> values = new LinkedHashMap<>();
        for (Store.Sku s : p.skus) {
            for (Map.Entry<String, String> e : s.attrs.entrySet()) values.computeIfAbsent(e.getKey(), k -> new LinkedHashSet<>()).add(e.getValue());
            list.add(o("sku", s.id, "name", s.attrs.isEmpty() ? p.name : s.attrDesc(), "item_id", p.id,
                    "action_map", a(o("action", "add_cart", "title", "Add to cart", "color", "#FF9F00", "params", o()),
                            o("action", "direct_pay", "title", "Buy now", "color", "#FB641B", "params", o())),
                    "price", o("sell_price", Store.m(s.price), "market_price", Store.m(s.market)), "stock", "" + s.stock,
                    "img", st.img(s.id), "filters", new JSONObject(new LinkedHashMap<>(s.attrs)),
                    "product_tag", s.stock == 0 ? "Sold out" : s.stock <= 3 ? "Only " + s.stock + " left" : null));
        }
        JSONArray filters = new JSONArray();
        for (Map.Entry<String, Set<String>> e : values.entrySet()) {
            filters.add(o("type", "filter", "key", e.getKey(), "name", e.getKey(), "values", new JSONArray(new ArrayList<>(e.getValue()))));
        }
        Store.Sku shown = Store.shown(p);
        filters.add(o("type", "qty", "key", "qty", "name", "Quantity", "min", "1", "max", "" + Math.max(1, shown.limit())));
        String def = r.s("skuid");
        if (def == null && p.skus.size() == 1) def = shown.id;
        return o("list", list, "default_sku", def, "type", "normal", "filters", filters, "item_id", p.id,
                "price", o("sell_price", Store.m(shown.price), "market_price", Store.m(shown.market)),
                "product_img", st.img(p.id), "action_map", actions(p));
    }

    static List<JSONObject> reviews(Store st, String productId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : st.seed.getJSONArray("reviews")) {
            if (productId.equals(((JSONObject) o).getString("product"))) out.add((JSONObject) o);
        }
        return out;
    }

    static Object comments(StubServer.Req r) {
        Store st = r.st;
        Store.Product p = product(r);
        List<JSONObject> all = reviews(st, p.id);
        if ("image".equals(r.s("order"))) all.sort((x, y) -> y.getIntValue("imgs") - x.getIntValue("imgs"));
        int size = Math.max(1, r.i("page_size", 10)), page = Math.max(1, r.i("page", 1)), high = 0, score = 0;
        JSONArray rows = new JSONArray();
        for (int i = 0; i < all.size(); i++) {
            JSONObject v = all.get(i);
            high += v.getIntValue("score") >= 4 ? 1 : 0;
            score += v.getIntValue("score");
            if (i < (page - 1) * size || i >= page * size) continue;
            JSONArray imgs = new JSONArray();
            for (int k = 0; k < v.getIntValue("imgs"); k++) {
                imgs.add(o("small_img", st.img("review_" + p.id + "_" + i), "large_img", st.img("review_" + p.id + "_" + i)));
            }
            rows.add(o("comment_id", p.id + "-" + (i + 1), "uname", v.getString("user"), "face", st.img("face_" + v.getString("user")),
                    "product_id", p.id, "product_name", p.name, "comments", v.getString("text"), "attribute", v.getString("attr"),
                    "dateline", Store.day(System.currentTimeMillis() - v.getIntValue("days") * Store.DAY), "like", "0",
                    "type", "normal", "img_paths", imgs));
        }
        int n = all.size();
        return o("page_number", "" + page, "row_count", "" + n, "page_count", "" + ((n + size - 1) / size), "rows_per_page", "" + size,
                "rate_high", (n == 0 ? 0 : 100 * high / n) + "%",
                "rate_of_five", n == 0 ? "0" : String.format(Locale.ROOT, "%.2f", score / (double) n),
                "is_show_checkall", n > size, "filterList", rows);
    }

    /** Records a product view for the user (or this device); one entry per product and day. */
    static Object historyAdd(StubServer.Req r) {
        Store.Product p = product(r);
        List<String[]> h = r.st.history.computeIfAbsent(r.owner(), k -> new ArrayList<>());
        long now = System.currentTimeMillis();
        h.removeIf(e -> e[1].equals(p.id) && Store.day(Long.parseLong(e[2])).equals(Store.day(now)));
        h.add(0, new String[]{r.st.next("h"), p.id, "" + now});
        if (h.size() > 100) h.remove(100);
        return o("status", 1);
    }

    static Object favAdd(StubServer.Req r) {
        Store.User u = r.login();
        Store.Product p = product(r);
        LinkedHashMap<String, Long> f = r.st.favs.computeIfAbsent(u.uid, k -> new LinkedHashMap<>());
        if (!f.containsKey(p.id) && f.size() >= 100) throw fail(DENIED, "Your favourites list is full");
        f.putIfAbsent(p.id, System.currentTimeMillis());
        return o("status", 1);
    }

    static Object favDelete(StubServer.Req r) {
        Store.User u = r.login();
        String id = StubServer.first(r.s("item_id"), r.s("itemid"));
        LinkedHashMap<String, Long> f = r.st.favs.computeIfAbsent(u.uid, k -> new LinkedHashMap<>());
        if (id == null || f.remove(id) == null) throw fail(NOT_FOUND, "This product is not in your favourites");
        return o("status", 1);
    }
}
