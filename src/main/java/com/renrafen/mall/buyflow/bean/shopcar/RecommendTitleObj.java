/*
 * Builds a list row that holds recommendation titles keyed by module, either from a whole
 * RecommendProductData or from a single RecommendProductObj. The LinkedHashMap keeps titles in the
 * order the modules were supplied. A repeated module keeps its first position but takes the later
 * title.
 */
package com.renrafen.mall.buyflow.bean.shopcar;

import java.util.LinkedHashMap;

public class RecommendTitleObj extends ShopCarBaseBean {

    public RecommendTitleObj() {
    }

    public LinkedHashMap<String, String> titleMap;

    public RecommendTitleObj initData(RecommendProductData data) {
        // With null or empty data, titleMap keeps its previous value, so a fresh instance still
        // reports isProductEmpty.
        if (data != null && data.size() > 0) {
            titleMap = new LinkedHashMap<>(data.size());
            for (RecommendProductObj productObj : data.recommendProducts) {
                titleMap.put(productObj.module, productObj.product_title);
            }
        }
        return this;
    }

    public boolean isProductEmpty() {
        return titleMap == null || titleMap.size() == 0;
    }

    /**
     * 推荐标题个数
     */
    public int size() {
        if (titleMap != null) {
            return titleMap.size();
        }
        return 0;
    }

    @Override
    public int getItemType() {
        return 7;
    }

    public RecommendTitleObj initData(RecommendProductObj obj) {
        if (obj != null) {
            titleMap = new LinkedHashMap<>(1);
            titleMap.put(obj.module, obj.product_title);
        }
        return this;
    }
}
