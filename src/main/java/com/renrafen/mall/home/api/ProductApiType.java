/*
 * Lists the product endpoints (detail, comments with praise, adding and removing favourites,
 * saving browse history); each constant overrides the abstract getPath with its own fixed relative
 * path, so callers pick a constant rather than spell out the URL string.
 */
package com.renrafen.mall.home.api;

public enum ProductApiType {

    TYPE_PRODUCT_DETAIL {
        @Override
        public String getPath() {
            return "/api/product/detail";
        }
    }, TYPE_DETAIL_COMMENT_AND_PRAISE {
        @Override
        public String getPath() {
            return "/api/v1/getThreadAndReportAndComment.html";
        }
    }, TYPE_FAV_ADD {
        @Override
        public String getPath() {
            return "/api/user/fav/add";
        }
    }, TYPE_FAV_DEL {
        @Override
        public String getPath() {
            return "/api/user/fav/delete";
        }
    }, TYPE_SAVE_SCAN_HISTORY {
        @Override
        public String getPath() {
            return "/api/user/history/add";
        }
    };

    /**
     * Get the path of the api.
     *
     * @return path
     */
    public abstract String getPath();
}
