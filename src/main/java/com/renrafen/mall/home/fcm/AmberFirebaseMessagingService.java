package com.renrafen.mall.home.fcm;

import android.content.Context;
import android.text.TextUtils;

import com.renrafen.mall.baselib.util.AppGlobals;
import com.renrafen.mall.home.api.PushTokenReporter;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * The app's FCM service. Each new token is reported to the server through PushTokenReporter.
 * Without a configured Firebase app (no google-services values in the build) there is no token,
 * and init and register do nothing.
 */
public class AmberFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Called on every start: lets FCM create its token and reports the current one.
     */
    public static void init() {
        if (!hasFirebaseApp()) {
            return;
        }
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        register();
    }

    /**
     * Reports the current token again, so the server binds it to the current session.
     */
    public static void register() {
        if (!hasFirebaseApp()) {
            return;
        }
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult result) {
                if (result != null && !TextUtils.isEmpty(result.getToken())) {
                    PushTokenReporter.reportPushToken(AppGlobals.getAppContext(), result.getToken());
                }
            }
        });
    }

    private static boolean hasFirebaseApp() {
        Context context = AppGlobals.getAppContext();
        return context != null && !FirebaseApp.getApps(context).isEmpty();
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        PushTokenReporter.reportPushToken(this, token);
    }
}
