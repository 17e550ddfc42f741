/*
 * Parses the data part of the home page response into the list of cards. It reads the "card_list"
 * array from the data object into CardBean objects, then calls init() on each card so its type and
 * materials are resolved.
 */
package com.renrafen.mall.home.bean.home;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;

public class HomePageData extends ApiResponseData<CardBean> {

    /**
     * Hands the element class to the base response type.
     */
    public HomePageData() {
        super(CardBean.class);
    }

    @Override
    protected void parseData(String dataStr) {

        // Null or empty data leaves dataArray untouched.
        if (!TextUtils.isEmpty(dataStr)) {
            try {

                JSONObject object = JSON.parseObject(dataStr);
                String jsonArray = object.getString("card_list");
                dataArray = JSON.parseArray(jsonArray, CardBean.class);

                if (dataArray != null) {
                    for (int i = 0 ; i < dataArray.size(); i++) {
                        CardBean card = dataArray.get(i);
                        // Null entries in the array are skipped rather than initialised.
                        if (card != null) {
                            card.init();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
