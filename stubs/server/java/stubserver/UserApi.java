// Stands in for the app's backend: the "Me" tab (counts from the user's own data), the profile
// (fields, edits with checks, avatar upload), favourites and browse history lists, vouchers, and
// the about page.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.BAD_INPUT;
import static stubserver.StubServer.DENIED;
import static stubserver.StubServer.NOT_FOUND;
import static stubserver.StubServer.a;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.o;

final class UserApi {
    private UserApi() {
    }

    static final int PAGE_SIZE = 6;

    static void register(StubServer s) {
        s.route("/api/user/user_center/home", UserApi::home);
        s.route("/api/user/user_info/detail", UserApi::profile);
        s.route("/api/user/user_info/update_field", UserApi::update);
        s.route("/api/user/user_info/avatar", UserApi::avatar);
        s.route("/api/user/fav/list", UserApi::favList);
        s.route("/api/user/history/list", UserApi::historyList);
        s.route("/api/user/history/delete", UserApi::historyDelete);
        s.route("/api/user/promo_card/list", UserApi::vouchers);
        s.route("/api/user/promo_card/list_detail", UserApi::vouchers);
        s.route("/api/app/about_us", UserApi::about);
    }

    static JSONObject item(String title, Object dot, String url, String icon) {
        return o("title", title, "dot", "" + dot, "url", url, "icon", icon, "id", title.toLowerCase().replace(' ', '_'));
    }

    static Object home(StubServer.Req r) {
        Store st = r.st;
        Store.User u = r.user;
        int points = 0, vouchers = 0, favs = 0, seen = 0;
        Map<String, Integer> byState = new LinkedHashMap<>();
        if (u != null) {
            points = u.points;
            for (Store.Voucher v : st.vouchersOf(u)) if ("unuse".equals(Store.voucherState(v))) vouchers++;
            favs = st.favs.getOrDefault(u.uid, new LinkedHashMap<>()).size();
            seen = st.history.getOrDefault(u.uid, List.of()).size();
            for (Store.Order od : st.ordersOf(u)) byState.merge(od.state(), 1, Integer::sum);
        }
        String orders = "ambermall://page/account/order/type?status=";
        Store.Task task = u == null ? null : HomeApi.openTask(st, u);
        JSONObject share = task == null ? null : HomeApi.share(st, task);
        return o("head_info", o("user_info", u == null ? null : o("uid", u.uid, "avatar", u.avatar, "nick_name", u.nick)),
                "panels", a(task == null ? null : o("type", "balance_amount", "id", "tasks", "items", a(o("title", "Earn " + Store.rs(task.amount),
                                "sub_title", task.opened.size() + " of 3 friends have opened your link", "banner_img", st.img("task_banner"),
                                "url", share.getString("link"), "btn", o("text", "Share", "action", "share", "link", share.getString("link")),
                                "share_info", share))),
                        o("type", "sum_text", "id", "assets", "title", "My account", "column", 4, "items", a(
                                item("Points", points, null, null),
                                item("Vouchers", vouchers, "ambermall://page/cash-coupons", null),
                                item("Favourites", favs, "ambermall://page/favorite/product-list", null),
                                item("History", seen, "ambermall://page/browse-history", null))),
                        o("type", "grid_icons", "id", "orders", "title", "My orders", "more_title", "All orders",
                                "more_link", orders + "all", "column", 4, "items", a(
                                        item("Unpaid", byState.getOrDefault("unpaid", 0), orders + "unpaid", st.img("icon_unpaid")),
                                        item("To ship", byState.getOrDefault("preparing", 0), orders + "preparing", st.img("icon_preparing")),
                                        item("To receive", byState.getOrDefault("shipped", 0), orders + "shipped", st.img("icon_shipped")),
                                        item("Addresses", 0, "ambermall://page/address_list", st.img("icon_address"))))),
                "footer", o("footer_after", "Need help? <a href=\"" + r.srv.baseUrl() + "web/help\">Help centre</a>"));
    }

