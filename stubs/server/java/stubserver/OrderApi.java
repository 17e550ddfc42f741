// Stands in for the app's backend: the user's orders (list by state, detail), the buttons each
// state offers and their actions (cancel with a reason, delete, confirm receipt, change address),
// and order tracking from the order's own events.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.BAD_INPUT;
import static stubserver.StubServer.DENIED;
import static stubserver.StubServer.NOT_FOUND;
import static stubserver.StubServer.a;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.o;

final class OrderApi {
    private OrderApi() {
    }

    static final int PAGE_SIZE = 3;
    static final String[] REASONS = {"Changed my mind", "Found a better price", "Ordered by mistake", "Wrong delivery address", "Other"};

    static void register(StubServer s) {
        s.route("/api/user/order/list", OrderApi::list);
        s.route("/api/user/order/detail", r -> detail(r.st, order(r)));
        s.route("/api/user/order/track", r -> detail(r.st, order(r)));
        s.route("/api/user/order/track_feed", OrderApi::feed);
        s.route("/api/user/order/cancel_reason", OrderApi::reasons);
        s.route("/api/user/order/cancel", OrderApi::cancel);
        s.route("/api/user/order/delete", OrderApi::delete);
        s.route("/api/user/order/confirm_received", OrderApi::received);
        s.route("/api/user/order/change_address", OrderApi::changeAddress);
    }

    /** The caller's order named by unique_id (or, failing that, order_id). */
    static Store.Order order(StubServer.Req r) {
        Store.User u = r.login();
        Store.Order od = r.st.order(r.need("unique_id", "the order"));
        if (od == null || !od.uid.equals(u.uid) || od.deleted) throw fail(NOT_FOUND, "This order does not exist");
        return od;
    }

    static String label(Store.Order od) {
        switch (od.state()) {
            case "unpaid": return "Awaiting payment";
            case "preparing": return "cod".equals(od.payMethod) ? "Preparing to ship (cash on delivery)" : "Preparing to ship";
            case "shipped": return "Shipped";
            case "completed": return "Delivered";
            default: return "Cancelled";
        }
    }

    static JSONObject button(String text, String action, String link, boolean main) {
        return o("text", text, "action", action, "link", link, "color", main ? "#FFFFFF" : "#333333", "bg_color", main ? "#FB641B" : "#FFFFFF");
    }

    static String trackLink(Store.Order od) {
        return "ambermall://page/account/order/track?unique_id=" + od.uniqueId;
    }

    static JSONArray buttons(Store.Order od) {
        String again = "ambermall://page/alldetail?item_id=" + od.lines.get(0).product;
        switch (od.state()) {
            case "unpaid": return a(button("Cancel", "cancel", null, false), button("Pay now", "pay_order", null, true));
            case "preparing": return a(button("Cancel", "cancel", null, false), button("Track", "link", trackLink(od), false));
            case "shipped": return a(button("Track", "link", trackLink(od), false), button("Confirm receipt", "confirm_received", null, true));
            default: return a(button("Delete", "delete", null, false), button("Buy again", "link", again, true),
                    button("Track", "link", trackLink(od), false));
        }
    }

    static JSONArray products(Store st, Store.Order od) {
        JSONArray items = new JSONArray();
        for (Store.OLine l : od.lines) {
            items.add(o("img_url", st.img(l.sku), "name", l.name, "attributes", l.attrs, "sell_price", Store.rs(l.price),
                    "settlement_price", Store.rs(l.price * l.qty), "quantity", l.qty, "detail_url", "ambermall://page/alldetail?item_id=" + l.product));
        }
        return items;
    }

