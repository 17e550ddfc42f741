// Stand-in for the unserved Parceler library: marks a field filled from a bundle.
package com.lzh.compiler.parceler.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The field's bundle key (the field name when empty). The app's *BundleInjector classes read the
 * annotated fields.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Arg {
    String value() default "";
}
