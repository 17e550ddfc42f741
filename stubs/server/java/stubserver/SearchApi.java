// Stands in for the app's backend: the category tree, search suggestions, and product search over
// the catalog (keyword and category match, brand/category/price filters, sort, paging).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.ToDoubleFunction;

import static stubserver.StubServer.a;
import static stubserver.StubServer.first;
import static stubserver.StubServer.o;

final class SearchApi {
    private SearchApi() {
    }

    static final int PAGE_SIZE = 6;

    static void register(StubServer s) {
        s.route("/Search/Category", SearchApi::category);
        s.route("/Search/Suggestion", SearchApi::suggestion);
        s.route("/api/search/product/list_detail", SearchApi::listDetail);
        s.route("/api/search/product/list", SearchApi::list);
    }

    static String categoryLink(Store.Category c) {
        return "ambermall://page/search?category_id=" + c.id + "&title=" + StubServer.enc(c.name);
    }

    /** Products whose name, brand or category names hold every word of the keyword, in a category. */
    static List<Store.Product> find(Store st, String keyword, String cat, JSONObject filters) {
        List<String> words = keyword == null ? List.of() : Arrays.asList(keyword.toLowerCase(Locale.US).trim().split("\\s+"));
        List<Store.Product> out = new ArrayList<>();
        for (Store.Product p : st.products.values()) {
            Store.Category leaf = st.cats.get(p.cat), root = st.cats.get(st.root(p.cat));
            String hay = (p.name + " " + p.brand + " " + leaf.name + " " + root.name).toLowerCase(Locale.US);
            boolean ok = cat == null || cat.isEmpty() || cat.equals(p.cat) || cat.equals(root.id);
            for (String w : words) ok &= hay.contains(w);
            if (ok && filters != null) ok = passes(p, filters);
            if (ok) out.add(p);
        }
        return out;
    }

    private static boolean passes(Store.Product p, JSONObject filters) {
        String brands = filters.getString("brand"), cats = filters.getString("cat"), range = filters.getString("price_range");
        if (brands != null && !brands.isEmpty() && !Arrays.asList(brands.split(",")).contains(p.brand)) return false;
        if (cats != null && !cats.isEmpty() && !Arrays.asList(cats.split(",")).contains(p.cat)) return false;
        if (range != null && range.contains(",")) {
            String[] mm = range.split(",", -1);
            long price = Store.shown(p).price;
            if (!mm[0].isEmpty() && price < Store.paise(Double.parseDouble(mm[0]))) return false;
            if (!mm[1].isEmpty() && price > Store.paise(Double.parseDouble(mm[1]))) return false;
        }
        return true;
    }

    /** Sort by default (in stock, then sales), sales, new, price or discount. */
    static Comparator<Store.Product> order(String key, boolean desc) {
        ToDoubleFunction<Store.Product> f;
        switch (key == null ? "" : key) {
            case "sales": case "sold": f = p -> p.sold; break;
            case "new": f = p -> -p.age; break;
            case "price": f = p -> Store.shown(p).price; break;
            case "discount": f = p -> 1 - (double) Store.shown(p).price / Store.shown(p).market; break;
            default: f = p -> (Store.stock(p) > 0 ? 1e9 : 0) + p.sold; desc = true;
        }
        Comparator<Store.Product> c = Comparator.comparingDouble(f);
        return desc ? c.reversed() : c;
    }

    static Object category(StubServer.Req r) {
        Store st = r.st;
        JSONArray tree = new JSONArray();
        for (Store.Category root : st.roots) {
            JSONArray second = new JSONArray();
            for (Store.Category leaf : root.children) {
                JSONArray third = a(o("name", leaf.name, "img", st.img(leaf.id), "link", categoryLink(leaf), "sort", "1"));
                Set<String> brands = new TreeSet<>();
                for (Store.Product p : find(st, null, leaf.id, null)) brands.add(p.brand);
                for (String b : brands) {
                    third.add(o("name", b, "img", st.img("brand_" + b), "sort", "" + (third.size() + 1),
                            "link", categoryLink(leaf) + "&filter_brand=" + StubServer.enc(b)));
                }
                second.add(o("name", leaf.name, "sort", "" + (second.size() + 1), "three_level", third));
            }
            tree.add(o("name", root.name, "sort", "" + (tree.size() + 1), "second_level", second));
        }
        JSONObject search = st.seed.getJSONObject("search");
        return o("category", tree, "bw_site", o("url_tpl", st.srv.baseUrl() + "web/", "site_list", search.getJSONArray("sites")));
    }

