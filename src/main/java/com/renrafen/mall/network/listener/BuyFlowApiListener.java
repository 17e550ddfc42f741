/*
 * Typed callback for buy-flow requests whose responses are ApiResponseData subclasses. onSuccess
 * may throw UnsupportedEncodingException, and request errors arrive as an ApiRequestError carrying
 * a numeric code and a message.
 */
package com.renrafen.mall.network.listener;

import com.renrafen.mall.network.ApiResponseData;

import java.io.UnsupportedEncodingException;

public interface BuyFlowApiListener<T extends ApiResponseData> {

    void onResponse(T data);

    void onSuccess(T data) throws UnsupportedEncodingException;

    void onRequestError(ApiRequestError requestError);

    class ApiRequestError {

        public int code;
        public String message;

        public ApiRequestError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
