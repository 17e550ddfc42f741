// Stand-in for the unserved EasyAndroid library: EasyToast, a toast shown with the app's own
// layout.
package com.haoge.easyandroid.easy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.context.AppContextHolder;

public final class EasyToast {

    private final int layoutId;
    private final int textViewId;
    private final int duration;
    private Toast toast;

    private EasyToast(int layoutId, int textViewId, int duration) {
        this.layoutId = layoutId;
        this.textViewId = textViewId;
        this.duration = duration;
    }

    /** A builder of toasts that inflate the layout and show their text in the TextView with the id. */
    public static Builder newBuilder(int layoutId, int textViewId) {
        return new Builder(layoutId, textViewId);
    }

    /** Shows the string resource. */
    public void show(int resId) {
        show(AppContextHolder.getAppContext().getString(resId));
    }

    /** Shows the text, replacing this toast's previous one; from any thread. */
    public void show(final String text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
            return;
        }
        Context context = AppContextHolder.getAppContext();
        if (toast != null) {
            toast.cancel();
        }
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        ((TextView) view.findViewById(textViewId)).setText(text);
        toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        toast.show();
    }

    /** EasyToast's builder. */
    public static final class Builder {
        private final int layoutId;
        private final int textViewId;
        private int duration = Toast.LENGTH_SHORT;

        Builder(int layoutId, int textViewId) {
            this.layoutId = layoutId;
            this.textViewId = textViewId;
        }

        /** Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public EasyToast build() {
            return new EasyToast(layoutId, textViewId, duration);
        }
    }
}
