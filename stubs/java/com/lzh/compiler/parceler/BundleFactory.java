// Stand-in for the unserved Parceler library: reads typed values from a bundle and writes any
// value into one.
package com.lzh.compiler.parceler;

import android.os.Bundle;
import android.os.Parcelable;

import com.lzh.compiler.parceler.annotation.BundleConverter;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class BundleFactory {

    private final Bundle bundle;
    private boolean ignoreException;
    private Class<? extends BundleConverter> converter;

    BundleFactory(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    /** When true, a value that cannot be converted reads as null instead of throwing. */
    public BundleFactory a(boolean ignoreException) {
        this.ignoreException = ignoreException;
        return this;
    }

    /** The converter for the next reads and writes; null means the default one (Parceler.c). */
    public BundleFactory a(Class<? extends BundleConverter> converter) {
        this.converter = converter;
        return this;
    }

    /**
     * Puts the value under its own bundle type; a value of no bundle type is put as the converter
     * turns it (JSON text with the app's converter). A null value puts nothing.
     */
    public BundleFactory a(String key, Object value) {
        if (value == null) {
            return this;
        }
        if (!put(key, value)) {
            BundleConverter c = Parceler.converter(converter);
            if (c == null) {
                throw new IllegalStateException("No BundleConverter to put " + value.getClass().getName());
            }
            Object converted = c.a(value);
            if (converted == null || !put(key, converted)) {
                bundle.putString(key, String.valueOf(converted));
            }
        }
        return this;
    }

    /**
     * The value under the key as the type: as it is when it has that type, else through the
     * converter (so "1" reads as 1 for an int). Null when absent.
     */
    public Object a(String key, Type type) {
        Object value = bundle.get(key);
        if (value == null) {
            return null;
        }
        Class<?> raw = rawClass(type);
        if (raw != null && box(raw).isInstance(value)) {
            return value;
        }
        try {
            BundleConverter c = Parceler.converter(converter);
            if (c == null) {
                throw new IllegalStateException("No BundleConverter to read " + key + " as " + type);
            }
            return c.a(value, type);
        } catch (RuntimeException e) {
            if (ignoreException) {
                return null;
            }
            throw e;
        }
    }

    /** The bundle. */
    public Bundle a() {
        return bundle;
    }

    private boolean put(String key, Object value) {
        if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Short) {
            bundle.putShort(key, (Short) value);
        } else if (value instanceof Byte) {
            bundle.putByte(key, (Byte) value);
        } else if (value instanceof Character) {
            bundle.putChar(key, (Character) value);
        } else if (value instanceof CharSequence) {
            bundle.putCharSequence(key, (CharSequence) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else {
            return false;
        }
        return true;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        }
        return null;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        }
        return Character.class;
    }
}
