// Stand-in for the fastjson fork's @JSONImg (served fastjson lacks it): marks a String field whose
// JSON holds image urls by screen width (see com.alibaba.fastjson.util.JSONImgUtil).
package com.alibaba.fastjson.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JSONImg {
}
