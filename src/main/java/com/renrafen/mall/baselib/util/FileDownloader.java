package com.renrafen.mall.baselib.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL to a file on its own thread and tells the listener on the main thread.
 */
public class FileDownloader {

    public interface DownloadListener {
        void onSuccess(String url, String file);

        void onFailure(String error);
    }

    /**
     * Returns the started thread; interrupting it stops the download, which then fails. The data
     * goes to destPath + ".tmp" first and is renamed when complete, so a failed download leaves
     * any earlier file at destPath as it was.
     */
    public static Thread download(final String url, final String destPath, final DownloadListener listener) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                File temp = new File(destPath + ".tmp");
                try {
                    fetch(url, temp);
                    File dest = new File(destPath);
                    if (!temp.renameTo(dest) && !(dest.delete() && temp.renameTo(dest))) {
                        throw new IOException("cannot move " + temp + " to " + dest);
                    }
                } catch (Exception e) {
                    temp.delete();
                    error = String.valueOf(e);
                }
                report(listener, url, destPath, error);
            }
        }, "FileDownloader");
        thread.start();
        return thread;
    }

    private static void fetch(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw new InterruptedIOException("download interrupted");
                    }
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void report(final DownloadListener listener, final String url, final String file, final String error) {
        if (listener == null) {
            return;
        }
        AppGlobals.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onSuccess(url, file);
                } else {
                    listener.onFailure(error);
                }
            }
        });
    }
}
