/*
 * Holds three string fields from an image upload reply, each starting as an empty string rather
 * than null.
 */
package com.renrafen.mall.home.bean;

public class JMUploadImageResponse  {
    private static final long serialVersionUID = 1L;

    public String download_url = "";
    public String fileid = "";
    public String url = "";
}
