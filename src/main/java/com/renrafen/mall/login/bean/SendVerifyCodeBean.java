/*
 * Models the reply to a verification-code send: an int status, a countdown block and an image-code
 * block. It reuses LoginResultBean.ImageVerifyCode rather than defining its own image type, so
 * changes to that nested class also change this one.
 */
package com.renrafen.mall.login.bean;

public final class SendVerifyCodeBean {

    private CountTime count_time;
    private LoginResultBean.ImageVerifyCode img_code;
    private int status;

    public final CountTime getCount_time() {
        return count_time;
    }

    public final LoginResultBean.ImageVerifyCode getImg_code() {
        return img_code;
    }

    public final int getStatus() {
        return status;
    }

    public final void setCount_time(CountTime count_time) {
        this.count_time = count_time;
    }

    public final void setImg_code(LoginResultBean.ImageVerifyCode img_code) {
        this.img_code = img_code;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    /**
     * Two int timing values, count_down_time and show_not_receive_time, stored as received with no
     * unit conversion or range check.
     */
    public static final class CountTime {

        private int count_down_time;
        private int show_not_receive_time;

        public final int getCount_down_time() {
            return count_down_time;
        }

        public final int getShow_not_receive_time() {
            return show_not_receive_time;
        }

        public final void setCount_down_time(int count_down_time) {
            this.count_down_time = count_down_time;
        }

        public final void setShow_not_receive_time(int show_not_receive_time) {
            this.show_not_receive_time = show_not_receive_time;
        }
    }
}
