/*
 * Collects device, network and app fields once, in the constructor, into a single string map that
 * is shared process-wide through getInstance. Nothing is recomputed later, so values such as
 * network type, IP address and operator reflect the moment of the first getInstance call. The
 * device_uid entry is read from SettingsStore, or created and saved there, so it stays the same
 * across launches.
 */
package com.renrafen.mall.networksdk.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Display;
import android.view.WindowManager;

import com.renrafen.mall.ambersdk.common.Config;
import com.renrafen.mall.ambersdk.settings.SettingsStore;
import com.renrafen.mall.ambersdk.settings.SettingsUris;
import com.renrafen.mall.networksdk.request.NetClient;
import com.ut.device.UTDevice;

import java.util.Map;
import java.util.UUID;

public class CommonParams {
    private static volatile CommonParams instance = null;

    private Context context;
    /**
     * Filled only by the constructor; getParams hands out this same map, so any caller that
     * modifies it changes it for every later reader.
     */
    private ArrayMap<String, String> params;

    private CommonParams(Context context) {
        this.context = context.getApplicationContext();

        params = new ArrayMap<>();
        params.put("language", Config.locale); // language
        params.put("platform", "android"); // platform
        params.put("appid", "com.example.store"); // appid
        params.put("model", Build.MODEL); // model
        params.put("brand", Build.BRAND); // brand
        params.put("imsi", NetworkUtils.getImsi(this.context)); // imsi
        params.put("imei", NetworkUtils.getImei(this.context)); // imei
        params.put("resolution", getResolution());// resolution
        params.put("mac", NetworkUtils.getMacAddress(this.context)); // mac
        params.put("network", NetworkUtils.getNetworkType(this.context)); // network
        params.put("operator", NetworkUtils.getOperatorName(this.context)); // operator

        params.put("unique_device_id", UTDevice.getUtdid(this.context)); // UTDID
        params.put("user_ip", NetworkUtils.getIpAddress(this.context)); // userIp
        params.put("device_id", NetworkUtils.getDeviceId(this.context)); // device
        params.put("platform_v", Build.VERSION.RELEASE);// version

        // Unlike the other fields, this value persists across runs because buildDeviceUid stores
        // what it generates.
        params.put("device_uid", buildDeviceUid());
    }

    /**
     * 从SettingsStore中获取device_uid，
     * 如果没有，则用UUID生成，
     * 并保存供下次直接使用
     * @return Device uid, NOT null
     */
    private String buildDeviceUid() {
        String result;
        // Stored under the HTTPHEAD settings key; an empty stored string counts as absent and
        // triggers a new random UUID, which is saved so the next launch reads it back.
        SettingsStore settingsStore = new SettingsStore(context);
        settingsStore.setKey(SettingsUris.SettingKey.HTTPHEAD);
        result = settingsStore.getString("device_uid", "");
        if (TextUtils.isEmpty(result) || TextUtils.isEmpty(result)) {
            // generate uid
            result = UUID.randomUUID().toString();

            // save result to settingsStore
            settingsStore.putString("device_uid", result);
        }
        return result;
    }

    private String getResolution() {
        // These stay 0 if the display lookup throws, so the result is then "0*0"; otherwise it
        // reads, for example, "1080*1920".
        int width = 0, height = 0;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        try {
            Display display = wm.getDefaultDisplay();
            width = display.getWidth();
            height = display.getHeight();
        } catch (Exception e) {
        }

        return width + "*" + height;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Double-checked lazy init on a volatile field. The lock is NetClient.class, so it contends
     * with any other code that synchronizes on that class. Only the first caller's context
     * matters; later context arguments are ignored.
     */
    public static CommonParams getInstance(Context context) {
        if (null == instance) {
            synchronized (NetClient.class) {
                if (null == instance) {
                    Context applicationContext = context.getApplicationContext();
                    instance = new CommonParams(applicationContext);
                }
            }
        }

        return instance;
    }

}
