// Stands in for the app's backend: carts (per user, or per device before login) with selection,
// quantity limits and totals; the order confirmation built from the selected cart items (or one
// SKU for "buy now") and an address, with points and vouchers; and order creation (unpaid).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.BAD_INPUT;
import static stubserver.StubServer.DENIED;
import static stubserver.StubServer.NOT_FOUND;
import static stubserver.StubServer.a;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.o;

final class CartApi {
    private CartApi() {
    }

    static final int MAX_LINES = 50;

    static void register(StubServer s) {
        s.route("/cartapi/api/cart/add", CartApi::add);
        s.route("/cartapi/api/cart/show", r -> show(r, true));
        s.route("/cartapi/api/cart/select", r -> show(r, true));
        s.route("/cartapi/api/cart/modify_qty", CartApi::modify);
        s.route("/cartapi/api/cart/del", CartApi::delete);
        s.route("/cartapi/api/cart/get_qty", r -> o("quantity", r.st.cartQuantity(r.owner())));
        s.route("/cartapi/api/confirm/init", CartApi::init);
        s.route("/cartapi/api/confirm/single_init", CartApi::singleInit);
        s.route("/cartapi/api/confirm/show", CartApi::confirmShow);
        s.route("/cartapi/api/confirm/update_quantity", CartApi::updateQuantity);
        s.route("/cartapi/api/confirm/use_points", r -> points(r, true));
        s.route("/cartapi/api/confirm/cancel_points", r -> points(r, false));
        s.route("/cartapi/api/confirm/promo_card_list", CartApi::cardList);
        s.route("/cartapi/api/confirm/use_promo_card", CartApi::useCard);
        s.route("/cartapi/api/confirm/cancel_promo_card", CartApi::cancelCard);
        s.route("/cartapi/api/confirm/create_order", CartApi::createOrder);
    }

    // ---- cart ----

    static int limit(Store.Sku s) {
        return Math.max(1, s.limit());
    }

    static boolean available(Store.Sku s, int qty) {
        return s.stock > 0 && qty <= s.stock;
    }

    /** "sku,item_id,..,count" (count last) into a SKU and a count. */
    static Object[] item(StubServer.Req r, String items, int countIndex) {
        String[] f = items.split(",");
        Store.Sku s = r.st.skus.get(f[0].trim());
        if (s == null || (f.length > 1 && !f[1].trim().isEmpty() && !f[1].trim().equals(s.product.id))) {
            throw fail(NOT_FOUND, "This item is no longer available");
        }
        int count;
        try {
            count = f.length > countIndex ? Integer.parseInt(f[countIndex].trim()) : 1;
        } catch (NumberFormatException e) {
            count = 1;
        }
        if (count < 1) throw fail(BAD_INPUT, "Quantity must be at least 1");
        return new Object[]{s, count};
    }

    static Object add(StubServer.Req r) {
        Store st = r.st;
        String items = r.s("items");
        if (items == null || items.isEmpty()) {
            Store.Product p = ProductApi.product(r);
            if (p.skus.size() != 1) throw fail(BAD_INPUT, "Please select the options you want");
            items = p.skus.get(0).id + "," + p.id + ",normal,1";
        }
        Object[] it = item(r, items, 3);
        Store.Sku s = (Store.Sku) it[0];
        LinkedHashMap<String, Store.Line> cart = st.cart(r.owner());
        if (s.stock == 0) throw fail(DENIED, s.product.name + " is out of stock");
        Store.Line line = cart.get(s.id);
        int qty = (line == null ? 0 : line.qty) + (int) it[1];
        if (qty > limit(s)) throw fail(DENIED, "You can buy at most " + limit(s) + " of " + s.product.name);
        if (line == null && cart.size() >= MAX_LINES) throw fail(DENIED, "Your cart is full");
        if (line == null) {
            line = new Store.Line();
            line.sku = s.id;
            line.added = System.currentTimeMillis();
            cart.put(s.id, line);
        }
        line.qty = qty;
        line.selected = true;
        st.touchCart(r.owner());
        return o("add_item_keys", a(s.id), "summary", o("quantity", st.cartQuantity(r.owner()),
                "total_amount", Store.m(selectedTotal(st, cart))));
    }

