/*
 * Holds the package names of eight feature modules as one public static array in a fixed order.
 */
package com.renrafen.mall.scheme;

public final class ModulePackages {
    public static final String[] packages = new String[]{
            "com.renrafen.mall.usercenter",
            "com.renrafen.mall.login",
            "com.renrafen.mall.category",
            "com.renrafen.mall.buyflow",
            "com.renrafen.mall.addcart",
            "com.renrafen.mall.web",
            "com.renrafen.mall.main",
            "com.renrafen.mall.share"
    };
}
