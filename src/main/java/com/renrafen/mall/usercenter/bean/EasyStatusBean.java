/*
 * Carries a single integer status field read from a response.
 */
package com.renrafen.mall.usercenter.bean;

public class EasyStatusBean {

    public int status;
}
