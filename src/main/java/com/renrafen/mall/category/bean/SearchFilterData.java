/*
 * Model for the search filter panel: the search box header, the filter groups with their
 * selectable values, and the sort options. setDefault turns a comma-separated default into a list
 * of values; the other types only hold fields.
 */
package com.renrafen.mall.category.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterData {

    public SearchHeader input;
    public List<FilterItem> filters;
    public List<SortItem> sort;

    public static class SearchHeader {
        public int hidden;
        /**
         * "default" is a Java keyword, so the JSON key is mapped onto search_word.
         */
        @JSONField(name = "default")
        public String search_word;
        public String placeholder;
    }

    public static class FilterItem {
        public String title;
        public String key;
        public String type;
        public int hidden;
        public String price_unit;
        public int mulit;
        public List<FilterItemValue> values;
        public String defaultValue;
        public List<String> defaultValueList;

        /**
         * Keeps dv as given and, when it is non-empty, splits it on commas and drops empty pieces,
         * e.g. "red,,blue" gives ["red","blue"]. A null or empty dv leaves any earlier
         * defaultValueList in place.
         */
        public void setDefault(String dv) {
            defaultValue = dv;
            if (!TextUtils.isEmpty(dv)) {
                String[] sp = dv.split(",");
                if ((sp != null) && (sp.length > 0)) {
                    defaultValueList = new ArrayList<>(sp.length);
                    for (String s : sp) {
                        if (!TextUtils.isEmpty(s))
                            defaultValueList.add(s);
                    }
                }
            }
        }
    }

    public static class FilterItemValue {
        public String title;
        public String value;
        public boolean selected;
        public FilterItem parent;
    }

    /**
     * deserialize=false makes fastjson skip min and max when parsing, so they only hold values set
     * in code.
     */
    public static class PriceRange {
        @JSONField(deserialize = false)
        public Integer min;
        @JSONField(deserialize = false)
        public Integer max;
    }

    public static class SortItem {
        /**
         * Same keyword mapping as SearchHeader: the JSON "default" key lands in default_value.
         */
        @JSONField(name = "default")
        public String default_value;
        public String key;
        public String title;
        public boolean selected;
    }

}
