/*
 * Wait response wrapping wait_info, which gives an int wait_time, a message to show and a URL to
 * jump to.
 */
package com.renrafen.mall.buyflow.bean.payprocess;

import java.io.Serializable;

public class ETWaitInfo implements Serializable{

    /**
     * wait_info : {"wait_time":6,"desc":"我们的服务器正在承受巨大的压力，请耐心等待几秒钟","jump_url":"/"}
     */

    public WaitInfo wait_info;

    public static class WaitInfo implements Serializable{
        /**
         * wait_time : 6
         * desc : 我们的服务器正在承受巨大的压力，请耐心等待几秒钟
         * jump_url : /
         */

        public int wait_time;
        /**
         * The message shown while waiting, taken from desc.
         */
        public String desc;
        public String jump_url;
    }
}
