/*
 * Collects null-tolerant string helpers: URL decoding, number and boolean parsing that return a
 * fallback instead of throwing, query-string parsing into an insertion-ordered map, and joining
 * with a single-character separator. Most parsers treat null, empty and unparsable text alike and
 * return 0 or the supplied default.
 */
package com.renrafen.mall.baselib.util;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class StringUtils {

    /**
     * Decodes as UTF-8, so "a%20b+c" becomes "a b c". On any exception, such as malformed escapes,
     * the input comes back unchanged.
     */
    public static String decodeUrl(String s) {
        String str = s;
        try {
            str = URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static double toDouble(String doubleStr) {
        if (TextUtils.isEmpty(doubleStr)) {
            return 0;
        }
        double result = 0;
        try {
            result = Double.parseDouble(doubleStr);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * Returns a boxed Float that is 0f rather than null for empty or unparsable text.
     */
    public static Float toFloat(String floatStr) {
        if (TextUtils.isEmpty(floatStr)) {
            return 0f;
        }
        Float result = 0f;
        try {
            result = Float.parseFloat(floatStr);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    public static int toInt(String intStr) {
        return toIntOrDefault(intStr, 0);
    }

    /**
     * Any failure yields 0L; for example "12x" gives 0.
     */
    public static Long toLong(String longStr) {
        if (TextUtils.isEmpty(longStr)) {
            return 0L;
        }

        Long result = 0L;
        try {
            result = Long.parseLong(longStr);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * Reads everything after the first '?'. Pairs without '=' or with an empty key are skipped,
     * and a missing value becomes "". For "p?a=1&b=&=x&c&a=2" the result is a="2", b="". The
     * duplicate a takes the later value but keeps its first position in the LinkedHashMap.
     */
    public static HashMap<String, String> parseQuery(String url) {
        HashMap<String, String> result = new LinkedHashMap<>();
        if (TextUtils.isEmpty(url)) {
            return result;
        }

        if (url.indexOf("?") < 0) {
            return result;
        }

        String query = url.substring(url.indexOf("?") + 1).trim();
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            // url解码
            if (idx > 0) {
                String key = idx > 0 ? decodeUrl(pair.substring(0, idx)) : pair;
                String val = (idx > 0 && pair.length() > idx + 1) ? decodeUrl(pair.substring(idx + 1)) : "";
                if (!TextUtils.isEmpty(key) && key.trim().length() > 0) {
                    result.put(key, val);
                }
            }
        }
        return result;
    }

    public static int toIntOrDefault(String intStr, int defaultValue) {
        int result = defaultValue;
        if (TextUtils.isEmpty(intStr)) {
            return result;
        }

        try {
            result = Integer.parseInt(intStr);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * parseBoolean never throws. Any non-empty text other than "true" in any case gives false, not
     * defValue; for example "yes" returns false.
     */
    public static boolean toBooleanOrDefault(String boolStr, boolean defValue) {
        if (TextUtils.isEmpty(boolStr)) {
            return defValue;
        }
        try {
            return Boolean.parseBoolean(boolStr);
        } catch (Exception e) {
            return defValue;
        }
    }


    /**
     * Returns null for a null or empty collection. Otherwise it appends the separator after every
     * element and then deletes the last one, so ["a","b"] with ',' gives "a,b".
     */
    public static String join(Collection<String> c, char separator) {
        if (c == null || c.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String str : c) {
            sb.append(str).append(separator);
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }
}