    static long selectedTotal(Store st, Map<String, Store.Line> cart) {
        long t = 0;
        for (Store.Line l : cart.values()) {
            Store.Sku s = st.skus.get(l.sku);
            if (l.selected && available(s, l.qty)) t += s.price * l.qty;
        }
        return t;
    }

    /** Applies un_select ({group_key:[unselected item keys]}) to the groups it names. */
    static void applySelection(StubServer.Req r, Map<String, Store.Line> cart) {
        JSONObject un = r.json("un_select");
        if (un.isEmpty()) return;
        for (Store.Line l : cart.values()) {
            String group = group(r.st, l);
            if (!un.containsKey(group)) continue;
            JSONArray keys = un.getJSONArray(group);
            l.selected = keys == null || !keys.contains(l.sku);
        }
    }

    static String group(Store st, Store.Line l) {
        Store.Sku s = st.skus.get(l.sku);
        return available(s, l.qty) ? s.product.seller : "sale_out";
    }

    /** The whole cart as the cart tab shows it; select (un_select) is applied first. */
    static Object show(StubServer.Req r, boolean select) {
        Store st = r.st;
        LinkedHashMap<String, Store.Line> cart = st.cart(r.owner());
        if (select) applySelection(r, cart);
        JSONObject ship = st.seed.getJSONObject("shipping");
        long freeOver = Store.paise(ship.getDoubleValue("free_over"));
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        Map<String, Long> groupTotal = new LinkedHashMap<>();
        int selectedQty = 0;
        for (String seller : st.sellers.keySet()) groups.put(seller, new JSONArray());
        groups.put("sale_out", new JSONArray());
        for (Store.Line l : cart.values()) {
            Store.Sku s = st.skus.get(l.sku);
            boolean ok = available(s, l.qty);
            if (ok && l.selected) {
                selectedQty += l.qty;
                groupTotal.merge(s.product.seller, s.price * l.qty, Long::sum);
            }
            JSONObject item = o("item_key", s.id, "sku", s.id, "product_id", s.product.id, "item_short_name", s.product.name,
                    "attr_desc", s.attrDesc(), "item_url", Store.link(s.product), "image", st.img(s.id),
                    "goods_price", Store.m(s.market), "item_price", Store.m(s.price), "item_buy_price", Store.m(s.price),
                    "price_desc", Store.rs(s.price), "original_price", Store.m(s.market), "quantity", l.qty, "allow_modify_qty", ok ? 1 : 0, "type", "normal",
                    "view", "normal", "check_type", ok ? 1 : 0, "switch_selected", ok && l.selected ? "1" : "0",
                    "sale_status", ok ? "" : s.stock == 0 ? "Sold out" : "Only " + s.stock + " left",
                    "item_limit", limit(s), "item_limit_desc", "You can buy at most " + limit(s),
                    "is_show_add_fav_button", r.user != null ? 1 : 0);
            groups.get(group(st, l)).add(o("type", 0, "items", a(item)));
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONArray> g : groups.entrySet()) {
            if (g.getValue().isEmpty()) continue;
            boolean out = g.getKey().equals("sale_out");
            long total = groupTotal.getOrDefault(g.getKey(), 0L);
            list.add(o("group_key", g.getKey(), "type", out ? "sale_out" : "normal",
                    "title", out ? "Unavailable items" : st.sellers.get(g.getKey()), "suits", g.getValue(),
                    "delivery_info", out ? null : o("fee_status", total == 0 ? "none" : total >= freeOver ? "free" : "pay",
                            "desc", total >= freeOver ? "Free delivery" : "Add " + Store.rs(freeOver - total) + " more for free delivery",
                            "url", "ambermall://page/search?title=Add%20more")));
        }
        long total = selectedTotal(st, cart);
        long now = System.currentTimeMillis();
        return o("notice", cart.isEmpty() ? null : "Free delivery on orders over " + Store.rs(freeOver), "server_current_time", now,
                "recommend", o("enable", 0),
                "cart", o("status", 1, "cart_update_time", "" + st.cartTime.getOrDefault(r.owner(), 0L), "item_limit", 5,
                        "confirm_limit", MAX_LINES, "cal_type", "all", "check_version", "check",
                        "sum", o("total_amount", Store.m(total), "total_amount_desc", Store.rs(total), "quantity", selectedQty),
                        "groups", list));
    }

