package com.renrafen.mall.scheme;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Exposes only withNeedLogin; the implemented interfaces add the inherited schemes constant.
 */
public class LoginUriBuilder implements SchemeSource, SchemeHolder {

    /**
     * 若 uri 尚无 needlogin 参数，则附加 needlogin=1
     *
     * @param schemeUri 原始 Uri
     * @return 返回附加 'need login' 参数的新 uri
     */
    public static String withNeedLogin(String schemeUri) {
        Uri needLoginUri = Uri.parse(schemeUri);
        String paramVal = needLoginUri.getQueryParameter("needlogin");
        // Any non-empty value, even "0", counts as present and returns the input unchanged.
        if (!TextUtils.isEmpty(paramVal)) {
            return schemeUri;
        }
        Uri.Builder builder = needLoginUri.buildUpon()
                .appendQueryParameter("needlogin", "1");
        return builder.toString();
    }
}
