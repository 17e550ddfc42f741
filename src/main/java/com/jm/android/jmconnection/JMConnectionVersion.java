/*
 * Publishes a version string in a mutable static field that @Keep keeps from being stripped or
 * renamed.
 */
package com.jm.android.jmconnection;

import androidx.annotation.Keep;

@Keep
public class JMConnectionVersion {
    @Keep
    public static String VERSION = "0.0.13_beta";
}
