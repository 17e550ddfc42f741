// Stands in for the app's backend: the cashier (what is owed for a payment and how it can be paid),
// cashier_submit (sign_data for each gateway; cash on delivery confirms the orders at once), pre_pay
// for an unpaid order, the payment status pages, and the Paytm callback URL named in sign_data,
// which is how a payment becomes paid (the gateway itself can't be reached).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.UUID;

import static stubserver.StubServer.BAD_INPUT;
import static stubserver.StubServer.DENIED;
import static stubserver.StubServer.NOT_FOUND;
import static stubserver.StubServer.a;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.o;

final class PayApi {
    private PayApi() {
    }

    private static final String SECRET = UUID.randomUUID().toString();

    static void register(StubServer s) {
        s.route("/api/cart/pay/cashier", PayApi::cashier);
        s.route("/api/cart/pay/cashier_submit", PayApi::submit);
        s.route("/api/cart/pay/pre_pay", PayApi::prePay);
        s.route("/api/cart/payment_status/wait", PayApi::waitInfo);
        s.route("/api/cart/payment_status/normal", PayApi::status);
        s.route("/api/cart/pay/notify", PayApi::notifyPaytm);
    }

    static Store.Pay pay(StubServer.Req r) {
        Store.Pay p = r.st.pays.get(r.need("pay_id", "the payment"));
        if (p == null || !p.uid.equals(r.login().uid)) throw fail(NOT_FOUND, "This payment does not exist");
        return p;
    }

    /** The orders this payment still covers (not moved to another payment). */
    static List<Store.Order> orders(Store st, Store.Pay p) {
        List<Store.Order> list = new ArrayList<>();
        for (String id : p.orders) {
            Store.Order od = st.order(id);
            if (p.id.equals(od.payId)) list.add(od);
        }
        return list;
    }

    /** The unpaid orders of a payment, or a refusal saying why there is nothing to pay. */
    static List<Store.Order> payable(Store st, Store.Pay p) {
        List<Store.Order> list = new ArrayList<>(), all = orders(st, p);
        for (Store.Order od : all) if ("unpaid".equals(od.state())) list.add(od);
        if (list.isEmpty()) {
            boolean closed = all.stream().allMatch(od -> od.cancelledAt > 0);
            throw fail(DENIED, closed ? "This order has been closed" : "This order has already been paid");
        }
        return list;
    }

    static long amount(List<Store.Order> orders) {
        long t = 0;
        for (Store.Order od : orders) t += od.total;
        return t;
    }

    static Object cashier(StubServer.Req r) {
        Store st = r.st;
        Store.Pay p = pay(r);
        List<Store.Order> orders = payable(st, p);
        long amount = amount(orders);
        long codMax = Store.paise(st.seed.getJSONObject("shipping").getDoubleValue("cod_max"));
        JSONArray ids = new JSONArray(), names = new JSONArray();
        long deadline = Long.MAX_VALUE;
        for (Store.Order od : orders) {
            ids.add(od.orderId);
            for (Store.OLine l : od.lines) names.add(l.name + " x" + l.qty);
            deadline = Math.min(deadline, od.created + st.seed.getJSONObject("shipping").getIntValue("pay_minutes") * 60_000L);
        }
        JSONArray methods = a(o("id", "paytm", "name", "Paytm", "icon", st.img("pay_paytm"), "action", "native_paytm", "sort", 1, "allow_choose", 1),
                o("id", "razorpay", "name", "Cards, UPI and netbanking", "icon", st.img("pay_razorpay"), "action", "native_razorpay", "sort", 2, "allow_choose", 1),
                o("id", "cod", "name", "Cash on delivery", "icon", st.img("pay_cod"), "action", "redirect", "sort", 3,
                        "allow_choose", amount <= codMax ? 1 : 0, "tip", amount <= codMax ? null : "Not available above " + Store.rs(codMax)));
        methods.getJSONObject(0).put("is_default", 1);
        long minutes = Math.max(0, (deadline - System.currentTimeMillis()) / 60_000);
        return o("tip", "Please pay within " + minutes + " minutes or the order will be closed",
                "bill_details", o("order_sum", a(o("title", "Amount payable", "content", "<b>" + Store.rs(amount) + "</b>")),
                        "order_info", a(o("title", "Order no.", "content", String.join(", ", ids.toJavaList(String.class))),
                                o("title", "Items", "content", String.join("<br>", names.toJavaList(String.class))))),
                "order_info", o("total_amount", amount / 100f), "pay_method", o("last_method", r.user.lastPay, "list", methods));
    }

