// Stands in for the app's backend: SMS codes (issued, kept and logged, with a resend wait and an
// image captcha after repeated requests), image captchas, login by password (the app's DES-encoded
// password) or SMS code, sign-up, forgotten password, Facebook/Google sign-in with phone binding,
// unbinding, and logout. A session is the uid and tk cookies set here.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import static stubserver.StubServer.BAD_INPUT;
import static stubserver.StubServer.DENIED;
import static stubserver.StubServer.NOT_FOUND;
import static stubserver.StubServer.a;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.o;

final class LoginApi {
    private LoginApi() {
    }

    /** The key the app encodes passwords with (DesCipher.defaultKey()). */
    static final String DES_KEY = "YOUR_KEY";
    static final long CODE_LIFE = 5 * 60_000L, RESEND_WAIT = 60_000L, WINDOW = 10 * 60_000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        s.route("/api/verify/mobile/code", LoginApi::smsCode);
        s.route("/api/verify/img/code", LoginApi::imgCode);
        s.route("/api/user/login/password", LoginApi::loginPassword);
        s.route("/api/user/login/mobile", LoginApi::loginMobile);
        s.route("/api/user/login/mobile/sign_up", LoginApi::signUp);
        s.route("/api/user/login/forgot_password", LoginApi::forgot);
        s.route("/api/user/login/ext/callback", LoginApi::extCallback);
        s.route("/api/user/login/ext/bind_phone", LoginApi::bindPhone);
        s.route("/api/user/login/logout", LoginApi::logout);
        s.route("/api/user/login/detail", r -> o("options", o("password", 1, "sign_up", 1),
                "third_login", a(o("type", "facebook", "key", "facebook", "enable", 1), o("type", "google", "key", "google", "enable", 1)),
                "user_rules", r.srv.baseUrl() + "web/user_rules"));
        s.route("/api/user/ext/unbind", LoginApi::unbind);
    }

    /** A 10-digit Indian mobile number (a leading 91 or 0 is dropped), or null. */
    static String phone(String raw) {
        if (raw == null) return null;
        String d = raw.replaceAll("[^0-9]", "");
        if (d.length() == 12 && d.startsWith("91")) d = d.substring(2);
        if (d.length() == 11 && d.startsWith("0")) d = d.substring(1);
        return d.matches("[6-9][0-9]{9}") ? d : null;
    }

    static String needPhone(StubServer.Req r, String key) {
        String p = phone(r.s(key));
        if (p == null) throw fail(BAD_INPUT, "Please enter a valid 10-digit mobile number");
        return p;
    }

    static String purpose(String from) {
        return "mobile_app_sign_up".equals(from) ? "sign_up" : "mobile_app_bind".equals(from) ? "bind" : "login";
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    /** The password as the app sent it: DES (ECB, PKCS5) hex with the app's key; null when it doesn't decode. */
    static String password(String hex) {
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY.getBytes())));
            return new String(c.doFinal(HexFormat.of().parseHex(hex.toLowerCase())));
        } catch (Exception e) {
            return null;
        }
    }

    /** Checks the rate of texts to a phone; returns an image-captcha demand when one is due and not given. */
    private static JSONObject throttle(StubServer.Req r, String phone, String captchaFrom) {
        List<Long> sends = r.st.smsSends.computeIfAbsent(phone, k -> new ArrayList<>());
        long now = System.currentTimeMillis();
        sends.removeIf(t -> t < now - WINDOW);
        if (!sends.isEmpty() && now - sends.get(sends.size() - 1) < RESEND_WAIT) {
            long wait = (RESEND_WAIT - (now - sends.get(sends.size() - 1)) + 999) / 1000;
            throw fail(DENIED, "Please wait " + wait + " seconds before requesting another code");
        }
        if (captchaFrom != null && sends.size() >= 3) {
            if (r.s("img_code", "").isEmpty()) return o("status", 0, "img_code", o("from", captchaFrom));
            checkCaptcha(r, captchaFrom);
        }
        sends.add(now);
        return null;
    }

    static void text(Store st, String phone, String code, String message) {
        st.lastSms.put(phone, code);
        System.out.println("[stub-sms] to " + phone + ": " + message);
    }

    static Object smsCode(StubServer.Req r) {
        Store st = r.st;
        String phone = needPhone(r, "mobile"), from = r.s("from", "mobile_app_dynamic_login"), purpose = purpose(from);
        if (purpose.equals("sign_up") && st.userByPhone(phone) != null) throw fail(DENIED, "This number is already registered, please log in");
        JSONObject captcha = throttle(r, phone, from);
        if (captcha != null) return captcha;
        String code = digits(6);
        st.smsCodes.put(phone + "|" + purpose, new String[]{code, "" + System.currentTimeMillis(), "0"});
        text(st, phone, code, code + " is your verification code. It is valid for 5 minutes.");
        return o("status", 1, "count_time", o("count_down_time", 60, "show_not_receive_time", 30));
    }

    /** A new image captcha for this device and purpose (from); the image is served under /img/captcha/. */
    static Object imgCode(StubServer.Req r) {
        String from = r.s("from", "default"), code = digits(4), id = Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
        r.st.captchas.put(r.device + "|" + from, code);
        r.st.captchas.put("img:" + id, code);
        r.st.lastCaptcha = code;
        return o("img", r.srv.baseUrl() + "img/captcha/" + id + ".png");
    }

    static void checkCaptcha(StubServer.Req r, String from) {
        String code = r.st.captchas.remove(r.device + "|" + from);
        if (code == null || !code.equalsIgnoreCase(r.s("img_code", ""))) throw fail(DENIED, "Incorrect image code, please try a new one");
    }

    static void checkSms(StubServer.Req r, String phone, String purpose) {
        String code = r.need("sms_code", "the verification code");
        String[] e = r.st.smsCodes.get(phone + "|" + purpose);
        if (e == null) throw fail(DENIED, "Please request a verification code first");
        if (System.currentTimeMillis() - Long.parseLong(e[1]) > CODE_LIFE) {
            throw fail(DENIED, "The verification code has expired, please request a new one");
        }
        e[2] = "" + (Integer.parseInt(e[2]) + 1);
        if (Integer.parseInt(e[2]) > 5) {
            r.st.smsCodes.remove(phone + "|" + purpose);
            throw fail(DENIED, "Too many wrong attempts, please request a new code");
        }
        if (!e[0].equals(code)) throw fail(DENIED, "Incorrect verification code");
        r.st.smsCodes.remove(phone + "|" + purpose);
    }

    /** Starts a session: sets the uid/tk/account cookies and moves this device's cart and history to the user. */
    static Object session(StubServer.Req r, Store.User u) {
        Store st = r.st;
        String tk = HexFormat.of().formatHex(RANDOM.generateSeed(16));
        st.sessions.put(tk, u.uid);
        r.setCookie("uid", u.uid);
        r.setCookie("tk", tk);
        r.setCookie("account", StubServer.enc(u.phone));
        String device = "d:" + r.device;
        LinkedHashMap<String, Store.Line> mine = st.cart(u.uid);
        for (Store.Line l : st.cart(device).values()) {
            Store.Line have = mine.get(l.sku);
            if (have == null) mine.put(l.sku, l);
            else have.qty = Math.min(CartApi.limit(st.skus.get(l.sku)), have.qty + l.qty);
        }
        st.carts.remove(device);
        st.touchCart(u.uid);
        List<String[]> h = st.history.remove(device);
        if (h != null) st.history.computeIfAbsent(u.uid, k -> new ArrayList<>()).addAll(0, h);
        r.user = u;
        return o("account_info", o("account", u.phone, "uid", u.uid, "tk", tk, "nick_name", u.nick, "avatar", u.avatar));
    }

    static Object loginPassword(StubServer.Req r) {
        Store st = r.st;
        String phone = needPhone(r, "user_name");
        Map<String, Integer> fails = st.loginFailures;
        if (fails.getOrDefault(phone, 0) >= 3) {
            if (r.s("img_code", "").isEmpty()) return o("img_code", o("from", "mobile_app_login"), "msg", "Please enter the image code");
            checkCaptcha(r, "mobile_app_login");
        }
        Store.User u = st.userByPhone(phone);
        String pw = password(r.s("password", ""));
        if (u == null || u.password == null || !u.password.equals(pw)) {
            fails.merge(phone, 1, Integer::sum);
            throw fail(DENIED, "Incorrect mobile number or password");
        }
        fails.remove(phone);
        return session(r, u);
    }

    static Object loginMobile(StubServer.Req r) {
        String phone = needPhone(r, "mobile");
        checkSms(r, phone, "login");
        Store.User u = r.st.userByPhone(phone);
        return session(r, u != null ? u : r.st.newUser(phone, null, null, true));
    }

    static Object signUp(StubServer.Req r) {
        String phone = needPhone(r, "mobile");
        if (r.st.userByPhone(phone) != null) throw fail(DENIED, "This number is already registered, please log in");
        String pw = password(r.s("password", ""));
        if (pw == null || pw.length() < 6) throw fail(BAD_INPUT, "The password must have at least 6 characters");
        checkSms(r, phone, "sign_up");
        return session(r, r.st.newUser(phone, pw, null, true));
    }

    /** Texts a new temporary password to the account's phone. */
    static Object forgot(StubServer.Req r) {
        String phone = needPhone(r, "phone");
        Store.User u = r.st.userByPhone(phone);
        if (u == null) throw fail(NOT_FOUND, "No account uses this mobile number");
        throttle(r, phone, null);
        u.password = Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36).substring(0, 8);
        text(r.st, phone, u.password, "Your new password is " + u.password + ". Please change it after logging in.");
        return o();
    }

    private static String site(String s) {
        if ("google_play".equals(s)) return "google";
        if (!"facebook".equals(s) && !"google".equals(s)) throw fail(BAD_INPUT, "This sign-in method is not supported");
        return s;
    }

    /** The provider's user id from ext_info ({ext_uid, access_token}); the provider itself can't be asked. */
    private static String extUid(StubServer.Req r) {
        JSONObject info = r.json("ext_info");
        String uid = info.getString("ext_uid"), token = info.getString("access_token");
        if (uid == null || uid.isEmpty() || token == null || token.isEmpty()) throw fail(BAD_INPUT, "Sign-in failed, please try again");
        return uid;
    }

    static Object extCallback(StubServer.Req r) {
        String site = site(r.s("site_name")), extUid = extUid(r);
        for (Store.User u : r.st.users.values()) if (extUid.equals(u.ext.get(site))) return session(r, u);
        String name = site.equals("facebook") ? "Facebook" : "Google";
        return o("bind_mobile", o("from", "mobile_app_bind",
                "data", o("avatar", r.st.img("avatar_" + site), "title", "Link your mobile number",
                        "desc", "Link a mobile number to your " + name + " account to finish signing in"),
                "relate_info", o("site_name", site, "ext_info", r.s("ext_info"))));
    }

    static Object bindPhone(StubServer.Req r) {
        String phone = needPhone(r, "mobile"), site = site(r.s("site_name")), extUid = extUid(r);
        checkSms(r, phone, "bind");
        Store.User u = r.st.userByPhone(phone);
        if (u == null) u = r.st.newUser(phone, null, null, true);
        String linked = u.ext.get(site);
        if (linked != null && !linked.equals(extUid)) throw fail(DENIED, "This number is already linked to another account");
        u.ext.put(site, extUid);
        return session(r, u);
    }

    static Object unbind(StubServer.Req r) {
        Store.User u = r.login();
        String site = site(r.s("site_name"));
        if (u.ext.remove(site) == null) throw fail(NOT_FOUND, "No " + (site.equals("google") ? "Google" : "Facebook") + " account is linked");
        return o("code", 0);
    }

    static Object logout(StubServer.Req r) {
        String tk = r.cookies.get("tk");
        if (tk != null) r.st.sessions.remove(tk);
        for (String k : new String[]{"uid", "tk", "account"}) r.setCookie(k, "deleted");
        r.user = null;
        return o("status", 1);
    }
}
