/*
 * Three-level category tree from the category response. Each top-level entry holds second-level
 * groups, and those hold third-level leaves with an image, a link and a name; sort is kept as a
 * string at every level.
 */
package com.renrafen.mall.category.bean;

import java.util.List;

public class SearchCategoryItem {

    public String name;
    public String sort;
    public List<SecondLevel> second_level;

    public static class SecondLevel {
        public String name;
        public String sort;
        public List<ThreeLevel> three_level;
    }

    public static class ThreeLevel {
        public String img;
        public String link;
        public String sort;
        public String name;
    }
}
