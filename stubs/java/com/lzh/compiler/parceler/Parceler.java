// Stand-in for the unserved Parceler library: fills objects from Intent/Bundle extras through the
// app's *BundleInjector classes, and builds bundles.
package com.lzh.compiler.parceler;

import android.content.Intent;
import android.os.Bundle;

import com.lzh.compiler.parceler.annotation.BundleConverter;

import java.util.HashMap;
import java.util.Map;

public final class Parceler {

    private static final ParcelInjector<Object> NO_INJECTOR = new ParcelInjector<Object>() {
        @Override
        public void a(Object target, Bundle bundle) {
        }
    };
    private static final Map<Class<?>, ParcelInjector<Object>> INJECTORS = new HashMap<>();
    private static final Map<Class<?>, BundleConverter> CONVERTERS = new HashMap<>();
    private static Class<? extends BundleConverter> defaultConverter;

    private Parceler() {
    }

    /** Sets the converter used when a value has not the type of the field it fills. */
    public static void c(Class<? extends BundleConverter> converter) {
        defaultConverter = converter;
    }

    /** A factory that reads and writes the bundle (a new one when null). */
    public static BundleFactory a(Bundle bundle) {
        return new BundleFactory(bundle);
    }

    /** Fills the target's @Arg fields from the intent's extras. */
    public static void a(Object target, Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        injector(target.getClass()).a(target, extras == null ? new Bundle() : extras);
    }

    /** The injector of the nearest superclass that has one; it does nothing when none has. */
    public static ParcelInjector<Object> b(Class<?> type) {
        return injector(type.getSuperclass());
    }

    /**
     * The injector of the class or its nearest superclass: the class named like the target with
     * "BundleInjector" appended, for example LoginActivityBundleInjector.
     */
    @SuppressWarnings("unchecked")
    private static synchronized ParcelInjector<Object> injector(Class<?> type) {
        if (type == null || type == Object.class) {
            return NO_INJECTOR;
        }
        ParcelInjector<Object> injector = INJECTORS.get(type);
        if (injector == null) {
            try {
                Class<?> injectorClass = Class.forName(type.getName() + "BundleInjector", true,
                        type.getClassLoader());
                injector = (ParcelInjector<Object>) injectorClass.newInstance();
            } catch (ClassNotFoundException e) {
                injector = injector(type.getSuperclass());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot make the injector of " + type.getName(), e);
            }
            INJECTORS.put(type, injector);
        }
        return injector;
    }

    /** An instance of the converter class, or of the default one when null; null when neither is set. */
    static synchronized BundleConverter converter(Class<? extends BundleConverter> type) {
        if (type == null) {
            type = defaultConverter;
        }
        if (type == null) {
            return null;
        }
        BundleConverter converter = CONVERTERS.get(type);
        if (converter == null) {
            try {
                converter = type.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot make the converter " + type.getName(), e);
            }
            CONVERTERS.put(type, converter);
        }
        return converter;
    }
}
