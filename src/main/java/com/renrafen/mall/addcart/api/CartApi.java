/*
 * Lists three request kinds, each overriding the abstract getPath to return a fixed server path
 * for a stock lookup, adding to the cart or a direct purchase.
 */
package com.renrafen.mall.addcart.api;

public enum  CartApi {
    STOCK {
        @Override
        public String getPath() {
            return "/api/product/sku_list";
        }
    },
    ADD_CART {
        @Override
        public String getPath() {
            return "/cartapi/api/cart/add";
        }
    },
    DIRECT_BUY{
        @Override
        public String getPath() {
            return "/cartapi/api/confirm/single_init";
        }
    };

    public abstract String getPath();
}