    static Object suggestion(StubServer.Req r) {
        Store st = r.st;
        String kw = r.s("keyword", "").toLowerCase(Locale.US);
        JSONArray list = new JSONArray();
        if (kw.isEmpty()) return o("suggestion_list", list);
        Set<String> terms = new LinkedHashSet<>();
        for (Store.Product p : st.products.values()) {
            for (String t : new String[]{p.brand, st.cats.get(p.cat).name, p.name}) {
                if (t.toLowerCase(Locale.US).contains(kw)) terms.add(t);
            }
        }
        for (String t : terms) {
            if (list.size() == 8) break;
            List<Store.Product> found = find(st, t, null, null);
            Map<String, Integer> byCat = new LinkedHashMap<>();
            for (Store.Product p : found) byCat.merge(p.cat, 1, Integer::sum);
            JSONArray cats = new JSONArray();
            for (Map.Entry<String, Integer> e : byCat.entrySet()) {
                cats.add(o("category_id", e.getKey(), "category_name", st.cats.get(e.getKey()).name, "related_count", "" + e.getValue()));
            }
            list.add(o("search_value", t, "related_count", "" + found.size(), "category", cats));
        }
        return o("suggestion_list", list);
    }

    /** The search box, the filters the matching products allow, and the sort bar. */
    static Object listDetail(StubServer.Req r) {
        Store st = r.st;
        String kw = first(r.s("w"), r.s("search"));
        List<Store.Product> found = find(st, kw, r.s("category_id"), null);
        Set<String> brands = new TreeSet<>(), cats = new LinkedHashSet<>();
        long max = 0;
        for (Store.Product p : found) {
            brands.add(p.brand);
            cats.add(p.cat);
            max = Math.max(max, Store.shown(p).price);
        }
        JSONArray filters = new JSONArray();
        JSONObject chosen = r.json("filters");
        if (brands.size() > 1 || chosen.containsKey("brand")) {
            JSONArray vs = new JSONArray();
            for (String b : brands) vs.add(o("title", b, "value", b));
            filters.add(o("title", "Brand", "key", "brand", "type", "filter", "mulit", 1, "hidden", 0, "values", vs, "default", chosen.getString("brand")));
        }
        if (cats.size() > 1) {
            JSONArray vs = new JSONArray();
            for (String c : cats) vs.add(o("title", st.cats.get(c).name, "value", c));
            filters.add(o("title", "Category", "key", "cat", "type", "filter", "mulit", 1, "hidden", 0, "values", vs, "default", chosen.getString("cat")));
        }
        JSONArray ranges = new JSONArray();
        for (long step : new long[]{50000, 100000, 500000}) {
            if (step < max) ranges.add(o("title", "Under " + Store.rs(step).replace(".00", ""), "value", "," + step / 100));
        }
        filters.add(o("title", "Price", "key", "price_range", "type", "price_range", "price_unit", "\u20b9", "mulit", 0, "hidden", 0, "values", ranges));
        JSONObject sort = r.json("sort");
        String sortKey = sort.isEmpty() ? "default" : sort.keySet().iterator().next();
        JSONArray sorts = new JSONArray();
        for (String[] k : new String[][]{{"default", "Popular"}, {"sales", "Sales"}, {"new", "New"}, {"price", "Price"}}) {
            sorts.add(o("key", k[0], "title", k[1], "default", k[0].equals(sortKey) ? sort.getString(k[0]) == null ? "desc" : sort.getString(k[0]) : ""));
        }
        return o("input", o("hidden", 0, "default", kw, "placeholder", "Search products"), "filters", filters, "sort", sorts);
    }

    static Object list(StubServer.Req r) {
        Store st = r.st;
        List<Store.Product> found = find(st, first(r.s("w"), r.s("search")), r.s("category_id"), r.json("filters"));
        JSONObject sort = r.json("sort");
        String key = sort.isEmpty() ? "default" : sort.keySet().iterator().next();
        found.sort(order(key, !"asc".equals(sort.getString(key))));
        int page = Math.max(1, r.i("page", 1)), from = (page - 1) * PAGE_SIZE;
        JSONArray rows = new JSONArray();
        for (int i = from; i < Math.min(found.size(), from + PAGE_SIZE); i++) {
            Store.Product p = found.get(i);
            JSONObject row = st.row(p);
            if (Store.stock(p) > 0) row.put("act_icon", Store.actIcon(p));
            rows.add(row);
        }
        return o("page_num", page, "page_size", PAGE_SIZE, "is_last_page", from + PAGE_SIZE >= found.size() ? 1 : 0, "rows", rows);
    }
}
