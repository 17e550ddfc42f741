/*
 * Holds a code and message for a failed network call; the no-argument constructor leaves code 0
 * and message null.
 */
package com.renrafen.mall.network;

public class NetError {

    private int code;
    private String message;

    public NetError() {

    }

    public NetError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "{ error_code:" + code + "  error_message:" + message + "}";
    }
}
