/*
 * Holds one recorded HTTP exchange: the URL, request and response headers, and request parameters
 * as JSON strings, plus status code and elapsed milliseconds. NetworkLogRegistry builds these and
 * passes each one to its listeners.
 */
package com.renrafen.mall.networksdk.monitor;

public class NetworkLogEntry {
    public String url;
    public String requestHeaders; // json字符串
    public String requestParams; // json字符串
    public String responseHeaders; // json字符串
    public String responseParams; // json字符串
    public long durationMillis;
    public int statusCode;


    /**
     * Parameter order puts statusCode before durationMillis, the reverse of the field order.
     */
    public NetworkLogEntry(String url, String requestHeaders, String requestParams, String responseHeaders, String responseParams, int statusCode, long durationMillis) {
        this.url = url;
        this.requestHeaders = requestHeaders;
        this.requestParams = requestParams;
        this.responseHeaders = responseHeaders;
        this.responseParams = responseParams;
        this.durationMillis = durationMillis;
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        // The printed labels are "HttpMonitorBean", "requestHeader" and "responseHeader", which
        // differ from the class and field names; anything parsing this text must match these
        // labels.
        return "HttpMonitorBean{" +
                "url='" + url + '\'' +
                ", requestHeader='" + requestHeaders + '\'' +
                ", requestParams='" + requestParams + '\'' +
                ", responseHeader='" + responseHeaders + '\'' +
                ", responseParams='" + responseParams + '\'' +
                ", durationMillis=" + durationMillis +
                ", statusCode=" + statusCode +
                '}';
    }

}
