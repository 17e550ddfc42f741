package com.renrafen.mall.uiwidget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Counts a number of seconds down to zero in a TextView, shown as HH:MM:SS. It stops by itself
 * once its fragment is no longer added or its activity is finishing.
 */
public class CountDownHelper {

    private final Fragment fragment;
    private final Context context;
    private final TextView textView;
    private final int seconds;
    private CountDownTimer timer;

    public CountDownHelper(Fragment fragment, TextView textView, int seconds) {
        this(fragment, null, textView, seconds);
    }

    public CountDownHelper(Context context, TextView textView, int seconds) {
        this(null, context, textView, seconds);
    }

    private CountDownHelper(Fragment fragment, Context context, TextView textView, int seconds) {
        this.fragment = fragment;
        this.context = context;
        this.textView = textView;
        this.seconds = seconds;
    }

    /**
     * Shows the full time at once and then updates it every second. A running count starts over.
     */
    public void start() {
        cancel();
        show(seconds);
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (hostGone()) {
                    cancel();
                    return;
                }
                show((int) ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                if (!hostGone()) {
                    show(0);
                }
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private boolean hostGone() {
        if (fragment != null) {
            return !fragment.isAdded();
        }
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity && ((Activity) c).isFinishing();
    }

    /**
     * 3725 seconds shows as 01:02:05. Hours are not capped.
     */
    private void show(int left) {
        int hour = left / 3600;
        int minute = (left % 3600) / 60;
        int second = left % 60;
        textView.setText(two(hour) + ":" + two(minute) + ":" + two(second));
    }

    private static String two(int value) {
        return (value < 10 ? "0" : "") + value;
    }
}
