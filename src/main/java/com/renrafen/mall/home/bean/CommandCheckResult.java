package com.renrafen.mall.home.bean;

/**
 * jump_link stays null when the response leaves it out.
 */
public class CommandCheckResult {

    /**
     * 跳转地址link
     * jump_link : String
     */

    public String jump_link;

}
