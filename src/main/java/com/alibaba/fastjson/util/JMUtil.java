/*
 * Picks from a JSON object keyed by numeric widths the image path whose width is closest to the
 * screen width. It returns the input unchanged when the input lacks braces, parses to null or has
 * no numeric key, and returns an empty string for empty input or an empty object. isEmpty guards
 * the input and each key.
 */
package com.alibaba.fastjson.util;

import android.content.res.Resources;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.JSONToken;

import java.util.Iterator;
import java.util.regex.Pattern;

public class JMUtil {

    // 解析多图标签{ "320" : "image路径", "640" : "image路径1" }
    public static String parseImageJson(String value, boolean inPixel) {
        if (isEmpty(value))
            return "";
        if (value.indexOf(JSONToken.name(JSONToken.LBRACE)) != -1
                && value.lastIndexOf(JSONToken.name(JSONToken.RBRACE)) != -1) {
            JSONObject jsonObject = JSON.parseObject(value);
            if (jsonObject == null) {
                return value;
            }
            if (jsonObject.keySet() == null || jsonObject.size() == 0) {
                return "";
            }
            Iterator<String> iterator = jsonObject.keySet().iterator();
            String key;
            String imagePath = value;
            // Starting at the largest float lets the first numeric key always win. A later key
            // replaces it only when its ratio is strictly closer to 1, so ties keep the earlier
            // key.
            float ratio = Float.MAX_VALUE;
            while (iterator.hasNext()) {
                key = iterator.next();
                String reg = "^[-\\+]?[\\d]*$";//判断值是否是整数
                Pattern pattern = Pattern.compile(reg);
                if (!isEmpty(key) && pattern.matcher(key).matches()) {
                    int screen_width;
                    if (inPixel) {
                        screen_width = JSONImgUtil.SCREEN_WIDTH_IN_PX;
                    } else {
                        // Without inPixel, the pixel width is divided by display density, so the
                        // keys are compared against a density-independent width.
                        screen_width = (int) (JSONImgUtil.SCREEN_WIDTH_IN_PX / Resources.getSystem().getDisplayMetrics().density);
                    }
                    if (screen_width == 0) {
                        return value;
                    } else {
                        float newdpi = Float.valueOf(key) / screen_width;
                        // For example, on a 720 px screen, keys 320 and 640 give ratios 0.44 and
                        // 0.89, so the path under 640 is chosen.
                        if (Math.abs(newdpi - 1) < Math.abs(ratio - 1)) {
                            imagePath = jsonObject.getString(key);
                            ratio = newdpi;
                        }
                    }
                }
            }
            // If no key is numeric, this is still the raw input string.
            return imagePath;
        }
        return value;
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