    static Object submit(StubServer.Req r) {
        Store st = r.st;
        Store.Pay p = pay(r);
        List<Store.Order> orders = payable(st, p);
        long amount = amount(orders);
        String method = r.json("select").getString("pay_method");
        String returnUrl = "ambermall://page/cart/payment_status/wait?pay_id=" + p.id;
        Store.User u = r.user;
        if ("cod".equals(method)) {
            long codMax = Store.paise(st.seed.getJSONObject("shipping").getDoubleValue("cod_max"));
            if (amount > codMax) throw fail(DENIED, "Cash on delivery is not available for orders above " + Store.rs(codMax));
            for (Store.Order od : orders) {
                od.paidAt = System.currentTimeMillis();
                od.payMethod = "cod";
                od.event("Order confirmed", "Pay " + Store.rs(od.total) + " in cash on delivery");
            }
            p.method = u.lastPay = "cod";
            return o("action", "redirect", "pay_action", "redirect", "return_url", returnUrl);
        }
        if (!"paytm".equals(method) && !"razorpay".equals(method)) throw fail(BAD_INPUT, "Please choose a payment method");
        p.method = u.lastPay = method;
        p.amount = amount;
        p.attempts++;
        JSONObject data;
        if ("paytm".equals(method)) {
            p.gatewayOrder = p.id + "_" + p.attempts;
            p.checksum = sha256(SECRET + "|" + p.gatewayOrder + "|" + Store.m(amount));
            data = o("MID", "STUBMALL00000001", "ORDER_ID", p.gatewayOrder, "CUST_ID", u.uid, "MOBILE_NO", u.phone,
                    "EMAIL", u.email == null ? "" : u.email, "CHANNEL_ID", "WAP", "TXN_AMOUNT", Store.m(amount), "WEBSITE", "APPSTAGING",
                    "INDUSTRY_TYPE_ID", "Retail", "CALLBACK_URL", st.srv.baseUrl() + "api/cart/pay/notify", "CHECKSUMHASH", p.checksum);
        } else {
            p.gatewayOrder = "order_" + p.id + "_" + p.attempts;
            data = o("key", "rzp_test_stubmall", "order_id", p.gatewayOrder, "razorpay_order_id", p.gatewayOrder, "name", "Mall",
                    "description", "Payment " + p.id, "currency", "INR", "amount", "" + amount);
        }
        return o("action", "pay", "pay_action", "native_" + method, "return_url", returnUrl,
                "sign_data", o("version", "1", "gateway", method, "data", JSON.toJSONString(data)));
    }

    /** Paytm's server-to-server callback (CALLBACK_URL): marks the payment's orders paid on TXN_SUCCESS. */
    static Object notifyPaytm(StubServer.Req r) {
        Store st = r.st;
        String gatewayOrder = StubServer.first(r.s("ORDERID"), r.s("ORDER_ID"));
        Store.Pay p = null;
        for (Store.Pay x : st.pays.values()) if (x.gatewayOrder != null && x.gatewayOrder.equals(gatewayOrder)) p = x;
        if (p == null || !r.s("CHECKSUMHASH", "").equals(p.checksum) || !Store.m(p.amount).equals(r.s("TXNAMOUNT"))) {
            throw fail(DENIED, "Checksum mismatch");
        }
        if (!"TXN_SUCCESS".equals(r.s("STATUS"))) return o("status", 0);
        for (Store.Order od : orders(st, p)) {
            if (!"unpaid".equals(od.state())) continue;
            od.paidAt = System.currentTimeMillis();
            od.payMethod = p.method;
            od.event("Payment received", Store.rs(od.total) + " paid with Paytm");
        }
        return o("status", 1);
    }

    static Object prePay(StubServer.Req r) {
        Store st = r.st;
        Store.User u = r.login();
        Store.Order od = st.order(r.need("order_ids", "the order"));
        if (od == null || !od.uid.equals(u.uid) || od.deleted) throw fail(NOT_FOUND, "This order does not exist");
        if (!"unpaid".equals(od.state())) {
            return o("status", "not_allow", "status_desc", od.cancelledAt > 0 ? "This order has been closed" : "This order has already been paid");
        }
        Store.Pay p = st.pays.get(od.payId);
        if (orders(st, p).size() > 1) {
            p = new Store.Pay();
            p.id = st.next("P");
            p.uid = u.uid;
            p.orders.add(od.uniqueId);
            od.payId = p.id;
            st.pays.put(p.id, p);
        }
        return o("pay_id", p.id, "status", "allow_pay", "status_desc", "", "pay_link", "ambermall://page/cart/pay/cashier?pay_id=" + p.id);
    }

    static Object waitInfo(StubServer.Req r) {
        Store.Pay p = pay(r);
        boolean waiting = p.attempts > 0 && orders(r.st, p).stream().anyMatch(od -> "unpaid".equals(od.state()));
        return o("wait_info", o("wait_time", waiting ? 3 : 0, "desc", waiting ? "Waiting for the payment to be confirmed" : "Checking your order",
                "jump_url", "ambermall://page/cart/payment_status/normal?pay_id=" + p.id));
    }

    static Object status(StubServer.Req r) {
        Store st = r.st;
        Store.Pay p = pay(r);
        List<Store.Order> orders = orders(st, p);
        if (orders.isEmpty()) throw fail(NOT_FOUND, "This payment was replaced by a newer one");
        String detail = "ambermall://page/account/order/detail?unique_id=" + orders.get(0).uniqueId;
        JSONObject view = o("title", "View order", "link", detail, "bg_color", "#FB641B");
        JSONObject home = o("title", "Continue shopping", "link", "ambermall://page/newhome", "bg_color", "#FFFFFF");
        String status, desc;
        JSONArray buttons;
        if (orders.stream().allMatch(od -> od.paidAt > 0)) {
            status = "success";
            desc = "cod".equals(p.method) ? "Order placed. Pay " + Store.rs(amount(orders)) + " on delivery." : "Payment successful";
            buttons = a(view, home);
        } else if (orders.stream().allMatch(od -> od.cancelledAt > 0)) {
            status = "failed";
            desc = "This order has been closed";
            buttons = a(home);
        } else {
            status = "pending";
            desc = "We have not received your payment yet";
            buttons = a(o("title", "Pay now", "link", "ambermall://page/cart/pay/cashier?pay_id=" + p.id, "bg_color", "#FB641B"), view);
        }
        return o("status", status, "status_info", o("status_desc", desc, "status_img", st.img("pay_" + status), "buttons", buttons));
    }

    static String sha256(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
