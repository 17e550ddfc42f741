// Stand-in for the unserved Parceler library's helpers.
package com.lzh.compiler.parceler;

public final class Utils {
    private Utils() {
    }

    /** Checks that a value about to be cast into a field is there. */
    public static void a(Object value) {
        if (value == null) {
            throw new NullPointerException("value");
        }
    }
}
