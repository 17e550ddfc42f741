/*
 * Describes the login-detail reply that SocialLoginPresenter.loadLoginConfig requests and hands,
 * as responseData.data, to the view's showLoginConfig. It nests two value types, global login
 * options and a list of third-party login entries, beside a user_rules string. Field and accessor
 * names are snake_case throughout.
 */
package com.renrafen.mall.login.bean;

import java.util.List;

public final class LoginConfigBean {

    private LoginOptions options;
    /**
     * May be null or empty when the reply carries no entries, so readers should check before
     * iterating.
     */
    private List<ThirdLogin> third_login;
    private String user_rules;

    public final LoginOptions getOptions() {
        return options;
    }

    public final List<ThirdLogin> getThird_login() {
        return third_login;
    }

    public final String getUser_rules() {
        return user_rules;
    }

    public final void setOptions(LoginOptions options) {
        this.options = options;
    }

    public final void setThird_login(List<ThirdLogin> third_login) {
        this.third_login = third_login;
    }

    public final void setUser_rules(String user_rules) {
        this.user_rules = user_rules;
    }

    /**
     * Two int settings for the password and sign-up options; nothing here constrains their values.
     */
    public static final class LoginOptions {

        private int password;
        private int sign_up;

        public final int getPassword() {
            return password;
        }

        public final int getSign_up() {
            return sign_up;
        }

        public final void setPassword(int password) {
            this.password = password;
        }

        public final void setSign_up(int sign_up) {
            this.sign_up = sign_up;
        }
    }

    /**
     * One third-party login entry: an int enable value and key and type strings, stored exactly as
     * received.
     */
    public static final class ThirdLogin {

        private int enable;
        private String key;
        private String type;

        public final int getEnable() {
            return enable;
        }

        public final String getKey() {
            return key;
        }

        public final String getType() {
            return type;
        }

        public final void setEnable(int enable) {
            this.enable = enable;
        }

        public final void setKey(String key) {
            this.key = key;
        }

        public final void setType(String type) {
            this.type = type;
        }
    }
}
