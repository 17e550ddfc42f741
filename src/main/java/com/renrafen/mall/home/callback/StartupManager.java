/*
 * Static startup helpers. requestStaticConf fetches the static config, and on success it sets
 * configLoaded and passes the data to cacheStartImage. cacheStartImage writes the search and
 * start-image settings and may download the image into the cache directory. A new download starts
 * only while downloadThread is null, and cancelImageDownload interrupts and forgets it.
 * checkFirstStart sets Config.enabled only on the run where KEY_IS_FIRST_START_APP still reads
 * true, and stores false afterwards.
 */
package com.renrafen.mall.home.callback;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renrafen.mall.ambersdk.common.Logger;
import com.renrafen.mall.ambersdk.settings.SettingsStore;
import com.renrafen.mall.ambersdk.settings.SettingsUris;
import com.renrafen.mall.baselib.util.AppGlobals;
import com.renrafen.mall.baselib.util.FileDownloader;
import com.renrafen.mall.home.api.HomeApiType;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.protocol.pipe.core.PipeCallback;
import com.renrafen.mall.uibase.bean.StaticConfData;

import java.io.File;

public class StartupManager {


    /**
     * Set true by the first successful config response; nothing in this class resets it.
     */
    public static boolean configLoaded = false;
    /**
     * Fixed cache path of the start image, computed when the class loads, so the app context must
     * already exist then.
     */
    public static String startImagePath = AppGlobals.getAppContext().getCacheDir().getAbsolutePath() + File.separator + "start_ad.png";
    /**
     * Non-null while a download started here is pending; cleared by its success or failure
     * callback or by cancelImageDownload.
     */
    private static Thread downloadThread;


    /**
     * 后台拉取静态配置文件 - 包括启动图片地址、搜索配置等
     */
    public static void fetchStaticConf() {
        requestStaticConf(null);
    }

    /**
     * Stores the search config and start image as JSON under the AMBER settings key, or an empty
     * string when a value is absent. The start image is stored once its file is in place. The
     * cached image is deleted when there is no image URL. A
     * download starts only when the URL changed or the file is missing.
     */
    private static void cacheStartImage(Context context, StaticConfData data) {
        if (data == null || data.init_data == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        // Read before any setting below is written.
        StaticConfData.AppInitData.StartImage oldStartImage = StaticConfData.AppInitData.StartImage.getCachedStartImage();
        final SettingsStore settings = new SettingsStore(appContext);
        settings.setKey(SettingsUris.SettingKey.AMBER);
        settings.putString("init_search", data.init_data.search_cfg != null ? JSON.toJSONString(data.init_data.search_cfg) : "");
        File oldImgFile = new File(startImagePath);

        if (data.init_data.start_img == null || TextUtils.isEmpty(data.init_data.start_img.img)) {
            settings.putString("start_img", data.init_data.start_img != null ? JSON.toJSONString(data.init_data.start_img) : "");
            try {
                Logger.debug("StartImage", "Start image deleted: " + oldImgFile.getAbsolutePath());
                oldImgFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            final String startImgJson = JSON.toJSONString(data.init_data.start_img);
            Logger.debug("StartImage", "New start image: " + data.init_data.start_img.img + ", "
                    + "Old start image: " + (oldStartImage == null ? null : oldStartImage.img));
            boolean mayDownload = true;
            // Same URL as before with the file present skips the download and stores the JSON at
            // once. The same URL with the file gone, or a new URL, downloads again.
            if (oldStartImage != null && data.init_data.start_img.img.equals(oldStartImage.img)) {
                if (oldImgFile.exists()) {
                    mayDownload = false;
                }
            }
            if (mayDownload) {
                // While another download runs, this one is skipped and start_img keeps its
                // previous value until a later config fetch.
                if (downloadThread == null) {
                    downloadThread = FileDownloader.download(data.init_data.start_img.img, startImagePath, new FileDownloader.DownloadListener() {
                        @Override
                        public void onSuccess(String url, String file) {
                            // start_img is written only after the file is saved, so a failed
                            // download leaves the old entry in place.
                            settings.putString("start_img", startImgJson);
                            downloadThread = null;
                        }

                        @Override
                        public void onFailure(String error) {
                            downloadThread = null;
                        }
                    });
                }
            } else {
                settings.putString("start_img", startImgJson);
            }
        }
    }

    /**
     * callback may be null. A failure reports the response message, or an empty string when there
     * is no response. An error reports its message.
     */
    public static void requestStaticConf(final PipeCallback<StaticConfData> callback) {
        RequestBuilder builder = new RequestBuilder();
        builder.setPath(HomeApiType.TYPE_COMMON_STATICCONF.getPath());
        ApiResponseData<StaticConfData> response = new ApiResponseData<>(StaticConfData.class);
        builder.setData(response);
        builder.setCallback(new ApiCallback<ApiResponseData<StaticConfData>>() {
            @Override
            public void onFailure(ApiResponseData<StaticConfData> apiResponseData) {
                if (callback != null) {
                    callback.onError(new Throwable(apiResponseData == null ? "" : apiResponseData.message));
                }
            }

            @Override
            public void onSuccess(ApiResponseData<StaticConfData> apiResponseData) {
                configLoaded = true;
                cacheStartImage(AppGlobals.getAppContext(), apiResponseData.data);
                if (callback != null) {
                    callback.onSuccess(apiResponseData.data);
                }
            }

            @Override
            public void onError(ApiError apiError) {
                if (callback != null) {
                    callback.onError(new Throwable(apiError.message));
                }
            }
        });
        builder.send();
    }

    public static void checkFirstStart(Context context) {
        SettingsStore settings = new SettingsStore(context);
        settings.setKey(SettingsUris.SettingKey.AMBER);
        // Defaults to true when the key is absent, so only the first run takes this branch.
        if (settings.getBoolean("KEY_IS_FIRST_START_APP", true)) {
            com.renrafen.mall.ambersdk.common.Config.enabled = true;
            settings.putBoolean("KEY_IS_FIRST_START_APP", false);
        }
    }

    /**
     * interrupt only signals the thread. The field is cleared at once, so a later cacheStartImage
     * may start a new download while the old thread is still ending.
     */
    public static void cancelImageDownload(){
        if(downloadThread!=null){
            try{
                downloadThread.interrupt();
            }catch (Exception e){
                e.printStackTrace();
            }
            downloadThread = null;
        }
    }
}
