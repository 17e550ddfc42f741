/*
 * Response body for the category request. parseData reads the "category" array into dataArray and
 * the "bw_site" object into bw_site, both from the same JSON body.
 */
package com.renrafen.mall.category.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;

import java.util.List;

public class SearchCategoryListData extends ApiResponseData<SearchCategoryItem>{

    public BwSite bw_site;

    public SearchCategoryListData() {
        super(SearchCategoryItem.class);
    }

    @Override
    protected void parseData(String dataBody) {
        // Any parse failure is printed and swallowed. If "category" parses but "bw_site" throws,
        // dataArray is already set while bw_site keeps its previous value, which starts as null.
        try {
            JSONObject jsonObject = JSON.parseObject(dataBody);
            this.dataArray = JSON.parseArray(jsonObject.getString("category"), SearchCategoryItem.class);
            this.bw_site = JSON.parseObject(jsonObject.getString("bw_site"), BwSite.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class BwSite {
        public String url_tpl;
        public List<String> site_list;
    }
}
