/*
 * Converts bundle values with fastjson. The one-argument a writes any object as a JSON string, and
 * the two-argument a parses a value into the requested type, writing it to JSON first unless it is
 * already text.
 */
package com.renrafen.mall.baselib.bundle;

import com.alibaba.fastjson.JSON;
import com.lzh.compiler.parceler.annotation.BundleConverter;

import java.lang.reflect.Type;

public class JsonBundleConverter implements BundleConverter {
    static {
        try {
            Class.forName(JSON.class.getCanonicalName());
        } catch (Throwable e) {
            throw new RuntimeException("You should add fastjson to your dependencies list first", e);
        }
    }

    @Override
    public Object a(Object value, Type type) {
        String json;
        // String, StringBuilder and StringBuffer values are used as JSON text directly; any other
        // value, such as a Map, is written to JSON and then parsed back into type.
        if (value instanceof String) {
            json = (String) value;
        } else if (value instanceof StringBuilder) {
            json = value.toString();
        } else if (value instanceof StringBuffer) {
            json = value.toString();
        } else {
            json = a(value);
        }
        try {
            return JSON.parseObject(json, type);
        } catch (Throwable e) {
            throw new RuntimeException(String.format("convert failed: original type is %s and target type is %s", value.getClass(), type));
        }
    }

    @Override
    public String a(Object data) {
        return JSON.toJSONString(data);
    }
}
