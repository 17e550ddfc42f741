/*
 * Holds the two URI scheme prefixes as a constant array inherited by implementing types.
 */
package com.renrafen.mall.scheme;

public interface SchemeConstants {
    String[] schemes = new String[]{
            "ambermall://",
            "legacystore://",
    };
}
