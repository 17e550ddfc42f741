// Stands in for the app's backend: boot config, the home feed (cards built from the catalog, with
// paging), the promo strip and dialogs (/rapi/...), rebate tasks, the push token store, and the
// plain pages the in-app browser loads (/web/...) and the placeholder images (/img/...).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import static stubserver.StubServer.NOT_FOUND;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.o;

final class HomeApi {
    private HomeApi() {
    }

    static void register(StubServer s) {
        s.route("/api/app/boot/cfg", HomeApi::bootCfg);
        s.route("/api/card/list", HomeApi::cardList);
        s.route("/rapi/act/state", HomeApi::actState);
        s.route("/rapi/rebate/act/window", HomeApi::actWindow);
        s.route("/rapi/rebate/task/add", HomeApi::taskAdd);
        s.route("/pushapi/api/push/token", HomeApi::pushToken);
        s.page("/img/", HomeApi::image);
        s.page("/web/", HomeApi::web);
    }

    static Object bootCfg(StubServer.Req r) {
        Store st = r.st;
        String word = st.seed.getJSONObject("search").getString("default_word");
        if (SearchApi.find(st, word, null, null).isEmpty()) {
            word = st.products.values().stream().max(Comparator.comparingInt(p -> p.sold)).map(p -> p.name).orElse("");
        }
        JSONObject si = st.seed.getJSONObject("start_img");
        JSONObject start = si == null ? null : o("id", si.getString("id"), "img", st.img(si.getString("img")),
                "name", si.getString("name"), "count_down", si.getIntValue("count_down"), "link", si.getString("link"));
        return o("init_data", o("search_cfg", o("enable", st.products.isEmpty() ? "0" : "1", "default_word", word),
                "start_img", start));
    }

    /** Home cards in seed order, skipping those in card_ids (already shown), a page at a time. */
    static Object cardList(StubServer.Req r) {
        Store st = r.st;
        Set<String> shown = new HashSet<>(Arrays.asList(r.s("card_ids", "").split(",")));
        int size = "1".equals(r.s("split")) ? st.seed.getIntValue("home_page_size") : Integer.MAX_VALUE;
        JSONArray list = new JSONArray();
        JSONArray home = st.seed.getJSONArray("home");
        for (int i = 0; i < home.size() && list.size() < size; i++) {
            JSONObject c = home.getJSONObject(i);
            if (shown.contains(c.getString("id"))) continue;
            JSONObject card = card(st, c, i + 1);
            if (card != null) list.add(card);
        }
        return o("card_list", list);
    }

    private static JSONObject card(Store st, JSONObject c, int sort) {
        String id = c.getString("id"), type = c.getString("type");
        JSONArray mats = new JSONArray();
        JSONObject content = o("title", c.getString("title"), "columns", "2");
        if ("group_card".equals(type)) {
            String rule = c.getString("rule");
            List<Store.Product> ps = new ArrayList<>(st.products.values());
            ps.removeIf(p -> Store.stock(p) == 0);
            ps.sort(SearchApi.order(rule, true));
            for (Store.Product p : ps.subList(0, Math.min(c.getIntValue("limit"), ps.size()))) {
                JSONObject m = st.row(p);
                m.put("type", "normal");
                m.put("act_icon", o("type", "add_cart", "link", "ambermall://page/add-cart?item_id=" + p.id));
                mats.add(o("id", p.id, "type", "product", "sort", "" + (mats.size() + 1), "card_id", id, "content", m));
            }
            content.put("view_more", o("text", "View all", "link", "ambermall://page/search?title=" + StubServer.enc(c.getString("title")) + "&sort_" + rule + "=desc"));
            content.put("act_icon_map", o("add_cart", st.img("icon_add_cart")));
            if (c.getBooleanValue("countdown")) content.put("count_down", secondsToMidnight());
        } else if ("grid_icon_list".equals(type)) {
            for (Store.Category root : st.roots) {
                for (Store.Category cat : root.children) {
                    mats.add(o("id", cat.id, "type", "img_url", "sort", "" + (mats.size() + 1), "card_id", id,
                            "content", o("name", cat.name, "img", st.img(cat.id), "link", SearchApi.categoryLink(cat))));
                }
            }
        } else {
            JSONArray ms = c.getJSONArray("materials");
            for (int i = 0; i < ms.size(); i++) {
                JSONObject m = ms.getJSONObject(i);
                mats.add(o("id", id + "_" + (i + 1), "type", "img_url", "sort", "" + (i + 1), "card_id", id,
                        "content", o("name", m.getString("name"), "img", st.img(m.getString("img")),
                                "link", m.getString("link"), "img_bottom_desc", m.getString("desc"))));
            }
        }
        if (mats.isEmpty()) return null;
        return o("id", id, "type", type, "sort", "" + sort, "material", JSON.toJSONString(mats, SerializerFeature.DisableCircularReferenceDetect), "content", content);
    }

