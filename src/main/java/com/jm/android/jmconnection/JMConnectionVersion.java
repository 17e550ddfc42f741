package com.jm.android.jmconnection;

import android.support.annotation.Keep;

@Keep
public class JMConnectionVersion {
    @Keep
    public static String VERSION = "0.0.13_beta";
}
