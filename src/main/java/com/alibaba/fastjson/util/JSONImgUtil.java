/*
 * Picks, from a JSON object whose keys are pixel widths and whose values are image URLs, the URL
 * whose width is closest to the screen width held in a static field. parseImageJson returns an
 * empty string for empty input or an empty object. It returns the input unchanged when the
 * required tokens are missing, parsing yields no object, no key is numeric, or the width is zero.
 */
package com.alibaba.fastjson.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.JSONToken;

import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * 处理后台返回的url的json串 适配当前屏幕的url
 *
 */
public class JSONImgUtil {

    private static boolean isEmpty(CharSequence str) {
        return null == str || str.length() == 0;
    }

    public static String parseImageJson(String jsonStr) {

        //空串返回空串，其他不正常的情况下都返回字符串本身
        if (isEmpty(jsonStr)) {
            return "";
        }

        String newUrl = "";
        int startpos = jsonStr.indexOf(JSONToken.name(12));
        int endpos = jsonStr.lastIndexOf(JSONToken.name(13));
        if (startpos == -1 || endpos == -1) {
            //{或 }符号找不到
            return jsonStr;
        }

        JSONObject jsonObject = JSON.parseObject(jsonStr);
        if(jsonObject == null){
            return jsonStr;
        }

        // Starts at the maximum so the first numeric key always replaces it; later keys win only
        // when strictly closer, so a tie keeps the earlier key.
        float lastDx = Float.MAX_VALUE;

        if (jsonObject.keySet() == null || jsonObject.size() == 0) {
            return newUrl;
        } else {
            newUrl = jsonStr;
        }

        Iterator<String> it = jsonObject.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
            if (isEmpty(key) || !pattern.matcher(key).matches()) {
            } else {
                if (SCREEN_WIDTH_IN_PX == 0) {
                    return jsonStr;
                }
                // Ratio of key width to screen width; at 720 px, keys 480, 750 and 1080 give about
                // 0.67, 1.04 and 1.5, so the URL under 750 is chosen.
                float curdx = Float.valueOf(key) / SCREEN_WIDTH_IN_PX;
                if (Math.abs(curdx - 1) < Math.abs(lastDx - 1)) {
                    lastDx = curdx;
                    newUrl = jsonObject.getString(key);
                }
            }
        }

        return newUrl;
    }

    /**
     * Defaults to 720 and is overwritten with the device width during application start-up; a zero
     * value makes parseImageJson return its input.
     */
    public static int SCREEN_WIDTH_IN_PX = 720;
}
