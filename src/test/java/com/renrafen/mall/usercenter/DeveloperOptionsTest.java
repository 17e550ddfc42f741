package com.renrafen.mall.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.ambersdk.common.Config;
import com.renrafen.mall.baselib.environment.EnvironmentConfig;
import com.renrafen.mall.baselib.util.PreferenceHelper;
import com.renrafen.mall.login.api.ApiPath;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.device.NetworkConfig;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.usercenter.api.UserApiEndpoint;
import com.renrafen.mall.usercenter.developer.debugtools.FloatWindowManager;
import com.renrafen.mall.usercenter.developer.debugtools.LogFileWriter;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** Developer options (DeveloperOptionsActivity): environment, social unbinding, network monitor, debug switch. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperOptionsTest {
    private Activity options;

    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
        options = Uc.open("ambermall://page/developer_options");
    }

    /** Taps the row with that name and, if it opens a list, picks the item. */
    private void pick(String row, int item) {
        ((View) AppTestSupport.withText(options, row).getParent()).performClick();
        if (item >= 0) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    public void theEnvironmentSwitchPointsTheAppAtTheChosenHost() {
        String stub = NetworkConfig.baseUrl;
        pick("Server environment", 1);
        assertEquals(EnvironmentConfig.EnvironmentType.PUB, EnvironmentConfig.getInstance().getEnvironment());
        assertNotEquals(stub, NetworkConfig.baseUrl);
        assertTrue(AppTestSupport.withText(options, "Pre-release") != null);
        shadowOf(Looper.getMainLooper()).idle(); // the countdown's first step; the exit is 5 s away
        assertEquals("Environment changed, the app restarts in 5s", AppTestSupport.toastText());
    }

    @Test
    public void unbindingASocialAccountNeedsALoginAndALinkedAccount() {
        pick("Unbind a social account", -1);
        assertEquals("Not logged in", AppTestSupport.toastText());
        AppTestSupport.logIn(Uc.PHONE, "pass1234");
        Uc.post(ApiPath.TYPE_SMS_VERIFY_CODE.getPath(), Object.class, "mobile", Uc.PHONE, "from", "mobile_app_bind");
        Uc.post(ApiPath.TYPE_BIND_MOBILE.getPath(), Object.class, "mobile", Uc.PHONE, "site_name", "facebook",
                "ext_info", "{\"ext_uid\":\"fb-1\",\"access_token\":\"t\"}", "sms_code", AppTestSupport.server().lastSmsCode(Uc.PHONE));
        pick("Unbind a social account", 0);
        AppTestSupport.waitFor("unbound", () -> "Success".equals(AppTestSupport.toastText()));
        pick("Unbind a social account", 0);
        AppTestSupport.waitFor("refused", () -> "Failure".equals(AppTestSupport.toastText()));
    }

    @Test
    public void theNetworkMonitorListsRequestsAndTheDebugSwitchIsKept() throws IOException, InterruptedException {
        ShadowSettings.setCanDrawOverlays(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        pick("Network Monitor", -1);
        View overlay = FloatWindowManager.getInstance().floatView.getRootView();
        AppTestSupport.waitFor("overlay", overlay::isAttachedToWindow);
        Uc.post(UserApiEndpoint.TYPE_ABOUT_US.getPath(), Object.class);
        ListView list = overlay.findViewById(R.id.listview);
        AppTestSupport.waitFor("logged", () -> list.getAdapter().getCount() > 0);
        TextView url = list.getAdapter().getView(0, null, list).findViewById(R.id.floatwindow_item_url);
        assertTrue(url.getText().toString().endsWith("/api/app/about_us"));
        // a request answered on the network thread joins the list only when the main thread refreshes it
        int shown = list.getAdapter().getCount();
        new RequestBuilder().setPath(UserApiEndpoint.TYPE_ABOUT_US.getPath()).setData(new ApiResponseData<>(Object.class)).send();
        long end = System.currentTimeMillis() + 10_000;
        while (Files.readAllLines(LogFileWriter.logFile.toPath()).size() <= shown && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Thread.sleep(200); // room for what onRecord does after the file write
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() + 1); // as a scroll lays it out
        assertEquals(shown, list.getAdapter().getCount());
        AppTestSupport.waitFor("listed", () -> list.getAdapter().getCount() > shown);
        overlay.findViewById(R.id.btn_floatwindow_stop).performClick();
        overlay.findViewById(R.id.btn_floatwindow_share).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(Files.readString(LogFileWriter.logFile.toPath()).contains("/api/app/about_us")); // the shared file
        overlay.findViewById(R.id.tv_floatwindow_close).performClick();
        AppTestSupport.waitFor("closed", () -> !overlay.isAttachedToWindow());

        boolean debug = Config.debug;
        ((View) AppTestSupport.withText(options, "Debug mode").getParent()).findViewById(R.id.item_switch).performClick();
        assertEquals(!debug, Config.debug);
        assertEquals(!debug, PreferenceHelper.getInstance().getBoolean("BackdoorDebuggable", debug));
    }
}
