/*
 * Data holder for a notice dialog: amount, title and subtitle text, a button and share detail that
 * reuse UserHomeBean's nested types, a task id, a recently_open string list and an int left_time.
 * Each field is private, with a final getter and setter named after its snake_case key, so a
 * bean-style JSON mapper can fill and read it. The getters return the stored list and objects as
 * they are, so callers share them.
 */
package com.renrafen.mall.usercenter.bean.home;

import java.util.List;

public final class FanLiNoticeDialogBean {
    private String amount;

    private UserHomeBean.Panel.PanelButton button;

    /**
     * This class only stores and returns this value and checks no unit or range.
     */
    private int left_time;

    private List<String> recently_open;

    private UserHomeBean.ShareDetail share_info;

    private String sub_title;

    private String task_id;

    private String title;

    public final String getAmount() {
        return this.amount;
    }

    public final UserHomeBean.Panel.PanelButton getButton() {
        return this.button;
    }

    public final int getLeft_time() {
        return this.left_time;
    }

    public final List<String> getRecently_open() {
        return this.recently_open;
    }

    public final UserHomeBean.ShareDetail getShare_info() {
        return this.share_info;
    }

    public final String getSub_title() {
        return this.sub_title;
    }

    public final String getTask_id() {
        return this.task_id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setButton(UserHomeBean.Panel.PanelButton button) {
        this.button = button;
    }

    public final void setLeft_time(int left_time) {
        this.left_time = left_time;
    }

    public final void setRecently_open(List<String> recently_open) {
        this.recently_open = recently_open;
    }

    public final void setShare_info(UserHomeBean.ShareDetail share_info) {
        this.share_info = share_info;
    }

    public final void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public final void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