    static int secondsToMidnight() {
        return (int) LocalDateTime.now().until(LocalDateTime.now().toLocalDate().plusDays(1).atTime(LocalTime.MIDNIGHT), ChronoUnit.SECONDS);
    }

    /** The promo strip: who bought what lately (from real orders), and the flash-deal float bar. */
    static Object actState(StubServer.Req r) {
        Store st = r.st;
        JSONArray recent = new JSONArray();
        List<Store.Order> all = new ArrayList<>(st.orders.values());
        for (int i = all.size() - 1; i >= 0 && recent.size() < 5; i--) {
            Store.Order od = all.get(i);
            if (od.cancelledAt > 0) continue;
            recent.add("Someone in " + od.address.city + " just bought " + od.lines.get(0).name);
        }
        if (!"home".equals(r.s("pos"))) return o("dynamic_info", recent);
        JSONObject h = st.seed.getJSONObject("hover");
        return o("dynamic_info", recent, "hover_info", o("icon", st.img(h.getString("icon")), "desc", h.getString("desc"),
                "count_down", secondsToMidnight(), "link", h.getString("link")));
    }

    /** The promo dialog (pos=home) and the rebate notice (pos=user_center). */
    static Object actWindow(StubServer.Req r) {
        Store st = r.st;
        if ("user_center".equals(r.s("pos"))) {
            Store.Task t = openTask(st, r.login());
            if (t == null) return null;
            JSONObject share = share(st, t);
            JSONArray opened = new JSONArray();
            for (String uid : t.opened) opened.add(st.users.get(uid).nick + " opened your link");
            return o("title", "Invite friends, earn " + Store.rs(t.amount), "sub_title", t.opened.size() + " of 3 friends have opened your link",
                    "amount", Store.rs(t.amount), "left_time", (int) ((t.expires - System.currentTimeMillis()) / 1000),
                    "recently_open", opened, "button", o("text", "Share now", "action", "share", "link", share.getString("link")),
                    "share_info", share, "task_id", t.id);
        }
        String taskId = r.s("task_id");
        if (r.user == null) {
            JSONArray promo = new JSONArray();
            for (Store.Coupon c : st.coupons.values()) {
                if (!c.newUser) continue;
                promo.add(o("desc", c.title, "cut", (int) (c.amount / 100), "buy", (int) (c.min / 100), "account", Store.rs(c.amount),
                        "cut_desc", "On orders over " + Store.rs(c.min), "expire_desc", "Valid for " + c.days + " days after sign-up"));
            }
            if (promo.isEmpty()) return null;
            return o("is_login", false, "type", "new_commer", "title", "Welcome gift",
                    "sub_title", "Sign up and get " + promo.size() + " voucher(s)", "promo_list", promo);
        }
        if (taskId == null || taskId.isEmpty()) return popup(st, r.user);
        Store.Task t = task(st, taskId.replaceFirst("^task_id[:=]?", ""));
        if (t == null) throw fail(NOT_FOUND, "This invitation has ended");
        if (!t.uid.equals(r.user.uid) && !t.opened.contains(r.user.uid) && t.expires > System.currentTimeMillis()) {
            t.opened.add(r.user.uid);
            if (t.opened.size() == 3) st.users.get(t.uid).points += (int) (t.amount / 100);
        }
        return o("is_login", true, "task_id", t.id, "link", st.srv.baseUrl() + "web/task/" + t.id);
    }

    /**
     * The rebate popup of a logged-in user: the reward of a finished invitation (told once, "h5_rebate"),
     * else, for a new user who has neither ordered nor invited yet, the invitation offer (its button has
     * no link: the app starts the task). An open invitation is the Me tab's notice (pos=user_center).
     */
    private static JSONObject popup(Store st, Store.User u) {
        List<Store.Task> ts = st.tasks.getOrDefault(u.uid, List.of());
        for (Store.Task t : ts) {
            if (t.opened.size() >= 3 && !t.told) {
                t.told = true;
                return o("is_login", true, "type", "h5_rebate", "popup", o("sku_img", st.img("share_gift"),
                        "title", "You earned " + Store.rs(t.amount), "sub_title", "3 friends opened your link",
                        "content", t.amount / 100 + " points have been added to your account",
                        "btn", o("text", "View my points", "link", "ambermall://page/mine"), "tips", "Use points at checkout"));
            }
        }
        if (!ts.isEmpty() || !st.ordersOf(u).isEmpty() || st.vouchersOf(u).stream().noneMatch(v -> v.c.newUser)) return null;
        JSONObject rb = st.seed.getJSONObject("rebate");
        String reward = Store.rs(Store.paise(rb.getDoubleValue("amount")));
        return o("is_login", true, "type", "fanli", "popup", o("sku_img", st.img("share_gift"), "title", "Invite 3 friends, earn " + reward,
                "sub_title", "Your link stays open for " + rb.getIntValue("hours") + " hours",
                "content", "When 3 friends open your link, " + reward + " is added to your points",
                "btn", o("text", "Start now"), "tips", "Friends must log in to count"));
    }