    /** Tells the client to reload when the cart changed elsewhere since its last answer (stime). */
    private static boolean stale(StubServer.Req r) {
        String stime = r.s("stime");
        try {
            if (stime != null && Long.parseLong(stime) < r.st.cartTime.getOrDefault(r.owner(), 0L)) {
                r.subCode = 302;
                return true;
            }
        } catch (NumberFormatException ignored) {
        }
        return false;
    }

    static Object modify(StubServer.Req r) {
        LinkedHashMap<String, Store.Line> cart = r.st.cart(r.owner());
        if (stale(r)) return show(r, false);
        JSONObject items = r.json("items");
        for (String group : items.keySet()) {
            JSONObject q = items.getJSONObject(group);
            for (String key : q.keySet()) {
                Store.Line l = cart.get(key);
                if (l == null) throw fail(NOT_FOUND, "This item is no longer in your cart");
                Store.Sku s = r.st.skus.get(key);
                int qty = q.getIntValue(key);
                if (qty < 1) throw fail(BAD_INPUT, "Quantity must be at least 1");
                if (qty > limit(s)) throw fail(DENIED, "You can buy at most " + limit(s) + " of " + s.product.name);
                l.qty = qty;
            }
        }
        r.st.touchCart(r.owner());
        return show(r, true);
    }

    static Object delete(StubServer.Req r) {
        LinkedHashMap<String, Store.Line> cart = r.st.cart(r.owner());
        if (stale(r)) return show(r, false);
        boolean fav = "1".equals(r.s("add_fav_flag"));
        if (fav) r.login();
        JSONObject items = r.json("items");
        for (String group : items.keySet()) {
            for (Object key : items.getJSONArray(group)) {
                Store.Line l = cart.remove(key.toString());
                if (l != null && fav) {
                    r.st.favs.computeIfAbsent(r.user.uid, k -> new LinkedHashMap<>()).putIfAbsent(r.st.skus.get(l.sku).product.id, System.currentTimeMillis());
                }
            }
        }
        r.st.touchCart(r.owner());
        return show(r, true);
    }

    // ---- confirmation ----

    static Object init(StubServer.Req r) {
        Store.User u = r.login();
        LinkedHashMap<String, Store.Line> cart = r.st.cart(u.uid);
        Store.Confirm c = new Store.Confirm();
        c.fromCart = true;
        for (String key : r.s("item_keys", "").split(",")) {
            if (key.trim().isEmpty()) continue;
            Store.Line l = cart.get(key.trim());
            if (l == null) return o("status", "refresh", "notice", "Your cart has changed, please check it again");
            Store.Sku s = r.st.skus.get(l.sku);
            if (!available(s, l.qty)) return o("status", "refresh", "notice", s.product.name + (s.stock == 0 ? " is out of stock" : " has only " + s.stock + " left"));
            c.lines.put(l.sku, l.qty);
        }
        if (c.lines.isEmpty()) return o("status", "toast", "notice", "Please select the items to check out");
        return start(r, u, c);
    }

    static Object singleInit(StubServer.Req r) {
        Store.User u = r.login();
        Object[] it = item(r, r.need("items", "the item"), 2);
        Store.Sku s = (Store.Sku) it[0];
        int count = (int) it[1];
        if (s.stock == 0) throw fail(DENIED, s.product.name + " is out of stock");
        if (count > limit(s)) throw fail(DENIED, "You can buy at most " + limit(s) + " of " + s.product.name);
        Store.Confirm c = new Store.Confirm();
        c.lines.put(s.id, count);
        return start(r, u, c);
    }