    static Object list(StubServer.Req r) {
        Store st = r.st;
        String category = r.s("category", "all");
        List<Store.Order> mine = new ArrayList<>();
        for (Store.Order od : st.ordersOf(r.login())) if ("all".equals(category) || category.equals(od.state())) mine.add(od);
        int page = Math.max(1, r.i("page", 1)), from = (page - 1) * PAGE_SIZE;
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(mine.size(), from + PAGE_SIZE); i++) {
            Store.Order od = mine.get(i);
            int qty = 0;
            for (Store.OLine l : od.lines) qty += l.qty;
            list.add(o("unique_id", od.uniqueId, "order_id", od.orderId, "order_id_title", "Order no. " + od.orderId,
                    "order_status", label(od), "sum_desc", qty + " item(s), total " + Store.rs(od.total),
                    "items", products(st, od), "buttons", buttons(od)));
        }
        return o("notice", "unpaid".equals(category) ? "Unpaid orders close " + st.seed.getJSONObject("shipping").getIntValue("pay_minutes") + " minutes after they are placed" : null,
                "order_list", list, "page_num", page, "page_size", PAGE_SIZE, "is_last_page", from + PAGE_SIZE >= mine.size() ? 1 : 0);
    }

    static Object detail(Store st, Store.Order od) {
        String state = od.state();
        JSONArray desc = a(o("title", "Order no.", "content", od.orderId), o("title", "Placed on", "content", Store.date(od.created)),
                o("title", "Payment", "content", od.payMethod == null ? "Not paid" : "cod".equals(od.payMethod) ? "Cash on delivery" : "Paid with " + od.payMethod),
                od.cancelReason == null ? null : o("title", "Cancelled because", "content", od.cancelReason));
        String[] last = od.track.get(0);
        boolean editable = state.equals("unpaid") || state.equals("preparing");
        JSONArray sums = a(o("title", "Items", "content", Store.rs(od.goods)),
                o("title", "Delivery", "content", od.delivery == 0 ? "Free" : Store.rs(od.delivery)),
                od.couponCut > 0 ? o("title", "Voucher", "content", Store.rs(-od.couponCut)) : null,
                od.pointsCut > 0 ? o("title", "Points", "content", Store.rs(-od.pointsCut)) : null);
        return o("unique_id", od.uniqueId, "order_id", od.orderId, "order_status", "<b>" + label(od) + "</b>", "order_desc", desc,
                "order_track", a(o("icon", st.img("icon_track"), "title", last[1], "content", Store.date(Long.parseLong(last[0])), "link", trackLink(od))),
                "address_info", o("receiver_name", od.address.name, "hp", od.address.phone, "address", od.address.full(),
                        "edit_link", editable ? "ambermall://page/address_list?unique_id=" + od.uniqueId + "&default_id=" + od.address.id + "&from=order" : null),
                "seller_info", o("icon", st.img("seller_" + od.seller), "title", st.sellers.get(od.seller)),
                "items", products(st, od), "order_price_sum", o("items", sums, "sum", a(o("title", "Total", "content", Store.rs(od.total)))),
                "buttons", buttons(od));
    }

    static Object feed(StubServer.Req r) {
        Store.Order od = order(r);
        JSONArray feed = new JSONArray();
        for (String[] e : od.track) {
            feed.add(o("icon", r.st.img("icon_track"), "title", e[1] + ". " + e[2], "content", Store.date(Long.parseLong(e[0]))));
        }
        return o("feed_list", feed);
    }

    private static void cancellable(Store.Order od) {
        if (!od.state().equals("unpaid") && !od.state().equals("preparing")) throw fail(DENIED, "This order can no longer be cancelled");
    }

    static Object reasons(StubServer.Req r) {
        cancellable(order(r));
        JSONArray list = new JSONArray();
        for (int i = 0; i < REASONS.length; i++) list.add(o("id", "" + (i + 1), "title", REASONS[i]));
        return o("reasons", list);
    }

    static Object cancel(StubServer.Req r) {
        Store.Order od = order(r);
        cancellable(od);
        String reason = r.s("reason", "");
        if (reason.matches("[1-9]") && Integer.parseInt(reason) <= REASONS.length) reason = REASONS[Integer.parseInt(reason) - 1];
        if (reason.isEmpty()) throw fail(BAD_INPUT, "Please choose a reason");
        String note = r.s("note", "");
        r.st.cancel(od, note.isEmpty() ? reason : reason + ": " + note);
        return o("status", 1);
    }

    static Object delete(StubServer.Req r) {
        Store.Order od = order(r);
        if (!od.state().equals("completed") && !od.state().equals("cancelled")) throw fail(DENIED, "Only delivered or cancelled orders can be deleted");
        od.deleted = true;
        return o("status", 1);
    }

    static Object received(StubServer.Req r) {
        Store.Order od = order(r);
        if (!od.state().equals("shipped")) throw fail(DENIED, "This order has not been shipped yet");
        od.doneAt = System.currentTimeMillis();
        int earned = (int) (od.total / 10000);
        r.st.users.get(od.uid).points += earned;
        od.event("Delivered", "Thank you for shopping with us" + (earned > 0 ? ". You earned " + earned + " points" : ""));
        return o("status", 1);
    }

    static Object changeAddress(StubServer.Req r) {
        Store.Order od = order(r);
        if (!od.state().equals("unpaid") && !od.state().equals("preparing")) throw fail(DENIED, "The address can no longer be changed");
        Store.Address ad = AddressApi.address(r);
        if (r.st.pin(ad.pin) == null) throw fail(DENIED, "We don't deliver to PIN code " + ad.pin + " yet");
        od.address = ad.copy();
        od.event("Delivery address changed", ad.full());
        return o("status", 1);
    }

    /** The warehouse hands a preparing order to the courier. */
    static boolean ship(Store st, Store.Order od) {
        if (od == null || !"preparing".equals(od.state())) return false;
        od.shippedAt = System.currentTimeMillis();
        od.event("Shipped", "Your order is on its way, tracking no. TRK" + od.orderId);
        return true;
    }
}
