/*
 * Makes Glide fetch every GlideUrl as an InputStream through an OkHttp client instead of its
 * default network fetcher. The client is built from a builder with 30-second connect, read and
 * write timeouts, passed through NBSOkHttp3Instrumentation.builderInit, and builder options stay
 * at Glide's defaults.
 */
package com.renrafen.mall.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * description: 网络请求配置
 */
@NBSInstrumented
public final class GlideOkhttpGlideModule implements GlideModule {

    /**
     * Left empty, so GlideBuilder keeps Glide's default cache, pool and decode settings.
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {

    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();

        okBuilder.connectTimeout(30, TimeUnit.SECONDS);
        okBuilder.readTimeout(30, TimeUnit.SECONDS);
        okBuilder.writeTimeout(30, TimeUnit.SECONDS);

        // replace, unlike append, removes Glide's existing GlideUrl-to-InputStream loaders, so
        // network image requests use only this client and its timeouts.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(NBSOkHttp3Instrumentation.builderInit(okBuilder)));
    }
}
