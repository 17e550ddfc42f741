/*
 * One search suggestion: the suggested value, its match count kept as a string, and the matching
 * categories, each with its own count.
 */
package com.renrafen.mall.category.bean;

import java.util.List;

public class SearchSuggestionItem {

    public String related_count;
    public String search_value;
    public List<Category> category;

    public static class Category {
        public String related_count;

        public String category_id;
        public String category_name;
    }
}
