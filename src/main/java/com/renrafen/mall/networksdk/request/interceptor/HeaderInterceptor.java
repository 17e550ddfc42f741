package com.renrafen.mall.networksdk.request.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The headers are put on each request by NetClient (UserAgentManager.applyHeaders) before it is
 * sent, so this link of the chain passes the request on as it is.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
