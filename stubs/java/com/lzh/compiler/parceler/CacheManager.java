// Stand-in for the unserved Parceler library: looks up (and caches) the declared types of fields.
package com.lzh.compiler.parceler;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public final class CacheManager {

    private static final Map<String, Type> TYPES = new HashMap<>();

    private CacheManager() {
    }

    /** The generic type of the field named so in the class or its superclasses. */
    public static synchronized Type a(String fieldName, Class<?> owner) {
        String key = owner.getName() + "#" + fieldName;
        Type type = TYPES.get(key);
        if (type == null) {
            for (Class<?> c = owner; c != null && type == null; c = c.getSuperclass()) {
                try {
                    type = c.getDeclaredField(fieldName).getGenericType();
                } catch (NoSuchFieldException ignored) {
                    // look in the superclass
                }
            }
            if (type == null) {
                throw new IllegalArgumentException("No field " + fieldName + " in " + owner.getName());
            }
            TYPES.put(key, type);
        }
        return type;
    }
}
