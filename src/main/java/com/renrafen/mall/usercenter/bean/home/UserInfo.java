/*
 * Serializable holder for a user's id, avatar and nickname strings.
 */
package com.renrafen.mall.usercenter.bean.home;

import java.io.Serializable;

/**
 * 用户基础信息
 */

public class UserInfo implements Serializable {
    public String uid;
    public String avatar;
    public String nick_name;
}
