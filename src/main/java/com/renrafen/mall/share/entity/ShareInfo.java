/*
 * Serializable payload for a share: image, link, title and description text, plus analytics extras
 * in saParams, which ShareDispatcher copies into its click event. decode URL-decodes the four text
 * fields in place.
 */
package com.renrafen.mall.share.entity;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.Map;

public class ShareInfo implements Serializable {

    public String image;
    public String link;
    public String title;
    public String description;
    public Map<String, Object> saParams;
    public Map<String, String> ext;

    public void decode() {
        title = decodeByUtf8(title);
        link = decodeByUtf8(link);
        image = decodeByUtf8(image);
        description = decodeByUtf8(description);
    }

    /**
     * Decodes as UTF-8, so "a+b%21" becomes "a b!". On any exception, such as a bad escape or null
     * input, it prints the trace and returns the input unchanged.
     */
    public String decodeByUtf8(String string) {
        try {
            return URLDecoder.decode(string, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }
}
