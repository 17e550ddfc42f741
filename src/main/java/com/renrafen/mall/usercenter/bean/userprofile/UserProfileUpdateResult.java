package com.renrafen.mall.usercenter.bean.userprofile;

/**
 * Outcome of a profile field update: status 1 is success, msg explains a refusal.
 */
public class UserProfileUpdateResult {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
