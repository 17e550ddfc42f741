/*
 * Signals login and logout inside the app with a local broadcast. createIntent builds the
 * broadcast with a status code in the "loginStatus" extra. The onReceive method of a registered
 * subclass then dispatches to onLoggedIn or onLoggedOut according to that code. The sender must
 * broadcast the intent itself, through the same LocalBroadcastManager, for registered receivers to
 * see it.
 */
package com.renrafen.mall.protocol.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class LoginStatusReceiver extends BroadcastReceiver {

    public static final String ACTION_CHANGED = "com.renrafen.mall.ACTION_LOGIN_STATUS_CHANGE";

    /**
     * Status codes carried in the "loginStatus" extra; 0 is neither, so it acts as "unknown".
     */
    public static final int STATUS_LOGGED_IN = 0x1001;
    public static final int STATUS_LOGGED_OUT = 0x1002;

    public static void register(Context context, LoginStatusReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION_CHANGED));
    }

    public static void unregister(Context context, LoginStatusReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!intent.getAction().equals(ACTION_CHANGED)) {
            return;
        }
        // A missing extra reads as 0 and matches neither case, so neither callback runs.
        final int state = intent.getIntExtra("loginStatus", 0);
        switch (state) {
            case STATUS_LOGGED_IN:
                onLoggedIn(context, intent);
                break;
            case STATUS_LOGGED_OUT:
                onLoggedOut(context, intent);
                break;
        }
    }

    public static Intent createIntent(boolean isLoggedIn, Bundle data) {
        Intent ret = new Intent(ACTION_CHANGED);
        if (data != null) {
            // Caller data is copied first so that the status put next overwrites any "loginStatus"
            // key it contained.
            ret.putExtras(data);
        }
        // The subclass receives this same intent, so every extra from data is readable in
        // onLoggedIn and onLoggedOut.
        ret.putExtra("loginStatus", isLoggedIn ? STATUS_LOGGED_IN : STATUS_LOGGED_OUT);
        return ret;
    }

    protected abstract void onLoggedIn(Context context, Intent intent);

    protected abstract void onLoggedOut(Context context, Intent intent);
}