    private static Object start(StubServer.Req r, Store.User u, Store.Confirm c) {
        c.id = r.st.next("C");
        c.uid = u.uid;
        r.st.confirms.put(c.id, c);
        return o("status", "", "confirm_id", c.id, "url", "ambermall://page/cart/confirm/show?confirm_id=" + c.id);
    }

    /** The user's confirmation, or null (expired, or someone else's). */
    static Store.Confirm confirm(StubServer.Req r) {
        Store.User u = r.login();
        Store.Confirm c = r.st.confirms.get(r.s("confirm_id"));
        return c != null && c.uid.equals(u.uid) ? c : null;
    }

    static Store.Confirm needConfirm(StubServer.Req r) {
        Store.Confirm c = confirm(r);
        if (c == null) throw fail(NOT_FOUND, "This checkout has expired, please start again");
        return c;
    }

    /** One order of a confirmation (one seller): its lines and amounts. */
    static final class Sub {
        String seller, cardNo;
        LinkedHashMap<String, Integer> lines = new LinkedHashMap<>();
        long goods, delivery, coupon, points, total;
        int qty;
    }

    /** Splits the confirmation by seller and prices it: delivery, vouchers, then points. */
    static List<Sub> quote(Store st, Store.Confirm c) {
        JSONObject ship = st.seed.getJSONObject("shipping");
        Map<String, Sub> subs = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> e : c.lines.entrySet()) {
            Store.Sku s = st.skus.get(e.getKey());
            Sub sub = subs.computeIfAbsent(s.product.seller, k -> new Sub());
            sub.seller = s.product.seller;
            sub.lines.put(s.id, e.getValue());
            sub.goods += s.price * e.getValue();
            sub.qty += e.getValue();
        }
        Store.User u = st.users.get(c.uid);
        long pointsLeft = c.usePoints ? u.points * 100L / ship.getIntValue("points_rate") : 0;
        for (Sub sub : subs.values()) {
            sub.delivery = sub.goods >= Store.paise(ship.getDoubleValue("free_over")) ? 0 : Store.paise(ship.getDoubleValue("fee"));
            String card = c.cards.get(sub.seller);
            Store.Voucher v = card == null ? null : st.vouchers.get(card);
            if (v != null && st.voucherProblem(v, sub.lines) == null) {
                sub.cardNo = card;
                sub.coupon = Math.min(v.c.amount, sub.goods);
            }
            sub.points = Math.min(pointsLeft, (sub.goods - sub.coupon) / 10 / 100 * 100);
            pointsLeft -= sub.points;
            sub.total = sub.goods + sub.delivery - sub.coupon - sub.points;
        }
        return new ArrayList<>(subs.values());
    }

    static int pointsFor(Store st, long paise) {
        return (int) (paise / 100 * st.seed.getJSONObject("shipping").getIntValue("points_rate"));
    }

    static Object confirmShow(StubServer.Req r) {
        Store st = r.st;
        Store.Confirm c = confirm(r);
        if (c == null) return o("status", "return", "notice", "This checkout has expired, please start again");
        String addr = r.s("address_id");
        if (addr != null && st.addressesOf(c.uid).containsKey(addr)) c.addressId = addr;
        if (c.addressId == null || !st.addressesOf(c.uid).containsKey(c.addressId)) {
            Store.Address d = st.defaultAddress(c.uid);
            c.addressId = d == null ? null : d.id;
        }
        Store.Address ad = c.addressId == null ? null : st.addressesOf(c.uid).get(c.addressId);
        Store.User u = st.users.get(c.uid);
        List<Sub> subs = quote(st, c);
        long freeOver = Store.paise(st.seed.getJSONObject("shipping").getDoubleValue("free_over"));
        JSONArray orders = new JSONArray();
        long total = 0, saved = 0, pointsCut = 0;
        int qty = 0;
        String problem = null;
        for (Sub sub : subs) {
            JSONArray items = new JSONArray();
            for (Map.Entry<String, Integer> e : sub.lines.entrySet()) {
                Store.Sku s = st.skus.get(e.getKey());
                if (problem == null && !available(s, e.getValue())) problem = s.product.name + (s.stock == 0 ? " is out of stock" : " has only " + s.stock + " left");
                items.add(o("product_id", s.product.id, "item_key", s.id, "order_key", sub.seller, "item_type", "normal",
                        "image", st.img(s.id), "allow_modify_qty", 1, "attr_desc", s.attrDesc(), "item_short_name", s.product.name,
                        "quantity", e.getValue(), "item_price", Store.m(s.price), "item_price_desc", Store.rs(s.price),
                        "item_limit", limit(s), "item_limit_desc", "At most " + limit(s)));
            }
            int usable = 0;
            for (Store.Voucher v : st.vouchersOf(u)) if (st.voucherProblem(v, sub.lines) == null) usable++;
            orders.add(o("order_key", sub.seller, "seller_desc", st.sellers.get(sub.seller), "order_type", "normal", "items", items,
                    "order_price_sum", a(o("title", "Items (" + sub.qty + ")", "desc", "", "price", Store.rs(sub.goods)),
                            o("title", "Delivery", "desc", sub.delivery == 0 ? "" : "Free over " + Store.rs(freeOver),
                                    "price", sub.delivery == 0 ? "Free" : Store.rs(sub.delivery)),
                            sub.coupon > 0 ? o("title", "Voucher", "desc", sub.cardNo, "price", Store.rs(-sub.coupon)) : null,
                            sub.points > 0 ? o("title", "Points", "desc", pointsFor(st, sub.points) + " points", "price", Store.rs(-sub.points)) : null),
                    "order_sum", o("order_amount_title", "Order total", "order_amount", Store.m(sub.total), "order_amount_desc", Store.rs(sub.total)),
                    "promo_card", o("label", "Voucher", "allow_use", usable > 0 || sub.cardNo != null ? 1 : 0, "has_used", sub.cardNo != null ? 1 : 0,
                            "allow_change", 1, "usable_num", usable, "usable_num_desc", usable + " available",
                            "discount_desc", sub.coupon > 0 ? Store.rs(-sub.coupon) : "", "disable_desc", usable == 0 ? "No vouchers for this order" : null),
                    "red_envelope", o("label", "Red envelope", "allow_use", 0, "has_used", 0, "allow_change", 0, "usable_num", 0,
                            "disable_desc", "No red envelopes available")));
            total += sub.total;
            saved += sub.coupon + sub.points;
            pointsCut += sub.points;
            qty += sub.qty;
        }
        int rate = st.seed.getJSONObject("shipping").getIntValue("points_rate");
        return o("status", "", "notice", problem, "str_params", "v" + c.ver, "head_info", o("title", "Confirm order"),
                "address", o("is_disable_edit", 0, "address_info", ad == null ? null : o("address_id", ad.id, "receiver_name", ad.name,
                        "hp", ad.phone, "structured_address", ad.full(), "is_default", ad.isDefault ? 1 : 0)),
                "orders", orders,
                "points_info", o("show_selector", u.points > 0 ? 1 : 0, "default_select", c.usePoints ? 1 : 0,
                        "points_desc", "You have " + u.points + " points",
                        "use_desc", c.usePoints ? "Using " + pointsFor(st, pointsCut) + " points, saving " + Store.rs(pointsCut) : "Use points to save",
                        "message", a(o("title", "How points work", "content", a(rate + " points = " + Store.rs(100), "Points pay for up to 10% of an order")))),
                "summary", o("total_amount", Store.m(total), "total_amount_desc", Store.rs(total), "quantity", qty,
                        "total_discount", (int) (saved / 100), "total_discount_desc", saved > 0 ? "Saved " + Store.rs(saved) : ""),
                "submit_info", o("title", "Place order", "sub_title", Store.rs(total)));
    }

    static Object updateQuantity(StubServer.Req r) {
        Store.Confirm c = needConfirm(r);
        String key = r.need("item_key", "the item");
        Store.Sku s = r.st.skus.get(key);
        if (s == null || !c.lines.containsKey(key)) throw fail(NOT_FOUND, "This item is not in your order");
        int qty = r.i("item_quantity", 0);
        if (qty < 1) throw fail(BAD_INPUT, "Quantity must be at least 1");
        if (qty > limit(s)) throw fail(DENIED, "You can buy at most " + limit(s) + " of " + s.product.name);
        c.lines.put(key, qty);
        c.ver++;
        Store.Line l = c.fromCart ? r.st.cart(c.uid).get(key) : null;
        if (l != null) {
            l.qty = qty;
            r.st.touchCart(c.uid);
        }
        return confirmShow(r);
    }

    static Object points(StubServer.Req r, boolean use) {
        Store.Confirm c = needConfirm(r);
        if (use && r.user.points <= 0) throw fail(DENIED, "You have no points to use");
        c.usePoints = use;
        c.ver++;
        return null;
    }

    private static Sub sub(StubServer.Req r, Store.Confirm c) {
        String key = r.s("order_key");
        for (Sub s : quote(r.st, c)) if (s.seller.equals(key)) return s;
        throw fail(NOT_FOUND, "This order is not part of your checkout");
    }

    static Object cardList(StubServer.Req r) {
        Store st = r.st;
        Store.Confirm c = needConfirm(r);
        Sub sub = sub(r, c);
        JSONArray ok = new JSONArray(), no = new JSONArray();
        for (Store.Voucher v : st.vouchersOf(r.user)) {
            if (!"unuse".equals(Store.voucherState(v))) continue;
            String problem = st.voucherProblem(v, sub.lines);
            if (problem == null && c.cards.containsValue(v.cardNo) && !v.cardNo.equals(sub.cardNo)) problem = "Already used on another order";
            JSONObject t = o("cardno", v.cardNo, "amount", Store.rs(v.c.amount), "desc", v.c.title, "source", "store",
                    "minimal_order_amount", "Orders over " + Store.rs(v.c.min), "scope_id", v.c.cat == null ? "all" : v.c.cat,
                    "status", v.cardNo.equals(sub.cardNo) ? "1" : "0", "is_used", v.cardNo.equals(sub.cardNo) ? 1 : 0,
                    "time_desc", "Valid until " + Store.day(v.expire), "enable_time", Store.day(v.start), "expire_time", Store.day(v.expire),
                    "validity_condition", v.c.cat == null ? "All products" : st.cats.get(v.c.cat).name + " only",
                    "messages", a(problem == null ? v.c.title : problem), "disable_card_item_tips", problem);
            (problem == null ? ok : no).add(t);
        }
        return o("useable_cards", ok, "disable_cards", no, "useable_num", "" + ok.size(), "disable_num", "" + no.size(),
                "notice", "One voucher per order", "useable_condition_desc", "Vouchers you can use on this order");
    }

    static Object useCard(StubServer.Req r) {
        Store st = r.st;
        Store.Confirm c = needConfirm(r);
        Sub sub = sub(r, c);
        Store.Voucher v = st.vouchers.get(r.need("card_no", "a voucher"));
        if (v == null || !v.uid.equals(c.uid)) throw fail(NOT_FOUND, "This voucher is not in your account");
        String problem = st.voucherProblem(v, sub.lines);
        if (problem == null && c.cards.containsValue(v.cardNo) && !v.cardNo.equals(sub.cardNo)) problem = "This voucher is already used on another order";
        if (problem != null) throw fail(DENIED, problem);
        c.cards.put(sub.seller, v.cardNo);
        c.ver++;
        return cardResult(st, c, sub.seller, o("desc", v.c.title, "scope_name", v.c.cat == null ? "All products" : st.cats.get(v.c.cat).name,
                "minimal_order_amount", Store.m(v.c.min)));
    }

    static Object cancelCard(StubServer.Req r) {
        Store.Confirm c = needConfirm(r);
        Sub sub = sub(r, c);
        if (c.cards.remove(sub.seller) == null) throw fail(NOT_FOUND, "No voucher is used on this order");
        c.ver++;
        return cardResult(r.st, c, sub.seller, o());
    }

    private static JSONObject cardResult(Store st, Store.Confirm c, String seller, JSONObject j) {
        long total = 0;
        Sub mine = null;
        for (Sub s : quote(st, c)) {
            total += s.total;
            if (s.seller.equals(seller)) mine = s;
        }
        j.put("status", "1");
        j.put("total_amount", Store.m(total));
        j.put("cart_key", seller);
        j.put("cart_key_amount", Store.m(mine.total));
        j.put("promo_discount_price", Store.m(mine.coupon));
        j.put("promo_discount_price_desc", Store.rs(-mine.coupon));
        return j;
    }

    /** Creates one unpaid order per seller and one payment for them all. */
    static Object createOrder(StubServer.Req r) {
        Store st = r.st;
        Store.Confirm c = confirm(r);
        if (c == null) return o("status", "return", "notice", "This checkout has expired, please start again");
        String sp = r.s("str_params");
        if (sp != null && !sp.isEmpty() && !sp.equals("v" + c.ver)) {
            return o("status", "refresh", "notice", "Your order has changed, please check it again");
        }
        String addr = StubServer.first(r.s("address_id"), c.addressId);
        Store.Address ad = addr == null ? st.defaultAddress(c.uid) : st.addressesOf(c.uid).get(addr);
        if (ad == null) return o("status", "address_edit", "notice", "Please add a delivery address");
        if (st.pin(ad.pin) == null) return o("status", "address_edit", "notice", "We don't deliver to PIN code " + ad.pin + " yet");
        for (Map.Entry<String, Integer> e : c.lines.entrySet()) {
            Store.Sku s = st.skus.get(e.getKey());
            if (!available(s, e.getValue())) {
                return o("status", "refresh", "notice", s.product.name + (s.stock == 0 ? " is out of stock" : " has only " + s.stock + " left"));
            }
        }
        List<Sub> subs = quote(st, c);
        for (Sub sub : subs) {
            String card = c.cards.get(sub.seller);
            if (card != null && sub.cardNo == null) return o("status", "refresh", "notice", st.voucherProblem(st.vouchers.get(card), sub.lines));
        }
        Store.User u = st.users.get(c.uid);
        Store.Pay pay = new Store.Pay();
        pay.id = st.next("P");
        pay.uid = u.uid;
        for (Sub sub : subs) {
            Store.Order od = new Store.Order();
            od.uniqueId = st.next("u");
            od.orderId = "5" + (100000 + st.seq);
            od.uid = u.uid;
            od.seller = sub.seller;
            od.payId = pay.id;
            od.created = System.currentTimeMillis();
            od.goods = sub.goods;
            od.delivery = sub.delivery;
            od.couponCut = sub.coupon;
            od.pointsCut = sub.points;
            od.pointsUsed = pointsFor(st, sub.points);
            od.total = sub.total;
            od.cardNo = sub.cardNo;
            od.address = ad.copy();
            for (Map.Entry<String, Integer> e : sub.lines.entrySet()) {
                Store.Sku s = st.skus.get(e.getKey());
                Store.OLine l = new Store.OLine();
                l.sku = s.id;
                l.product = s.product.id;
                l.name = s.product.name;
                l.attrs = s.attrDesc();
                l.price = s.price;
                l.qty = e.getValue();
                od.lines.add(l);
                s.stock -= l.qty;
                s.product.sold += l.qty;
                if (c.fromCart) st.cart(u.uid).remove(s.id);
            }
            if (od.cardNo != null) st.vouchers.get(od.cardNo).usedBy = od.uniqueId;
            u.points -= od.pointsUsed;
            od.event("Order placed", "Waiting for payment of " + Store.rs(od.total));
            st.orders.put(od.uniqueId, od);
            pay.orders.add(od.uniqueId);
            pay.amount += od.total;
        }
        st.pays.put(pay.id, pay);
        st.confirms.remove(c.id);
        if (c.fromCart) st.touchCart(u.uid);
        return o("status", "success", "url", "ambermall://page/cart/pay/cashier?pay_id=" + pay.id);
    }
}
