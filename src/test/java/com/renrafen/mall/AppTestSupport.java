package com.renrafen.mall;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.ambersdk.settings.SettingsStore;
import com.renrafen.mall.ambersdk.settings.SettingsUris;
import com.renrafen.mall.baselib.environment.EnvironmentConfig;
import com.renrafen.mall.baselib.util.UserSession;
import com.renrafen.mall.login.activity.LoginActivity;
import com.facebook.internal.FacebookInitProvider;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * What every app test shares: the stub server on the port the build reserved (stub.port), the
 * app switched to its DEBUG environment (whose host the build points at that server), and waits
 * that let the network threads answer while the main looper runs.
 */
public final class AppTestSupport {
    private static StubServer server;

    private AppTestSupport() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(Integer.getInteger("stub.port", 0));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }

    /**
     * Fresh server state, and the app's own environment switch set to DEBUG, as the developer
     * options do it. The device grants the app its network-state permission at install, and
     * starts the Facebook SDK's init provider (the library's manifest entry) with the process.
     */
    public static void pointAppAtStubServer() {
        server().reset();
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        EnvironmentConfig.getInstance().setEnvironment(EnvironmentConfig.EnvironmentType.DEBUG);
        // the settings database is a process-wide singleton: no session carries over from an earlier test
        new SettingsStore(RuntimeEnvironment.getApplication()).setKey(SettingsUris.SettingKey.HTTPHEAD).putString("tk", "");
        // ButterKnife turns clicks back on through the main looper, which an earlier test may have
        // left with that message undelivered
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs in through the app's own login screen (password form), as a user would, and waits
     * until the screen closes: the session cookie arrives on the network thread, and the app's
     * own login path (stored account, login broadcast, finish) runs after it on the main thread.
     */
    public static void logIn(String phone, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", 1);
        try (ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup()) {
            LoginActivity activity = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) activity.findViewById(R.id.et_account)).setText(phone);
            ((EditText) activity.findViewById(R.id.et_password)).setText(password);
            activity.findViewById(R.id.bt_account_login).performClick();
            waitFor("login", activity::isFinishing);
        }
    }

    /**
     * Airplane mode off (true) or on (false): the device's active and mobile networks come and go.
     */
    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) {
            network = new NetworkInfo[]{cm.getActiveNetworkInfo(), cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)};
        }
        shadowOf(cm).setActiveNetworkInfo(online ? network[0] : null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, online ? network[1] : null);
    }

    private static NetworkInfo[] network;

    /**
     * The text of the latest toast (the app's toasts show their text in their own layout), or null.
     */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : String.valueOf(((TextView) toast.getView().findViewById(R.id.content)).getText());
    }

    /** Builds and shows the screen an intent names, as the system does for a started activity. */
    public static <T extends Activity> T build(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            @SuppressWarnings("unchecked") T activity = (T) Robolectric.buildActivity(cls, intent).setup().get();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first shown TextView under root whose text is the given one, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static TextView withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /**
     * Runs the main looper, its clock moving on in small steps (animations and timers), until the
     * condition holds (at most 10 s of real time).
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            sleep(20);
        }
    }

    /**
     * Advances the main looper's clock by the given time in small steps, letting network answers
     * arrive between them.
     */
    public static void idleFor(Duration duration) {
        for (long ms = 0; ms < duration.toMillis(); ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(5);
        }
    }

    /** The user scrolls the list to its end and drags the refresh layout up past it, to load more. */
    public static void dragUp(RecyclerView list, View refreshLayout) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleFor(Duration.ofMillis(200));
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int y = 290; y >= 60; y -= 10) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 60, 0));
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
