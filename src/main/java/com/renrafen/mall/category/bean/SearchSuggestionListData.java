/*
 * Response body for the suggestion request. parseData reads the "suggestion_list" array into
 * dataArray, which the presenter then passes to the view.
 */
package com.renrafen.mall.category.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;

public class SearchSuggestionListData extends ApiResponseData<SearchSuggestionItem>{

    public SearchSuggestionListData() {
        super(SearchSuggestionItem.class);
    }

    @Override
    protected void parseData(String dataBody) {
        // Parse errors are printed and swallowed, so a bad body leaves dataArray as it was instead
        // of failing the request.
        try {
            JSONObject jsonObject = JSON.parseObject(dataBody);
            this.dataArray = JSON.parseArray(jsonObject.getString("suggestion_list"), SearchSuggestionItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
