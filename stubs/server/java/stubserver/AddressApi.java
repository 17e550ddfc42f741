// Stands in for the app's backend: the user's address book (list, add/edit, detail, delete) and
// the PIN code lookup that fills state and city.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import static stubserver.StubServer.BAD_INPUT;
import static stubserver.StubServer.DENIED;
import static stubserver.StubServer.NOT_FOUND;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.first;
import static stubserver.StubServer.o;

final class AddressApi {
    private AddressApi() {
    }

    static final int MAX_ADDRESSES = 10, MAX_EDITS_PER_DAY = 20;

    static void register(StubServer s) {
        s.route("/api/user/address/list", AddressApi::list);
        s.route("/api/user/address/edit", AddressApi::edit);
        s.route("/api/user/address/detail", r -> o("address_info", detail(address(r))));
        s.route("/api/user/address/del", AddressApi::delete);
        s.route("/api/user/address/pin_code_address", AddressApi::pin);
    }

    static JSONObject summary(Store.Address a) {
        return o("address_id", a.id, "receiver_name", a.name, "hp", a.phone, "address", a.detail,
                "structured_address", a.city + ", " + a.state + " - " + a.pin, "is_default", a.isDefault ? 1 : 0);
    }

    static JSONObject detail(Store.Address a) {
        JSONObject j = summary(a);
        j.put("state_name", a.state);
        j.put("cite_name", a.city);
        j.put("pin_code", a.pin);
        return j;
    }

    static Store.Address address(StubServer.Req r) {
        Store.Address a = r.st.addressesOf(r.login().uid).get(r.s("address_id"));
        if (a == null) throw fail(NOT_FOUND, "This address no longer exists");
        return a;
    }

    private static int editsToday(StubServer.Req r) {
        List<Long> edits = r.st.addressEdits.computeIfAbsent(r.user.uid, k -> new ArrayList<>());
        edits.removeIf(t -> t < System.currentTimeMillis() - Store.DAY);
        return edits.size();
    }

    static Object list(StubServer.Req r) {
        LinkedHashMap<String, Store.Address> all = r.st.addressesOf(r.login().uid);
        JSONArray list = new JSONArray();
        for (Store.Address a : all.values()) {
            if (a.isDefault) list.add(0, summary(a));
            else list.add(summary(a));
        }
        return o("address_count", all.size(), "max_address", MAX_ADDRESSES, "modify_count", editsToday(r),
                "modify_count_max", MAX_EDITS_PER_DAY, "address_list", list);
    }

    /** Adds (no address_id) or changes an address from the info JSON; state and city come from the PIN. */
    static Object edit(StubServer.Req r) {
        Store st = r.st;
        LinkedHashMap<String, Store.Address> all = st.addressesOf(r.login().uid);
        JSONObject info = r.json("info");
        String id = first(r.s("address_id"), info.getString("address_id"));
        Store.Address a = id == null ? null : all.get(id);
        if (id != null && !id.equals("0") && a == null) throw fail(NOT_FOUND, "This address no longer exists");
        if (a == null && all.size() >= MAX_ADDRESSES) throw fail(DENIED, "You can keep at most " + MAX_ADDRESSES + " addresses");
        if (editsToday(r) >= MAX_EDITS_PER_DAY) throw fail(DENIED, "Too many address changes today, please try tomorrow");
        String name = info.getString("receiver_name"), phone = LoginApi.phone(info.getString("hp"));
        String pin = info.getString("pin_code"), detail = info.getString("address");
        if (name == null || name.trim().isEmpty()) throw fail(BAD_INPUT, "Please enter the receiver's name");
        if (phone == null) throw fail(BAD_INPUT, "Please enter a valid 10-digit mobile number");
        if (detail == null || detail.trim().isEmpty()) throw fail(BAD_INPUT, "Please enter the street address");
        String[] sc = st.pin(pin);
        if (sc == null) throw fail(BAD_INPUT, "We don't deliver to this PIN code yet");
        if (a == null) {
            a = new Store.Address();
            a.id = st.next("a");
            all.put(a.id, a);
        }
        a.name = name.trim();
        a.phone = phone;
        a.pin = pin;
        a.state = sc[0];
        a.city = sc[1];
        a.detail = detail.trim();
        if (info.getIntValue("is_default") == 1) for (Store.Address x : all.values()) x.isDefault = x == a;
        else a.isDefault = false;
        if (all.values().stream().noneMatch(x -> x.isDefault)) all.values().iterator().next().isDefault = true;
        st.addressEdits.get(r.user.uid).add(System.currentTimeMillis());
        return o("address_info", detail(a));
    }

    static Object delete(StubServer.Req r) {
        Store.Address a = address(r);
        LinkedHashMap<String, Store.Address> all = r.st.addressesOf(r.user.uid);
        all.remove(a.id);
        if (a.isDefault && !all.isEmpty()) all.values().iterator().next().isDefault = true;
        return o("status", 1);
    }

    static Object pin(StubServer.Req r) {
        String pin = r.need("pin_code", "a PIN code");
        String[] sc = r.st.pin(pin);
        if (sc == null) throw fail(BAD_INPUT, "We don't deliver to PIN code " + pin + " yet");
        return o("code_address", o("pin_code", pin, "state_name", sc[0], "state_code", sc[0].substring(0, 2).toUpperCase(),
                "city_name", sc[1], "city_code", pin.substring(0, 3)));
    }
}
