/*
 * Holds the result of adding to the cart: the keys of the added items and a Summary with a
 * quantity and a total amount. Every field is reached through plain getters and setters with the
 * same snake_case names.
 */
package com.renrafen.mall.addcart.data;

import java.util.List;

public final class AddCartBean {
    /**
     * Null until setAdd_item_keys runs; the getter hands back this same list reference.
     */
    private List<String> add_item_keys;
    private Summary summary;

    public final static class Summary {
        private int quantity;
        /**
         * The total amount is kept as text, not as a number, so whatever formatting it was given
         * comes back unchanged.
         */
        private String total_amount;

        public final int getQuantity() {
            return this.quantity;
        }

        public final String getTotal_amount() {
            return this.total_amount;
        }

        public final void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public final void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }
    }
    public final List<String> getAdd_item_keys() {
        return this.add_item_keys;
    }

    public final Summary getSummary() {
        return this.summary;
    }

    public final void setAdd_item_keys(List<String> add_item_keys) {
        this.add_item_keys = add_item_keys;
    }

    public final void setSummary(Summary summary) {
        this.summary = summary;
    }
}
