package com.renrafen.mall.share;

import static com.renrafen.mall.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.home.activity.HomeActivity;
import com.renrafen.mall.home.api.HomeApiType;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.usercenter.view.mine.FanLiNoticeDialog;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** A rebate task shared from the Me tab's notice to WhatsApp. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private static final Path STORAGE = Paths.get(System.getProperty("java.io.tmpdir"), "share-test-storage-" + ProcessHandle.current().pid());
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as on a phone, the public Pictures folder lies in the external storage, one folder for
        // the whole run (the share file provider keeps the roots it read first)
        ShadowEnvironment.setExternalStorageDirectory(STORAGE);
        ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE);
    }

    /** Logged in with an open rebate task, the Me tab shows its notice; its share button is tapped. */
    private Activity tapShareOnTheTaskNotice() {
        AppTestSupport.logIn("9876543210", "pass1234");
        boolean[] taken = new boolean[1];
        new RequestBuilder().setPath(HomeApiType.TYPE_NEW_COMMER_FANLI_TASK.getPath()).setParams(new HashMap<>())
                .setData(new ApiResponseData<>(Object.class)).setCallback(new ApiCallback<ApiResponseData<Object>>() {
                    public void onSuccess(ApiResponseData<Object> data) {
                        taken[0] = true;
                    }

                    public void onFailure(ApiResponseData<Object> data) {
                    }

                    public void onError(ApiError error) {
                    }
                }).send();
        waitFor("task taken", () -> taken[0]);
        AmberRouteBuilder.open("ambermall://page/mine").start(app);
        Activity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor("notice", () -> ShadowDialog.getLatestDialog() instanceof FanLiNoticeDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.share).performClick();
        return home;
    }

    @Test
    public void taskGoesToWhatsAppWithItsTextLinkAndImage() {
        Activity home = tapShareOnTheTaskNotice();
        Intent[] sent = new Intent[1];
        waitFor("share intent", () -> (sent[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_SEND, sent[0].getAction());
        assertEquals("com.whatsapp", sent[0].getPackage());
        String link = AppTestSupport.server().baseUrl() + "web/task/";
        String text = sent[0].getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("A gift for you\nOpen this link and we both save\n" + link, text.substring(0, text.lastIndexOf('/') + 1));
        assertEquals("image/jpeg", sent[0].getType());
        assertNotNull((Uri) sent[0].getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void withoutWhatsAppTheUserIsToldItIsNotInstalled() {
        shadowOf(app).checkActivities(true);
        Activity home = tapShareOnTheTaskNotice();
        waitFor("toast", () -> "WhatsApp is not installed".equals(AppTestSupport.toastText()));
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
