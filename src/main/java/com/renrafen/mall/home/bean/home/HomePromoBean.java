package com.renrafen.mall.home.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * Field names match the JSON keys in the sample above. A missing object stays null, and count_down
 * defaults to 0.
 */
public class HomePromoBean implements Serializable {


    /**
     * hover_info : {"icon":"?i=img_url","desc":"50%OFF Save Extra $11","count_down":10804,"link":""}
     * dynamic_info : ["50%OFF Save Extra $11","50%OFF Save Extra $11"]
     */

    public HoverInfo hover_info;
    public List<String> dynamic_info;

    public static class HoverInfo {
        /**
         * icon : ?i=img_url
         * desc : 50%OFF Save Extra $11
         * count_down : 10804
         * link :
         */

        public String icon;
        public String desc;
        public int count_down;
        public String link;
    }
}
