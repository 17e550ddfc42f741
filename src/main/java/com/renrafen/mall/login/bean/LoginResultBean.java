/*
 * A plain mutable data holder for a login result: a numeric status and a message, plus three
 * optional nested parts for account details, mobile-binding data and an image verification code.
 * Every type here only stores values through paired getters and setters, with no validation,
 * copying or shared state. Because nothing calls another method, the calls can come in any order.
 */
package com.renrafen.mall.login.bean;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The outer class does not implement Serializable, while BindMobile and AccountInfo do. Java
 * serialization of this class as a whole would therefore fail until it and ImageVerifyCode are
 * made Serializable too.
 */
public final class LoginResultBean {
    private AccountInfo account_info;
    private BindMobile bind_mobile;
    private ImageVerifyCode img_code;
    private String msg;
    /**
     * Being primitive, status reads as 0 until setStatus is called. The object fields read as null
     * until set, so callers of the getters must handle null.
     */
    private int status;

    public final AccountInfo getAccount_info() {
        return this.account_info;
    }

    public final BindMobile getBind_mobile() {
        return this.bind_mobile;
    }

    public final ImageVerifyCode getImg_code() {
        return this.img_code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final int getStatus() {
        return this.status;
    }

    /**
     * Each setter stores the reference it is given as is. Passing null clears the part, and a
     * later change made through the same reference shows up here.
     */
    public final void setAccount_info(AccountInfo accountInfo) {
        this.account_info = accountInfo;
    }

    public final void setBind_mobile(BindMobile bindMobile) {
        this.bind_mobile = bindMobile;
    }

    public final void setImg_code(ImageVerifyCode imageVerifyCode) {
        this.img_code = imageVerifyCode;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    /**
     * Java serialization of BindMobile also serializes its fields, and every one is a String or a
     * Serializable nested class. Adding a field of a non-Serializable type would make serializing
     * a populated instance throw NotSerializableException.
     */
    public static final class BindMobile implements Serializable {
        /**
         * The instance is built through the synthetic constructor with a null marker. Companion
         * declares no members here, so this field only holds that one instance.
         */
        public static final Companion Companion = new Companion(null);
        /**
         * The value equals the outer field name bind_mobile, but nothing in this class reads the
         * constant.
         */
        public static final String KEY_BIND_MOBILE = "bind_mobile";
        private BindMobileData data;
        private String from;
        private BindMobileRelateInfo relate_info;

        public static final class BindMobileData implements Serializable {
            private String avatar;
            private String desc;
            private String title;

            public final String getAvatar() {
                return this.avatar;
            }

            public final String getDesc() {
                return this.desc;
            }

            public final String getTitle() {
                return this.title;
            }

            public final void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public final void setDesc(String desc) {
                this.desc = desc;
            }

            public final void setTitle(String title) {
                this.title = title;
            }
        }

        public static final class BindMobileRelateInfo implements Serializable {
            private String ext_info;
            private String site_name;

            public final String getExt_info() {
                return this.ext_info;
            }

            public final String getSite_name() {
                return this.site_name;
            }

            public final void setExt_info(String extInfo) {
                this.ext_info = extInfo;
            }

            public final void setSite_name(String siteName) {
                this.site_name = siteName;
            }
        }

        public static final class Companion {
            private Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

        public final BindMobileData getData() {
            return this.data;
        }

        public final String getFrom() {
            return this.from;
        }

        public final BindMobileRelateInfo getRelate_info() {
            return this.relate_info;
        }

        public final void setData(BindMobileData bindMobileData) {
            this.data = bindMobileData;
        }

        public final void setFrom(String from) {
            this.from = from;
        }

        public final void setRelate_info(BindMobileRelateInfo bindMobileRelateInfo) {
            this.relate_info = bindMobileRelateInfo;
        }
    }

    /**
     * ImageVerifyCode does not implement Serializable, unlike the other nested parts. It carries
     * only the from string.
     */
    public static final class ImageVerifyCode {
        private String from;

        public final String getFrom() {
            return this.from;
        }

        public final void setFrom(String from) {
            this.from = from;
        }
    }

    /**
     * AccountInfo is Serializable and holds only String fields, so an instance can be serialized
     * on its own regardless of which fields are null.
     */
    public static final class AccountInfo implements Serializable {
        private String account;
        private String avatar;
        private String nick_name;
        private String tk;
        private String uid;

        public final String getAccount() {
            return this.account;
        }

        public final String getAvatar() {
            return this.avatar;
        }

        public final String getNick_name() {
            return this.nick_name;
        }

        public final String getTk() {
            return this.tk;
        }

        public final String getUid() {
            return this.uid;
        }

        public final void setAccount(String account) {
            this.account = account;
        }

        public final void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public final void setNick_name(String nickName) {
            this.nick_name = nickName;
        }

        public final void setTk(String tk) {
            this.tk = tk;
        }

        public final void setUid(String uid) {
            this.uid = uid;
        }
    }
}
