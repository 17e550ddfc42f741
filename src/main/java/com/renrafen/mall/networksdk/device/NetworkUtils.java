package com.renrafen.mall.networksdk.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class NetworkUtils {

    /**
     * Get Network Type, there is 'wifi', '2G', '3G', 'other', '', these type.
     *
     * @param context Context
     * @return String, Network Type, there is 'wifi', '2G', '3G', 'other', '', these type.
     */
    public static String getNetworkType(Context context) {
        // Stays "" when the network-state permission is missing, there is no active network, the
        // telephony service is absent, or the active network is neither Wi-Fi nor mobile.
        String strNetworkType = "";
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        NetworkInfo networkInfo = hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) ? connectivity.getActiveNetworkInfo() : null;
        if (networkInfo != null && telephony != null) {
            int networkType = networkInfo.getType();
            if (networkType == ConnectivityManager.TYPE_WIFI) {
                strNetworkType = "wifi";
            } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                int subtype = telephony.getNetworkType();
                // Only the listed radio subtypes are classified; any other mobile subtype, such as
                // LTE, is reported as "other".
                switch (subtype) {
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        strNetworkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        strNetworkType = "3G";
                        break;
                    default:
                        strNetworkType = "other";
                        break;
                }
            }
        }
        return strNetworkType;
    }


    /**
     * 返回运营商的名称
     */
    public static String getOperatorName(Context context) {
        String OperatorName = "";
        // getImsi returns null without READ_PHONE_STATE; the isEmpty check below covers both null
        // and "", leaving the result "".
        String imsi = getImsi(context);
        if (!TextUtils.isEmpty(imsi)) {
            // An IMSI begins with its 3-digit country code and 2-digit network code, so the first
            // five digits pick the carrier; for example, "46001…" gives "ChinaUnicom", and an
            // unlisted prefix falls to the final branch.
            if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
                OperatorName = "ChinaMobile";
            } else if (imsi.startsWith("46001")) {
                OperatorName = "ChinaUnicom";
            } else if (imsi.startsWith("46003")) {
                OperatorName = "ChinaTelecom";
            } else {
                OperatorName = "othes";
            }
        }

        return OperatorName;
    }

    public static String getDeviceId(Context context) {
        // Prefers the IMEI. Without it (no permission, or null or empty), it falls back to
        // ANDROID_ID hashed by md5 and upper-cased into 32 hex characters. If both are missing, it
        // returns "".
        String device = getImei(context);
        if (TextUtils.isEmpty(device)) {
            device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (null != device) {
                device = md5(device).toUpperCase();
            }
        }

        return device == null ? "" : device;
    }

    /**
     * Get IMEI.
     *
     * @param context context
     * @return IMEI
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        String edevice = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Returns null, not "", when the permission is not granted; only an exception from the
            // service yields "".
            edevice = hasPermission(context, Manifest.permission.READ_PHONE_STATE) ? telephonyManager.getDeviceId() : null;
        } catch (Exception e) {
            edevice = "";
        }
        return edevice;
    }

    /**
     * Get IMSI.
     *
     * @param context Context
     * @return IMSI
     */
    @SuppressLint("MissingPermission")
    public static String getImsi(Context context) {
        String imsi = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Like getImei, this is null without the permission and "" only when the call throws.
            imsi = hasPermission(context, Manifest.permission.READ_PHONE_STATE) ? telephonyManager.getSubscriberId() : null;
        } catch (Exception e) {
            imsi = "";
        }
        return imsi;
    }

    public static String getIpAddress(Context context) {
        // Kept when the Wi-Fi service or its permission is unavailable, or the lookup throws.
        String ipaddress = "0.0.0.0";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(android.content.Context.WIFI_SERVICE);
            WifiInfo winfo = null;
            if (wifiManager != null) {
                winfo = hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE) ? wifiManager.getConnectionInfo() : null;
            }
            if (winfo != null) {
                int res = winfo.getIpAddress();
                ipaddress = (res & 0xFF) + "." + ((res >> 8) & 0xFF) + "." + ((res >> 16) & 0xFF) + "." + (res >> 24 & 0xFF);

            }
        } catch (Exception e) {
        }

        return ipaddress;
    }

    /**
     * Get Mac Address from the system service of Wifi.
     * If it is not available, it will return "00:00:00:00:00:00".
     *
     * @param context Context
     * @return MAC Address
     */
    public static String getMacAddress(Context context) {
        // Returned unchanged when the Wi-Fi permission is missing, no connection info exists, the
        // reported MAC is empty, or the lookup throws.
        String macAddress = "00:00:00:00:00:00";
        if (hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
            try {
                WifiManager wifiManager = (WifiManager) context.getSystemService(android.content.Context.WIFI_SERVICE);
                WifiInfo winfo = null;
                if (wifiManager != null) {
                    winfo = wifiManager.getConnectionInfo();
                }
                if (winfo != null && !TextUtils.isEmpty(winfo.getMacAddress())) {
                    macAddress = winfo.getMacAddress();
                }
            } catch (Exception e) {
            }
        }

        return macAddress;
    }


    /**
     * 判断网络是否链接
     */
    public static boolean isNetworkAvailable(Context context) {
        // The active-network check runs first; the mobile network is checked only when no active
        // network is connected or connecting.
        boolean result = isActiveNetworkConnected(context);
        if (!result) {
            result = isMobileConnected(context);
        }
        return result;
    }

    /**
     * must have permission of action ACCESS_NETWORK_STATE in AndroidMenifest file
     * check the active network is connected or not
     *
     * @param context Context
     */
    public static boolean isActiveNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }

        boolean result = false;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) ? connManager.getActiveNetworkInfo() : null;
        // "Connecting" counts as connected here, so a link still being set up reports true.
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnectedOrConnecting()) {
            result = true;
        }
        return result;
    }

    /**
     * 判断网络连接类型 GPRS
     */
    public static boolean isMobileConnected(Context context) {
        if (context == null) {
            return false;
        }

        boolean result = false;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo mobileNetInfo = hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) ? connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) : null;
            // Asks about the mobile network by type, regardless of which network is active.
            if (mobileNetInfo != null && mobileNetInfo.isAvailable()
                    && mobileNetInfo.isConnectedOrConnecting()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 判断网络连接类型 WIFI
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }

        boolean result = false;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo netWorkInfo = hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) ? connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;
            // A Wi-Fi network that reports unavailable is false even if it is connecting.
            if (netWorkInfo != null && netWorkInfo.isAvailable()) {
                result = netWorkInfo.isConnectedOrConnecting();
            }
        }
        return result;
    }

    public static String md5(String data) {
        MessageDigest mdInst = null;
        try {
            // On NoSuchAlgorithmException the input is returned unhashed. The bytes come from
            // getBytes with the platform default charset.
            mdInst = MessageDigest.getInstance("md5");
            mdInst.update(data.getBytes());
            return toHex(mdInst.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return data;
    }

    public static String toHex(byte[] bytes) {
        final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
        StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Each byte becomes two lowercase hex digits. For byte 0xAB (-85): (0xAB & 0xf0) >>> 4
            // = 0xA gives 'a', and 0xAB & 0x0f = 0xB gives 'b', so the output is "ab". The 0xf0
            // mask drops the sign bits that promoting a negative byte to int adds.
            ret.append(HEX_DIGITS[(bytes[i] & 0xf0) >>> 4]).append(HEX_DIGITS[bytes[i] & 0x0f]);
        }
        return ret.toString();
    }

    /**
     * Runtime permission check; every getter above uses it instead of relying on the manifest
     * alone.
     */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
