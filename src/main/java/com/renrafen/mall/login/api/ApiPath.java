/*
 * Maps each login-related server endpoint to a fixed path: every constant overrides the abstract
 * getPath with a literal string. Presenters choose a constant and pass getPath() to
 * RequestBuilder.setPath, so editing a string here redirects every request built from that
 * constant.
 */
package com.renrafen.mall.login.api;

public enum ApiPath {

    //Login

    /**
     * 第三方登录接口
     */
    TYPE_EXT_LOGIN() {
        @Override
        public String getPath() {
            return "/api/user/login/ext/callback";
        }
    },

    /**
     * 手机号注册
     */
    TYPE_SIGN_UP() {
        @Override
        public String getPath() {
            return "/api/user/login/mobile/sign_up";
        }
    },

    /**
     * 用户绑定手机号接口
     */
    TYPE_BIND_MOBILE() {
        @Override
        public String getPath() {
            return "/api/user/login/ext/bind_phone";
        }
    },

    /**
     * 用户解绑第三方登录账号
     */
    TYPE_UNBIND_MOBILE() {
        @Override
        public String getPath() {
            // Unlike the other user endpoints, this path sits outside the /api/user/login prefix.
            return "/api/user/ext/unbind";
        }
    },

    /**
     * 手机图形验证码
     */
    TYPE_IMAGE_VERIFY_CODE() {
        @Override
        public String getPath() {
            return "/api/verify/img/code";
        }
    },

    /**
     * 手机验证码
     */
    TYPE_SMS_VERIFY_CODE() {
        @Override
        public String getPath() {
            // Requests an SMS code; TYPE_IMAGE_VERIFY_CODE above is the separate picture-code
            // endpoint.
            return "/api/verify/mobile/code";
        }
    },

    /**
     * 手机密码登录
     */
    TYPE_LOGIN_WITH_PASSWORD() {
        @Override
        public String getPath() {
            return "/api/user/login/password";
        }
    },

    /**
     * 手机验证码登录
     */
    TYPE_LOGIN_WITH_VERIFY_CODE() {
        @Override
        public String getPath() {
            return "/api/user/login/mobile";
        }
    },

    /**
     * 找回密码
     */
    TYPE_FORGOT_PASSWORD() {
        @Override
        public String getPath() {
            return "/api/user/login/forgot_password";
        }
    },

    /**
     * 退出接口
     */
    TYPE_LOGOUT() {
        @Override
        public String getPath() {
            return "/api/user/login/logout";
        }
    },

    /**
     * 登录配置接口
     */
    TYPE_LOGIN_CONFIG() {
        @Override
        public String getPath() {
            return "/api/user/login/detail";
        }
    };

    /**
     * Each constant must supply its own body, since the enum declares no shared path field.
     */
    public abstract String getPath();
}
