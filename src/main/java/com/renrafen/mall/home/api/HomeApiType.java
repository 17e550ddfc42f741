/*
 * Lists the home module's server endpoints; each constant overrides getPath to return its fixed
 * relative path, so callers choose a constant and read its path instead of writing the string
 * themselves.
 */
package com.renrafen.mall.home.api;

public enum HomeApiType {

    TYPE_NAV_PAGE {
        @Override
        public String getPath() {
            return "/api/card/list";
        }

    }, TYPE_COMMON_STATICCONF {
        @Override
        public String getPath() {
            return "/api/app/boot/cfg";
        }
    }, TYPE_PROMO {
        @Override
        public String getPath() {
            return "/rapi/act/state";
        }
    }, TYPE_PROMO_DIALOG {
        @Override
        public String getPath() {
            return "/rapi/rebate/act/window";
        }
    }, TYPE_NEW_COMMER_FANLI_TASK {
        @Override
        public String getPath() {
            return "/rapi/rebate/task/add";
        }
    };

    /**
     * Each constant must implement this, so a new endpoint cannot be added without a path.
     */
    public abstract String getPath();
}