    static Object profile(StubServer.Req r) {
        Store.User u = r.login();
        String gender = "1".equals(u.gender) ? "male" : "2".equals(u.gender) ? "female" : "";
        return o("user_detail", a(o("key", "avatar", "title", "Avatar", "value", u.avatar == null ? "" : u.avatar, "editable", 1),
                o("key", "nick_name", "title", "Nickname", "value", u.nick, "editable", 1),
                o("key", "mobile", "title", "Mobile", "value", u.phone.substring(0, 2) + "******" + u.phone.substring(8), "editable", 0),
                o("key", "email", "title", "Email", "value", u.email == null ? "" : u.email, "editable", 1),
                o("key", "gender", "title", "Gender", "value", gender, "editable", 1),
                o("key", "birth_day", "title", "Birthday", "value", u.birthday == null ? "" : u.birthday, "editable", 1)));
    }

    private static RuntimeException refuse(String msg) {
        return fail(BAD_INPUT, msg, o("status", 0, "msg", msg));
    }

    static Object update(StubServer.Req r) {
        Store.User u = r.login();
        String field = r.s("field", ""), value = r.s("value", "");
        switch (field) {
            case "nick_name":
                if (value.length() < 4 || value.length() > 20) throw refuse("A nickname has 4 to 20 characters");
                u.nick = value;
                break;
            case "email":
                if (!value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw refuse("Please enter a valid email address");
                u.email = value;
                break;
            case "gender":
                if (!value.equals("1") && !value.equals("2")) throw refuse("Please choose male or female");
                u.gender = value;
                break;
            case "birth_day":
                try {
                    String[] d = value.split("-");
                    LocalDate date = LocalDate.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]));
                    if (date.isAfter(LocalDate.now()) || date.getYear() < 1900) throw new IllegalArgumentException();
                    u.birthday = date.toString();
                } catch (RuntimeException e) {
                    throw refuse("Please choose a valid date");
                }
                break;
            default:
                throw refuse("This field can't be changed");
        }
        return o("status", 1, "msg", "Saved");
    }

    /** Multipart upload: fields uid, token, auth_user, time and the file "avatar" (JPEG or PNG, at most 2 MB). */
    static Object avatar(StubServer.Req r) throws Exception {
        Store.User u = r.login();
        String time = r.s("time", ""), expected = md5("TOKEN_SALT_PLACEHOLDER" + md5(time) + u.uid);
        if (!u.uid.equals(r.s("uid")) || !expected.equalsIgnoreCase(r.s("token", ""))) throw fail(DENIED, "Upload not authorised", o("status", 0, "msg", "Upload not authorised"));
        byte[] img = r.files.get("avatar");
        boolean jpeg = img != null && img.length > 3 && (img[0] & 0xFF) == 0xFF && (img[1] & 0xFF) == 0xD8;
        boolean png = img != null && img.length > 3 && (img[0] & 0xFF) == 0x89 && img[1] == 'P' && img[2] == 'N' && img[3] == 'G';
        if (!jpeg && !png) throw refuse("Please choose a JPEG or PNG picture");
        if (img.length > 2 * 1024 * 1024) throw refuse("The picture is larger than 2 MB");
        String key = u.uid + "/" + r.st.next("");
        r.st.avatars.put(key, img);
        u.avatar = r.srv.baseUrl() + "img/avatar/" + key;
        return o("status", 1, "msg", "Avatar updated", "url", u.avatar);
    }

    static String md5(String s) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes("GBK")));
    }

    static Object favList(StubServer.Req r) {
        Store st = r.st;
        List<String> ids = new ArrayList<>(st.favs.getOrDefault(r.login().uid, new LinkedHashMap<>()).keySet());
        java.util.Collections.reverse(ids);
        int page = Math.max(1, r.i("page", 1)), from = (page - 1) * PAGE_SIZE;
        JSONArray rows = new JSONArray();
        for (int i = from; i < Math.min(ids.size(), from + PAGE_SIZE); i++) rows.add(st.row(st.products.get(ids.get(i))));
        return o("page_num", page, "page_size", PAGE_SIZE, "is_last_page", from + PAGE_SIZE >= ids.size() ? 1 : 0, "rows", rows);
    }

    static Object historyList(StubServer.Req r) {
        Store st = r.st;
        List<String[]> h = st.history.getOrDefault(r.login().uid, List.of());
        int page = Math.max(1, r.i("page", 1)), from = (page - 1) * PAGE_SIZE;
        JSONArray groups = new JSONArray();
        JSONObject group = null;
        for (int i = from; i < Math.min(h.size(), from + PAGE_SIZE); i++) {
            String[] e = h.get(i);
            String day = Store.day(Long.parseLong(e[2]));
            if (group == null || !day.equals(group.getString("day"))) {
                group = o("day", day, "items", new JSONArray());
                groups.add(group);
            }
            JSONObject row = st.row(st.products.get(e[1]));
            row.put("id", e[0]);
            row.put("day", day);
            row.put("type", "product");
            group.getJSONArray("items").add(row);
        }
        return o("page_num", page, "page_size", PAGE_SIZE, "total_num", h.size(), "total_page", (h.size() + PAGE_SIZE - 1) / PAGE_SIZE,
                "is_last_page", from + PAGE_SIZE >= h.size() ? 1 : 0, "rows", groups);
    }

    static Object historyDelete(StubServer.Req r) {
        String id = r.need("id", "the entry");
        if (!r.st.history.getOrDefault(r.login().uid, new ArrayList<>()).removeIf(e -> e[0].equals(id))) {
            throw fail(NOT_FOUND, "This entry is no longer in your history");
        }
        return o("status", 1);
    }

    /** With a type: that tab's vouchers, a page at a time; without: the tabs. */
    static Object vouchers(StubServer.Req r) {
        Store st = r.st;
        Store.User u = r.login();
        String type = r.s("type");
        String[][] tabs = {{"unuse", "Available"}, {"used", "Used"}, {"expired", "Expired"}};
        if (type == null || type.isEmpty()) {
            JSONArray list = new JSONArray();
            for (String[] t : tabs) {
                long n = st.vouchersOf(u).stream().filter(v -> t[0].equals(Store.voucherState(v))).count();
                list.add(o("title", t[1] + " (" + n + ")", "type", t[0]));
            }
            return o("title", "My vouchers", "tabs", list);
        }
        List<Store.Voucher> mine = new ArrayList<>();
        for (Store.Voucher v : st.vouchersOf(u)) if (type.equals(Store.voucherState(v))) mine.add(v);
        int page = Math.max(1, r.i("page", 1)), from = (page - 1) * PAGE_SIZE;
        JSONArray cards = new JSONArray();
        for (int i = from; i < Math.min(mine.size(), from + PAGE_SIZE); i++) {
            Store.Voucher v = mine.get(i);
            String scope = v.c.cat == null ? "All products" : st.cats.get(v.c.cat).name;
            String link = v.c.cat == null ? "ambermall://page/newhome" : SearchApi.categoryLink(st.cats.get(v.c.cat));
            cards.add(o("amount", Store.rs(v.c.amount), "scope_name", scope, "use_condition", "Orders over " + Store.rs(v.c.min),
                    "expire_desc", ("used".equals(type) ? "Used" : "Valid until " + Store.day(v.expire)),
                    "detail", o("title", v.c.title, "contents", a("Voucher no. " + v.cardNo, "For " + scope, "One voucher per order")),
                    "use", "unuse".equals(type) ? o("title", "Use now", "link", link) : null));
        }
        return o("total_num", mine.size(), "total_page", (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE, "page_num", page,
                "page_size", PAGE_SIZE, "is_last_page", from + PAGE_SIZE >= mine.size() ? 1 : 0,
                "notice", "Vouchers are applied at checkout, one per order.", "card_list", cards);
    }

    static Object about(StubServer.Req r) {
        JSONArray rules = new JSONArray();
        JSONObject pages = r.st.seed.getJSONObject("pages");
        for (String k : pages.keySet()) rules.add(o("title", pages.getJSONArray(k).getString(0), "url", r.srv.baseUrl() + "web/" + k));
        return o("logo_info", o("logo_url", r.st.img("logo")), "rules_list", rules);
    }
}
