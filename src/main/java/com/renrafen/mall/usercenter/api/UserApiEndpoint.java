/*
 * Maps each kind of user center request to the relative server path it is sent to. A caller picks
 * a constant and calls getPath(), which returns a fixed string. The enum holds no state and adds
 * no host or query, so the returned value is only the path part of a request. Most paths are
 * grouped by area under /api/user: address, user_info, promo_card, fav, history and order.
 */
package com.renrafen.mall.usercenter.api;

/**
 * Server paths for user center requests. Each constant supplies its own path by overriding
 * getPath().
 */
public enum UserApiEndpoint {
    /**
     * Each body returns a literal and computes nothing, so renaming a constant leaves its request
     * path as it is, while editing a literal changes what the server receives for every caller of
     * that constant.
     */
    TYPE_USER_HOME {
        @Override
        public String getPath() {
            return "/api/user/user_center/home";
        }
    },
    TYPE_ADDRESS_LIST {
        @Override
        public String getPath() {
            return "/api/user/address/list";
        }
    },
    TYPE_ADDRESS_EDIT {
        @Override
        public String getPath() {
            return "/api/user/address/edit";
        }
    },
    /**
     * The path for this constant is address/pin_code_address, so search for that string, not the
     * constant name, when matching it to a server route.
     */
    TYPE_ADDRESS_POSTAGE {
        @Override
        public String getPath() {
            return "/api/user/address/pin_code_address";
        }
    },
    TYPE_ADDRESS_DEL {
        @Override
        public String getPath() {
            return "/api/user/address/del";
        }
    },
    TYPE_ADDRESS_DETAIL {
        @Override
        public String getPath() {
            return "/api/user/address/detail";
        }
    },
    TYPE_USER_PROFILE {
        @Override
        public String getPath() {
            return "/api/user/user_info/detail";
        }
    },
    TYPE_USER_PROFILE_UPDATE {
        @Override
        public String getPath() {
            return "/api/user/user_info/update_field";
        }
    },
    TYPE_USER_AVATAR {
        @Override
        public String getPath() {
            return "/api/user/user_info/avatar";
        }
    },
    /**
     * The two promo card constants differ only by the list_detail and list suffixes, so check
     * which one a caller needs before swapping them.
     */
    TYPE_PROMO_CARD_LIST_DETAIL {
        @Override
        public String getPath() {
            return "/api/user/promo_card/list_detail";
        }
    },
    TYPE_PROMO_CARD_LIST {
        @Override
        public String getPath() {
            return "/api/user/promo_card/list";
        }
    },
    /**
     * This path is under /api/app, not /api/user like most of the others.
     */
    TYPE_ABOUT_US {
        @Override
        public String getPath() {
            return "/api/app/about_us";
        }
    },
    TYPE_COLLECTION_LIST {
        @Override
        public String getPath() {
            return "/api/user/fav/list";
        }
    },
    TYPE_COLLECTION_DEL {
        @Override
        public String getPath() {
            return "/api/user/fav/delete";
        }
    },
    /**
     * This path sits under the order group, not address, even though the constant deals with an
     * address.
     */
    TYPE_BIND_ADDRESS_TO_ORDER {
        @Override
        public String getPath() {
            return "/api/user/order/change_address";
        }
    },
    /**
     * Both history constants share the /api/user/history prefix and differ only in the list or
     * delete suffix.
     */
    TYPE_SCAN_HISTORY_LIST {
        @Override
        public String getPath() {
            return "/api/user/history/list";
        }
    },
    TYPE_DELETE_SCAN_HISTORY {
        @Override
        public String getPath() {
            return "/api/user/history/delete";
        }
    },
    TYPE_ORDER_LIST {
        @Override
        public String getPath() {
            return "/api/user/order/list";
        }
    },
    TYPE_ORDER_DETAIL {
        @Override
        public String getPath() {
            return "/api/user/order/detail";
        }
    },
    TYPE_ORDER_CANCEL {
        @Override
        public String getPath() {
            return "/api/user/order/cancel";
        }
    },
    TYPE_ORDER_DELETE {
        @Override
        public String getPath() {
            return "/api/user/order/delete";
        }
    },
    TYPE_ORDER_CONFIRM {
        @Override
        public String getPath() {
            return "/api/user/order/confirm_received";
        }
    },
    /**
     * The next constant, TYPE_ORDER_TRACK_FEED, starts on the same line as this constant's closing
     * brace, which is easy to miss when editing.
     */
    TYPE_ORDER_TRACK {
        @Override
        public String getPath() {
            return "/api/user/order/track";
        }
    }, TYPE_ORDER_TRACK_FEED {
        @Override
        public String getPath() {
            return "/api/user/order/track_feed";
        }
    },

    /**
     * This path sits under ext, a group no other constant here uses.
     */
    TYPE_UNBIND_MOBILE {
        @Override
        public String getPath() {
            return "/api/user/ext/unbind";
        }
    },

    /**
     * This path is under /rapi, not /api like the rest.
     */
    TYPE_FANLI_DIALOG_DATA {
        @Override
        public String getPath() {
            return "/rapi/rebate/act/window";
        }
    }, TYPE_ORDER_CANCEL_REASON {
        @Override
        public String getPath() {
            return "/api/user/order/cancel_reason";
        }
    };

    /**
     * Abstract, so a new constant must have a body with its own path or the enum will not compile.
     */
    public abstract String getPath();
}
