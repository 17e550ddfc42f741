/*
 * Base for the materials inside a home card: fastjson fills id, type and sort, then init()
 * resolves the type string to an enum.
 */
package com.renrafen.mall.home.bean.home;

import com.alibaba.fastjson.annotation.JSONField;

public class BaseMaterial {

    public String id;
    public String type;
    public String sort;

    /**
     * Not read from JSON; CardBean.init sets it to the owning card before calling init().
     */
    @JSONField(deserialize = false)
    public CardBean parent;
    @JSONField(deserialize = false)
    public CardBean.MATERIAL_TYPE materialType;

    public void init() {

        for (CardBean.MATERIAL_TYPE type : CardBean.MATERIAL_TYPE.values()) {
            // The constant's string is compared against this.type, so a null or unknown type
            // leaves materialType null instead of throwing.
            if (type.type.equals(this.type)) {
                materialType = type;
                break;
            }
        }

    }


}
