/*
 * Lists the server paths for search requests, each constant returning its fixed path from getPath.
 */
package com.renrafen.mall.category.endpoint;

public enum SearchEndpoint {
    TYPE_SEARCH_SUGGESTION {
        @Override
        public String getPath() {
            return "/Search/Suggestion";
        }
    },
    TYPE_SEARCH_CATEGORY {
        @Override
        public String getPath() {
            return "/Search/Category";
        }
    },
    TYPE_SEARCH_DATA_LIST {
        @Override
        public String getPath() {
            return "/api/search/product/list";
        }
    },
    TYPE_SEARCH_FILTER {
        @Override
        public String getPath() {
            return "/api/search/product/list_detail";
        }
    };

    /**
     * Every constant must override this; the path starts with a slash and carries no host.
     */
    public abstract String getPath();
}
