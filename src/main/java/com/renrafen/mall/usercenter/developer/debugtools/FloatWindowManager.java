/*
 * Runs a single overlay window that lists captured network log entries and writes them to a file.
 * init creates the log file, builds the window parameters, asks for overlay permission, adds a
 * FloatWindowView and then switches capture on through the shared NetworkLogRegistry flag. hide
 * undoes this: it closes the file, switches capture off, calls clearListeners on the registry and
 * removes the window. The floatView field guards init against setting up twice, and
 * setEnabled(false) is the usual path into hide.
 */
package com.renrafen.mall.usercenter.developer.debugtools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.networksdk.monitor.NetworkLogRegistry;
import com.renrafen.mall.usercenter.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.overlay.OverlayRequest;

import java.io.IOException;
import java.text.SimpleDateFormat;

public class FloatWindowManager {

    /**
     * Display width in pixels, read in createLayoutParams and used only for the window's starting
     * x position.
     */
    private static int screenWidth;

    /**
     * Created lazily in getInstance under the class lock.
     */
    private static FloatWindowManager instance;

    /**
     * Null until show runs, and null again after hide or a denied permission; while it is set,
     * init does nothing.
     */
    public FloatWindowView floatView;

    public WindowManager.LayoutParams layoutParams;

    public WindowManager windowManager;

    private Context context;

    /**
     * On/off state that NetworkMonitorItem flips on each click; it is separate from the registry's
     * capture flag.
     */
    public boolean enabled;

    private FloatWindowManager() {

    }

    public static synchronized FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    /**
     * The context is stored first because createLayoutParams and show both read it. A repeated
     * call while a view exists only replaces the stored context.
     */
    public synchronized void init(Context context) {
        this.context = context;
        if (floatView == null) {
            createLogFile();
            createLayoutParams();
            show();
            // Sets enabled to true, so capture begins as soon as the window is set up.
            pauseCapture();
        }
    }

    public void hide() {
        // Closing the file has its own try block, so the capture flag, registry and window are
        // still reset if it throws; errors are only printed.
        try {
            LogFileWriter.getInstance().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            resumeCapture();
            NetworkLogRegistry.getInstance().clearListeners();
            enabled = false;
            if (floatView != null) {
                try {
                    windowManager.removeView(floatView.getRootView());
                } finally {
                    floatView = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void createLogFile() {
        try {
            // The timestamp runs to the millisecond (17 digits), so calls in different
            // milliseconds get different file names. If open throws, for example when storage is
            // not mounted, the error is printed and init still goes on; entries are then skipped
            // while no writer is open.
            String filename = "Amber"
                    + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(System.currentTimeMillis()) + ".txt";
            LogFileWriter.getInstance().open(filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("InlinedApi")
    public void createLayoutParams() {
        // Needs the context set by init, so this must not run before init stores it.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        layoutParams = new WindowManager.LayoutParams();
        // From Android O on, app overlays must use TYPE_APPLICATION_OVERLAY; older releases take
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE leaves key input with the app window beneath the overlay.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // WRAP_CONTENT is -2, so on a 1080-pixel-wide display x works out to 1080 - (-2) = 1082.
        layoutParams.x = screenWidth - layoutParams.width;
        layoutParams.y = 0;
    }

    public void pauseCapture() {
        NetworkLogRegistry.getInstance().enabled = true;
    }

    public void resumeCapture() {
        NetworkLogRegistry.getInstance().enabled = false;
    }

    public void show() {
        // floatView is set before the window is added and cleared again if permission is denied,
        // so a later init can retry.
        floatView = new FloatWindowView(context, windowManager, layoutParams);
        OverlayRequest request = AndPermission.with(context).overlay();
        request.onGranted(new Action<Void>() {
            @Override
            public void onAction(Void data) {
                windowManager.addView(floatView.getRootView(), layoutParams);
            }
        });
        request.onDenied(new Action<Void>() {
            @Override
            public void onAction(Void data) {
                floatView = null;
                ToastUtils.showShortResource(R.string.suspension_window_privileges);
            }
        });
        request.start();
    }

    /**
     * Only false does any work here (it runs hide); true just records the flag, and the caller
     * must then call init.
     */
    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            hide();
        }
    }
}
