// Stand-in for the unserved EasyAndroid library: EasyToast (obfuscated name c_2), a toast shown
// with the app's own layout.
package com.haoge.easyandroid.easy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.context.AppContextHolder;

public final class c_2 {

    private final int layoutId;
    private final int textViewId;
    private final int duration;
    private Toast toast;

    private c_2(int layoutId, int textViewId, int duration) {
        this.layoutId = layoutId;
        this.textViewId = textViewId;
        this.duration = duration;
    }

    /** A builder of toasts that inflate the layout and show their text in the TextView with the id. */
    public static a_2 a(int layoutId, int textViewId) {
        return new a_2(layoutId, textViewId);
    }

    /** Shows the string resource. */
    public void a(int resId) {
        a(AppContextHolder.getAppContext().getString(resId));
    }

    /** Shows the text, replacing this toast's previous one; from any thread. */
    public void a(final String text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    a(text);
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

    /** EasyToast's builder (obfuscated name a_2). */
    public static final class a_2 {
        private final int layoutId;
        private final int textViewId;
        private int duration = Toast.LENGTH_SHORT;

        a_2(int layoutId, int textViewId) {
            this.layoutId = layoutId;
            this.textViewId = textViewId;
        }

        /** Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
        public a_2 a(int duration) {
            this.duration = duration;
            return this;
        }

        public c_2 a() {
            return new c_2(layoutId, textViewId, duration);
        }
    }
}
