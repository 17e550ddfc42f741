package com.renrafen.mall.home;

import static com.renrafen.mall.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.home.activity.StartActivity;
import com.renrafen.mall.home.fcm.AmberFirebaseMessagingService;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push, the token reported to the server and a message opening its link. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AmberFirebaseMessagingService service;

    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
        service = Robolectric.buildService(AmberFirebaseMessagingService.class).create().get();
    }

    @Test
    public void newTokenIsReportedUnderTheSessionItArrivesIn() {
        service.onNewToken("token-out");
        waitFor("token stored", () -> AppTestSupport.server().pushTokens(null).contains("token-out"));
        AppTestSupport.logIn("9876543210", "pass1234");
        service.onNewToken("token-in");
        waitFor("token bound to the user", () -> AppTestSupport.server().pushTokens("9876543210").contains("token-in"));
    }

    @Test
    public void receivedMessageIsShownAndItsTapOpensTheLink() {
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("deep_link", DeepLinkTest.PRODUCT)
                .addData("sa_params", "{\"push_id\":\"7\"}").build());
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), tap.getComponent().getClassName());
        DeepLinkTest.assertSplashOpensHomeThenProduct(Robolectric.buildActivity(StartActivity.class, tap).setup().get());
    }
}
