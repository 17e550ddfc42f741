/*
 * Plain data for one tab: a unique type key, title, badge text, target url, and two icon sets,
 * local drawable ids that TabBar draws and image strings for a remote icon.
 */
package com.renrafen.mall.uiwidget.tabbar;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONImg;

/**
 * TabBarData 控件数据封装
 */

public class TabBarData {

    public String type;         //  唯一命名，尽量用英文单词
    public String title;        //  title
    public String bubble;
    public String url;
    /**
     * Skipped by fastjson deserialization, so it must be set in code, as TabBarModel does.
     */
    @JSONField(deserialize = false)
    public LocalTabIcon local_icon;
    public TabIcon icon;

    /**
     * Icon image strings for the normal and selected states, marked with fastjson's JSONImg.
     */
    public static class TabIcon {

        @JSONImg
        public String normal;
        @JSONImg
        public String selected;

        public TabIcon() {
        }

        public TabIcon(String normal, String selected) {
            this.normal = normal;
            this.selected = selected;
        }
    }

    /**
     * Drawable resource ids; TabBar picks selected or normal by selection state.
     */
    public static class LocalTabIcon {
        public int normal;
        public int selected;

        public LocalTabIcon(int normal, int selected) {
            this.normal = normal;
            this.selected = selected;
        }
    }

}
