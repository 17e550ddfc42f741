package com.renrafen.mall.usercenter.bean.home;

import java.util.List;
import java.util.Map;

/**
 * User center home: the header's user info, the panels in server order and the HTML footer.
 */
public final class UserHomeBean {
    private LoginInfo head_info;

    private List<Panel> panels;

    private Footer footer;

    public final LoginInfo getHead_info() {
        return this.head_info;
    }

    public final List<Panel> getPanels() {
        return this.panels;
    }

    public final Footer getFooter() {
        return this.footer;
    }

    public final void setHead_info(LoginInfo head_info) {
        this.head_info = head_info;
    }

    public final void setPanels(List<Panel> panels) {
        this.panels = panels;
    }

    public final void setFooter(Footer footer) {
        this.footer = footer;
    }

    /**
     * user_info is null when nobody is logged in.
     */
    public static final class LoginInfo {
        private UserInfo user_info;

        public final UserInfo getUser_info() {
            return this.user_info;
        }

        public final void setUser_info(UserInfo user_info) {
            this.user_info = user_info;
        }
    }

    public static final class Footer {
        private String footer_after;

        public final String getFooter_after() {
            return this.footer_after;
        }

        public final void setFooter_after(String footer_after) {
            this.footer_after = footer_after;
        }
    }

    /**
     * One block of the home page. type picks the holder: balance_banner, balance_amount, sum_text
     * or grid_icons.
     */
    public static final class Panel {
        private String type;

        private String id;

        private String title;

        private String more_title;

        private String more_link;

        private String more_id;

        private int column;

        private List<PanelItem> items;

        public final String getType() {
            return this.type;
        }

        public final String getId() {
            return this.id;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getMore_title() {
            return this.more_title;
        }

        public final String getMore_link() {
            return this.more_link;
        }

        public final String getMore_id() {
            return this.more_id;
        }

        public final int getColumn() {
            return this.column;
        }

        public final List<PanelItem> getItems() {
            return this.items;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setMore_title(String more_title) {
            this.more_title = more_title;
        }

        public final void setMore_link(String more_link) {
            this.more_link = more_link;
        }

        public final void setMore_id(String more_id) {
            this.more_id = more_id;
        }

        public final void setColumn(int column) {
            this.column = column;
        }

        public final void setItems(List<PanelItem> items) {
            this.items = items;
        }

        public static final class PanelItem {
            private String id;

            private String type;

            private String title;

            private String sub_title;

            private String dot;

            private String url;

            private String icon;

            private String banner_img;

            private PanelButton btn;

            private ShareDetail share_info;

            public final String getId() {
                return this.id;
            }

            public final String getType() {
                return this.type;
            }

            public final String getTitle() {
                return this.title;
            }

            public final String getSub_title() {
                return this.sub_title;
            }

            public final String getDot() {
                return this.dot;
            }

            public final String getUrl() {
                return this.url;
            }

            public final String getIcon() {
                return this.icon;
            }

            public final String getBanner_img() {
                return this.banner_img;
            }

            public final PanelButton getBtn() {
                return this.btn;
            }

            public final ShareDetail getShare_info() {
                return this.share_info;
            }

            public final void setId(String id) {
                this.id = id;
            }

            public final void setType(String type) {
                this.type = type;
            }

            public final void setTitle(String title) {
                this.title = title;
            }

            public final void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public final void setDot(String dot) {
                this.dot = dot;
            }

            public final void setUrl(String url) {
                this.url = url;
            }

            public final void setIcon(String icon) {
                this.icon = icon;
            }

            public final void setBanner_img(String banner_img) {
                this.banner_img = banner_img;
            }

            public final void setBtn(PanelButton btn) {
                this.btn = btn;
            }

            public final void setShare_info(ShareDetail share_info) {
                this.share_info = share_info;
            }
        }

        /**
         * action "share" shares the item's share_info; any other action opens link.
         */
        public static final class PanelButton {
            private String text;

            private String action;

            private String link;

            public final String getText() {
                return this.text;
            }

            public final String getAction() {
                return this.action;
            }

            public final String getLink() {
                return this.link;
            }

            public final void setText(String text) {
                this.text = text;
            }

            public final void setAction(String action) {
                this.action = action;
            }

            public final void setLink(String link) {
                this.link = link;
            }
        }
    }

    public static final class ShareDetail {
        private String title;

        private String sub_title;

        private String link;

        private String img_url;

        private Map<String, String> ext;

        private String task_id;

        public final String getTitle() {
            return this.title;
        }

        public final String getSub_title() {
            return this.sub_title;
        }

        public final String getLink() {
            return this.link;
        }

        public final String getImg_url() {
            return this.img_url;
        }

        public final Map<String, String> getExt() {
            return this.ext;
        }

        public final String getTask_id() {
            return this.task_id;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public final void setLink(String link) {
            this.link = link;
        }

        public final void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public final void setExt(Map<String, String> ext) {
            this.ext = ext;
        }

        public final void setTask_id(String task_id) {
            this.task_id = task_id;
        }
    }
}
