/*
 * Callback that NetworkLogRegistry invokes with each recorded request entry.
 */
package com.renrafen.mall.networksdk.monitor;

public interface NetworkLogListener {
    void onRecord(NetworkLogEntry logEntry);
}
