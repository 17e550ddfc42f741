/*
 * Keeps the cookies that OkHttp sends to and receives from the configured base host, persists them
 * in a settings store, and notifies listeners after each response from that host. The constructor
 * reloads the stored cookies and then adds the common params as cookies. hostCookies is shared
 * across OkHttp threads, and every access to its contents locks on the list itself. Requests to
 * other hosts get the otherCookies list, and responses from other hosts are ignored.
 */
package com.renrafen.mall.networksdk.request;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.renrafen.mall.ambersdk.settings.SettingsUris.SettingKey;
import com.renrafen.mall.ambersdk.settings.SettingsStore;
import com.renrafen.mall.networksdk.device.CommonParams;
import com.renrafen.mall.networksdk.device.NetworkConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class NetCookieJar implements CookieJar {
    private Set<CookieListener> listeners;

    /**
     * Holds at most one cookie per name, because setCookie is the only method that adds and it
     * replaces any same-named entry.
     */
    private List<Cookie> hostCookies;
    /** Other Host */
    private List<Cookie> otherCookies;

    private Context context;

    private NetCookieJar(Context context) {
        this.context = context.getApplicationContext();
        hostCookies = new ArrayList<>();
        // 载入保存的Cookies
        SettingsStore settingsStore = new SettingsStore(this.context);
        settingsStore.setKey(SettingKey.HTTPHEAD);
        Map<String, ?> storeCookiesMap = settingsStore.getAll();
        if(storeCookiesMap != null){
            for(String key : storeCookiesMap.keySet()){
                // Stored null values are skipped; all others are converted to strings.
                if(storeCookiesMap.get(key) != null){
                    setCookie(key, storeCookiesMap.get(key).toString());
                }
            }
        }
        // Applied after the stored cookies, so a common param replaces a stored cookie with the
        // same name.
        Map<String, String> commonParams = CommonParams.getInstance(this.context).getParams();
        for (String key : commonParams.keySet()) {
            setCookie(key, commonParams.get(key));
        }
    }


    private static volatile NetCookieJar instance;

    public static NetCookieJar getInstance(Context context) {
        if (instance == null) {
            synchronized (NetCookieJar.class) {
                if (instance == null) {
                    instance = new NetCookieJar(context);
                }
            }
        }
        return instance;
    }

    public static NetCookieJar requireInstance() {
        if (instance == null) {
            throw new IllegalStateException("Init NetManager first");
        }
        return instance;
    }


    private void notifyListeners() {
        if (listeners != null) {
            for (CookieListener listener : listeners) {
                // Each listener gets its own copy, taken under the jar's lock, so it cannot change
                // the jar's list.
                List<Cookie> copy;
                synchronized (hostCookies) {
                    copy = new ArrayList<Cookie>(hostCookies);
                }
                listener.onCookiesChanged(copy);
            }
        }
    }

    private boolean isBaseHost(HttpUrl url) {
        // Compares hosts case-insensitively, ignoring scheme and port, and parses the base host
        // from NetworkConfig.baseUrl on each call.
        return url.host().equalsIgnoreCase(Uri.parse(NetworkConfig.baseUrl).getHost());
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        if (isBaseHost(url)) {
            synchronized (hostCookies) {
                return new ArrayList<>(hostCookies);
            }
        }

        if (otherCookies == null) {
            otherCookies = new ArrayList<>(0);
        }
        // This class never adds to the list it hands out here.
        return otherCookies;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Cookies from other hosts are neither kept nor persisted.
        if (!isBaseHost(url)) {
            return;
        }
        SettingsStore settingsStore = new SettingsStore(context);
        settingsStore.setKey(SettingKey.HTTPHEAD);
        for (Cookie item : cookies) {
            // 跳过没有名字的cookie
            if (TextUtils.isEmpty(item.name())){
                continue;
            }

            // 服务器返回值为 deleted 时，删除该cookie
            if (!TextUtils.isEmpty(item.value())){
                synchronized (hostCookies) {
                    // "deleted", after trimming, removes every entry with that name, scanning from
                    // the end so removals don't shift unvisited indices, then writes null for the
                    // stored key.
                    if (item.value().trim().equals("deleted")) {
                        for (int i = hostCookies.size() - 1; i >= 0; i--) {
                            if (hostCookies.get(i).name().equals(item.name())) {
                                hostCookies.remove(i);
                            }
                        }
                        settingsStore.putString(item.name(), null);
                        continue;
                    }
                }
            }

            // An empty value skips the deletion check and is kept and persisted as an empty
            // cookie.
            setCookie(item.name(), item.value());
            settingsStore.putString(item.name(), item.value());
        }

        // Listeners are told once per base-host response, even when no cookie changed.
        notifyListeners();
    }

    /**
     * Empty names are ignored, a null value becomes "", an identical name and value changes
     * nothing, and a different value replaces the old entry. This method neither persists nor
     * notifies.
     */
    public void setCookie(String k, String v) {
        if (TextUtils.isEmpty(k)) {
            return;
        }
        if (v == null) {
            v = "";
        }
        synchronized (hostCookies) {
            for (int i = hostCookies.size() - 1; i >= 0; i--) {
                Cookie c = hostCookies.get(i);
                if (c.name().equals(k)) {
                    if (TextUtils.equals(c.value(), v)) {
                        return;
                    } else {
                        hostCookies.remove(i);
                        break;
                    }
                }
            }

            hostCookies.add(new Cookie.Builder().name(k).value(v)
                    .domain(Uri.parse(NetworkConfig.baseUrl).getHost()).build());
        }
    }

    public Map<String, String> getCookieMap() {
        // The unlocked size read only sets the map's capacity; the copy itself is made under the
        // lock.
        Map<String, String> cookies = new HashMap<>(hostCookies.size());
        synchronized (hostCookies) {
            for (Cookie item : hostCookies) {
                cookies.put(item.name(), item.value());
            }
        }
        return cookies;
    }


    public interface CookieListener {

        void onCookiesChanged(List<Cookie> hostCookies);
    }

}
