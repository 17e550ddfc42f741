package com.renrafen.mall.usercenter.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * Reasons the user may give for cancelling an order.
 */
public final class OrderCancelReasonBean {
    private List<ReasonItem> reasons;

    public final List<ReasonItem> getReasons() {
        return this.reasons;
    }

    public final void setReasons(List<ReasonItem> reasons) {
        this.reasons = reasons;
    }

    /**
     * Serializable because the list travels in the cancel dialog's arguments.
     */
    public static final class ReasonItem implements Serializable {
        private String id;

        private String title;

        public final String getId() {
            return this.id;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }
}
