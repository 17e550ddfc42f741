/*
 * Holds the single img string of a reply; ForgotPasswordPresenter names it as its response data
 * type.
 */
package com.renrafen.mall.login.bean;

public final class ImageVerifyCodeBean {

    private String img;

    public final String getImg() {
        return img;
    }

    public final void setImg(String img) {
        this.img = img;
    }
}
