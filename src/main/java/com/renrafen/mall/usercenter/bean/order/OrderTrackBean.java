package com.renrafen.mall.usercenter.bean.order;

import java.util.List;

/**
 * Tracking steps of an order, newest first.
 */
public final class OrderTrackBean {
    private List<OrderTrackItem> feed_list;

    public final List<OrderTrackItem> getFeed_list() {
        return this.feed_list;
    }

    public final void setFeed_list(List<OrderTrackItem> feed_list) {
        this.feed_list = feed_list;
    }

    /**
     * content is the time of the step.
     */
    public static final class OrderTrackItem {
        private String icon;

        private String title;

        private String content;

        private String link;

        public final String getIcon() {
            return this.icon;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getContent() {
            return this.content;
        }

        public final String getLink() {
            return this.link;
        }

        public final void setIcon(String icon) {
            this.icon = icon;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setContent(String content) {
            this.content = content;
        }

        public final void setLink(String link) {
            this.link = link;
        }
    }
}
