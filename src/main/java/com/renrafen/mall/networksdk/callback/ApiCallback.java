/*
 * Receives the outcome of an API call: success and failure both carry the parsed response data,
 * while error carries only a numeric code and a message.
 */
package com.renrafen.mall.networksdk.callback;

import androidx.annotation.NonNull;

import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;

public interface ApiCallback<T extends ApiResponseData> {
    void onSuccess(@NonNull T data);
    void onError(@NonNull ApiError apiError);
    void onFailure(@NonNull T data);

    class ApiError {
        public int code;
        public String message;

        public ApiError(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
