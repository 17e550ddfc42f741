// Stand-in for the unserved Parceler library: converts values a bundle cannot hold as they are.
package com.lzh.compiler.parceler.annotation;

import java.lang.reflect.Type;

public interface BundleConverter {
    /** The value read from a bundle, turned into the type of the field it fills. */
    Object a(Object value, Type type);

    /** A value that a bundle cannot hold, turned into one it can (a String, for example). */
    Object a(Object data);
}
