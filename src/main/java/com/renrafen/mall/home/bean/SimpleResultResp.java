/*
 * Carries only the integer status of an interface reply; it defaults to 0 when absent.
 */
package com.renrafen.mall.home.bean;

public class SimpleResultResp {

    /**
     * 接口返回状态
     */

    public int status;

}
