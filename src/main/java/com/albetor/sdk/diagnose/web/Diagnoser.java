package com.albetor.sdk.diagnose.web;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.renrafen.mall.networksdk.device.NetworkConfig;
import com.renrafen.mall.networksdk.device.NetworkUtils;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

/**
 * Network diagnosis shown in a WebView: the network type, then the DNS lookup and an HTTP request
 * to the app's server (NetworkConfig.baseUrl), each with its time and result.
 */
public class Diagnoser {

    private static final int TIMEOUT = 10 * 1000;

    private final Activity activity;
    private final WebView webView;
    private final StringBuilder report = new StringBuilder();
    private volatile boolean stopped;
    private Thread worker;

    public Diagnoser(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void start() {
        stopped = false;
        report.setLength(0);
        line("Network: " + NetworkUtils.getNetworkType(activity));
        worker = new Thread("diagnoser") {
            @Override
            public void run() {
                diagnose(NetworkConfig.baseUrl);
            }
        };
        worker.start();
    }

    public void stop() {
        stopped = true;
        if (worker != null) {
            worker.interrupt();
        }
    }

    private void diagnose(String url) {
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            line("Server: no host in " + url);
            return;
        }
        long begin = System.currentTimeMillis();
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            StringBuilder names = new StringBuilder();
            for (InetAddress address : addresses) {
                names.append(' ').append(address.getHostAddress());
            }
            line("DNS " + host + ":" + names + " (" + (System.currentTimeMillis() - begin) + " ms)");
        } catch (Exception e) {
            line("DNS " + host + ": failed, " + e);
            return;
        }
        if (stopped) {
            return;
        }
        begin = System.currentTimeMillis();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            line("HTTP " + url + ": " + connection.getResponseCode() + " ("
                    + (System.currentTimeMillis() - begin) + " ms)");
        } catch (Exception e) {
            line("HTTP " + url + ": failed, " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Adds a line to the report and shows the whole report, on the UI thread.
     */
    private void line(String text) {
        final String html;
        synchronized (report) {
            report.append("<p>").append(TextUtils.htmlEncode(text)).append("</p>");
            html = "<html><body>" + report + "</body></html>";
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!stopped) {
                    webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                }
            }
        });
    }
}
