package com.renrafen.mall.usercenter.bean.userprofile;

import java.util.List;

/**
 * The profile as rows in server order; key names the field (nick_name, avatar, email, gender,
 * birth_day).
 */
public class UserProfile {
    private List<UserProfileItem> user_detail;

    public List<UserProfileItem> getUser_detail() {
        return user_detail;
    }

    public void setUser_detail(List<UserProfileItem> user_detail) {
        this.user_detail = user_detail;
    }

    /**
     * editable is 1 for a row the user may change, 0 otherwise.
     */
    public static class UserProfileItem {
        private String key;
        private String title;
        private String value;
        private int editable;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getEditable() {
            return editable;
        }

        public void setEditable(int editable) {
            this.editable = editable;
        }
    }
}