    static Object taskAdd(StubServer.Req r) {
        Store.User u = r.login();
        Store.Task t = openTask(r.st, u);
        if (t == null) {
            JSONObject rb = r.st.seed.getJSONObject("rebate");
            t = new Store.Task();
            t.id = r.st.next("t");
            t.uid = u.uid;
            t.amount = Store.paise(rb.getDoubleValue("amount"));
            t.created = System.currentTimeMillis();
            t.expires = t.created + rb.getIntValue("hours") * 3_600_000L;
            r.st.tasks.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(t);
        }
        return o("task_id", t.id, "link", r.st.srv.baseUrl() + "web/task/" + t.id);
    }

    static Store.Task openTask(Store st, Store.User u) {
        for (Store.Task t : st.tasks.getOrDefault(u.uid, List.of())) {
            if (t.expires > System.currentTimeMillis() && t.opened.size() < 3) return t;
        }
        return null;
    }

    private static Store.Task task(Store st, String id) {
        for (List<Store.Task> ts : st.tasks.values()) for (Store.Task t : ts) if (t.id.equals(id)) return t;
        return null;
    }

    static JSONObject share(Store st, Store.Task t) {
        return o("title", "A gift for you", "sub_title", "Open this link and we both save", "link", st.srv.baseUrl() + "web/task/" + t.id,
                "img_url", st.img("share_gift"), "task_id", t.id, "ext", o("task_id", "task_id" + t.id));
    }

    static Object pushToken(StubServer.Req r) {
        String token = r.need("token", "a push token");
        r.st.pushTokens.put(r.device, new String[]{token, r.user == null ? null : r.user.uid});
        return o("status", 1);
    }

    // ---- non-API pages ----

    /** /web/{page}, /web/product/{id}, /web/task/{id}: plain HTML from the seed and the catalog. */
    static Object web(StubServer.Req r) {
        Store st = r.st;
        String[] parts = r.path.substring(5).split("/");
        String title, body;
        if (parts[0].equals("product") && parts.length > 1 && st.products.containsKey(parts[1])) {
            Store.Product p = st.products.get(parts[1]);
            StringBuilder sb = new StringBuilder("<p>" + esc(p.desc) + "</p><ul>");
            for (String k : p.params.keySet()) sb.append("<li>").append(esc(k)).append(": ").append(esc(p.params.getString(k))).append("</li>");
            title = p.name;
            body = sb + "</ul><img src=\"" + st.img(p.id) + "\" width=\"100%\">";
        } else if (parts[0].equals("task") && parts.length > 1 && task(st, parts[1]) != null) {
            Store.Task t = task(st, parts[1]);
            title = "A gift from a friend";
            body = "<p>Open the app and log in to help your friend earn " + Store.rs(t.amount) + ".</p>";
        } else if (st.seed.getJSONObject("pages").containsKey(parts[0])) {
            JSONArray pg = st.seed.getJSONObject("pages").getJSONArray(parts[0]);
            title = pg.getString(0);
            body = "<p>" + esc(pg.getString(1)) + "</p>";
        } else {
            return null;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
        return new Object[]{"text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8)};
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** /img/{name}.png: a plain solid placeholder; /img/captcha/{key}.png; /img/avatar/{uid}/{n}. */
    static Object image(StubServer.Req r) throws IOException {
        String name = r.path.substring(5);
        if (name.startsWith("avatar/")) {
            byte[] b = r.st.avatars.get(name.substring(7));
            return b == null ? null : new Object[]{(b[0] & 0xFF) == 0x89 ? "image/png" : "image/jpeg", b};
        }
        if (name.startsWith("captcha/")) {
            String code = r.st.captchas.get("img:" + name.substring(8).replace(".png", ""));
            return code == null ? null : new Object[]{"image/png", digits(code)};
        }
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        return new Object[]{"image/png", png(img)};
    }

    // 3x5 digit glyphs, rows top to bottom
    private static final String[] GLYPHS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    private static byte[] digits(String code) throws IOException {
        int scale = 6, w = code.length() * 4 * scale + scale, h = 7 * scale;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, 0xFFFFFF);
        for (int i = 0; i < code.length(); i++) {
            String g = GLYPHS[code.charAt(i) - '0'];
            for (int k = 0; k < 15; k++) {
                if (g.charAt(k) != '1') continue;
                int x0 = scale + (i * 4 + k % 3) * scale, y0 = scale + (k / 3) * scale;
                for (int y = y0; y < y0 + scale; y++) for (int x = x0; x < x0 + scale; x++) img.setRGB(x, y, 0x202060);
            }
        }
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
