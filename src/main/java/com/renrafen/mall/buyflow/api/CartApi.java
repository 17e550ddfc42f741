/*
 * Maps each cart operation to a fixed path under a cart prefix and sends it through one shared
 * helper. A caller picks a CartEndpoint and supplies a parameter map, a response container and a
 * callback. sendCartRequest then copies the endpoint's base URL, path and HTTP method into a fresh
 * RequestBuilder and sends it.
 */
package com.renrafen.mall.buyflow.api;

import android.content.Context;

import com.renrafen.mall.networksdk.device.NetworkConfig;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.networksdk.callback.ApiCallback;

import java.util.Map;

public class CartApi {
    /**
     * Shared prefix for every endpoint path; for example TYPE_CART_SHOW yields
     * "/cartapi/api/cart/show".
     */
    private static final String URL_CART_PART = "/cartapi/api/cart";

    /**
     * Each constant supplies only its own path. The base URL and method are shared, so every cart
     * call goes to NetworkConfig.BASE_URL_CART as a POST.
     */
    public enum CartEndpoint {
        TYPE_CART_SHOW() {  //购物车
            @Override
            public String getPath() {
                return URL_CART_PART + "/show";
            }
        },
        TYPE_MODIFY_QUANTITY(){     //修改购物车商品数量
            @Override
            public String getPath() {
                return URL_CART_PART + "/modify_qty";
            }
        },
        TYPE_DELETE_GOODS() {       //删除购物车商品
            @Override
            public String getPath() {
                return URL_CART_PART + "/del";
            }
        },
        TYPE_GET_CART_TOTAL_QUANTITY(){     //获取购物车商品总数
            @Override
            public String getPath() {
                return URL_CART_PART + "/get_qty";
            }
        },
        TYPE_SELECT_GOODS(){        //选中状态修改
            @Override
            public String getPath() {
                return URL_CART_PART + "/select";
            }
        };

        public abstract String getPath();

        public String getBaseUrl() {
            return NetworkConfig.BASE_URL_CART;
        }

        public RequestBuilder.HttpMethod getHttpMethod() {
            return RequestBuilder.HttpMethod.POST;
        }
    }

    /**
     * A new builder is created for each call, so no request state carries over between calls. The
     * caller's responseData object is handed to the builder as its data target, and the caller
     * keeps its own reference to it.
     */
    public static void sendCartRequest(Context context,
                                       Map<String, String> urlParams,
                                       CartEndpoint endpoint,
                                       ApiResponseData responseData,
                                       ApiCallback callback) {
        RequestBuilder builder = new RequestBuilder();
        builder.setBaseUrl(endpoint.getBaseUrl());
        builder.setPath(endpoint.getPath());
        builder.setParams(urlParams);
        builder.setData(responseData);
        builder.setCallback(callback);
        builder.setMethod(endpoint.getHttpMethod());

        // send comes last so the request carries every field set above.
        builder.send();
    }
}
