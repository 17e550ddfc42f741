/*
 * Response-side OkHttp interceptor that parses cookies from the response headers and stores them
 * in the NetCookieJar singleton, keyed by the request URL. The request is sent unchanged, and the
 * response is handed back as received.
 */
package com.renrafen.mall.networksdk.cookie;

import java.io.IOException;
import java.util.List;

import com.renrafen.mall.networksdk.request.NetCookieJar;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieInterceptor implements Interceptor {

    private void saveCookies(CookieJar cookieJar, HttpUrl httpUrl, Headers headers) {
        // A jar that keeps no cookies has nothing to store, so parsing is skipped.
        if (cookieJar == CookieJar.NO_COOKIES) {
            return;
        }

        final List<Cookie> cookies = Cookie.parseAll(httpUrl, headers);
        // A response with no cookie headers leaves the jar untouched.
        if (cookies.isEmpty()) {
            return;
        }

        cookieJar.saveFromResponse(httpUrl, cookies);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Cookies can only be read once the response has arrived, so the request proceeds down the
        // chain first.
        Response originalResponse = chain.proceed(request);

        HttpUrl url = request.url();
        Headers headers = originalResponse.headers();

        saveCookies(NetCookieJar.requireInstance(), url, headers);

        return originalResponse;
    }
}
