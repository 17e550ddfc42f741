/*
 * Parses the recommendation response into dataArray and keeps a filtered list, recommendProducts,
 * of modules named hot or v2 that are non-empty and have a product_title. The lookups require that
 * filtered list to be non-empty, but they then search the full dataArray by module name, so
 * parseData must run first.
 */
package com.renrafen.mall.buyflow.bean.shopcar;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;

import java.util.ArrayList;
import java.util.List;

public class RecommendProductData extends ApiResponseData<RecommendProductObj> {

    /**
     * 过滤后的推荐模块列表
     */
    public List<RecommendProductObj> recommendProducts = new ArrayList<>();


    public RecommendProductData() {
        // Passes the element class to ApiResponseData.
        super(RecommendProductObj.class);
    }

    /**
     * 对外接口: 检测模块名称是否是有效值
     *
     * @param name 模块名称
     * @return 有效名称, 或者 null
     */
    public String checkModule(String name) {
        if (!TextUtils.isEmpty(name) && recommendProducts.size() > 0) {
            // The search runs over the unfiltered dataArray, so a module dropped by the filter is
            // still returned when asked for by name. For example, a name "x" present only in
            // dataArray returns "x".
            for (RecommendProductObj data : this.dataArray) {
                if (name.equals(data.module))
                    return name;
            }
        }

        // Falls back to the first filtered module, or null when nothing passed the filter.
        return recommendProducts.size() > 0 ? recommendProducts.get(0).module : null;
    }

    /**
     * 对外接口: 获取推荐产品数据
     *
     * @param key 模块名称
     * @return 产品数据
     */
    public List<RecommendProductObj.RecommendProduct> getRecommendProducts(String key) {
        if (!TextUtils.isEmpty(key) && recommendProducts.size() > 0) {
            for (RecommendProductObj data : this.dataArray) {
                if (key.equals(data.module))
                    return data.products;
            }
        }

        // Returns null for an empty key, for an empty filtered list, or when no module matches.
        return null;
    }


    public boolean isProductEmpty() {
        return recommendProducts.isEmpty();
    }


    public int size() {
        return recommendProducts.size();
    }

    @Override
    public void parseData(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            // An empty string leaves dataArray as it was, so the old data is filtered again below.
            this.dataArray = JSON.parseArray(jsonStr, RecommendProductObj.class);
        }

        // If dataArray is null or empty, recommendProducts is not cleared and keeps its earlier
        // entries.
        if (dataArray != null && !dataArray.isEmpty()) {
            recommendProducts.clear();
            for (RecommendProductObj item : this.dataArray) {
                // 过滤预处理
                if (("hot".equals(item.module) || "v2".equals(item.module)) && !item.isEmpty() && !TextUtils.isEmpty(item.product_title)) {
                    // initData runs only on items that pass the filter, just before each is added.
                    item.initData();
                    recommendProducts.add(item);
                }
            }
        }
    }
}
