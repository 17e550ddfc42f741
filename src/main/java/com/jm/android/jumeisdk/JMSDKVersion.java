/*
 * Publishes the SDK version string as a constant that @Keep keeps from being stripped or renamed.
 */
package com.jm.android.jumeisdk;

import androidx.annotation.Keep;

@Keep
public class JMSDKVersion {
    @Keep
    public static final String VERSION = "0.0.13_beta";
}
