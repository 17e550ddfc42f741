package com.renrafen.mall.home.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.renrafen.mall.baselib.util.AppGlobals;
import com.renrafen.mall.home.R;
import com.renrafen.mall.home.activity.StartActivity;
import com.renrafen.mall.home.api.PushTokenReporter;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * The app's FCM service. Each new token is reported to the server through PushTokenReporter.
 * Without a configured Firebase app (no google-services values in the build) there is no token,
 * and init and register do nothing. A message is shown as a notification that opens the start page
 * with the message's data (deep_link, sa_params) as extras, as FCM does for a message that arrives
 * while the app is in the background.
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

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Intent intent = new Intent(this, StartActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (Map.Entry<String, String> entry : message.getData().entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        int id = (int) SystemClock.uptimeMillis();
        PendingIntent tap = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("push", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        RemoteMessage.Notification shown = message.getNotification();
        Notification notification = new NotificationCompat.Builder(this, "push")
                .setSmallIcon(R.drawable.start)
                .setContentTitle(shown != null && shown.getTitle() != null ? shown.getTitle() : getString(R.string.app_name))
                .setContentText(shown == null ? null : shown.getBody())
                .setAutoCancel(true)
                .setContentIntent(tap)
                .build();
        manager.notify(id, notification);
    }
}
