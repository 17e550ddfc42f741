package com.albetor.sdk.proxy;

import static com.renrafen.mall.AppTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.baselib.environment.EnvironmentConfig;
import com.renrafen.mall.networksdk.device.NetworkConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The network diagnosis screen, opened by its manifest entry. */
@RunWith(RobolectricTestRunner.class)
public class NetworkDiagnosisTest {
    private final String debugHost = NetworkConfig.debugHost;

    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        NetworkConfig.debugHost = debugHost; // the next test's setUp applies it again
    }

    /** Opens the screen as the system does from its manifest entry; returns the report once it has the HTTP line. */
    private static String report() {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), MaaDiagnoseActivity.class.getName());
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        Activity screen = AppTestSupport.build(intent);
        WebView page = screen.findViewById(100);
        waitFor("the HTTP line", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("HTTP "));
        return shadowOf(page).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void theReportNamesTheNetworkTheServerHostAndItsHttpAnswer() throws IOException {
        String host = Uri.parse(AppTestSupport.server().baseUrl()).getHost();
        int status = ((HttpURLConnection) new URL(NetworkConfig.baseUrl).openConnection()).getResponseCode();
        String report = report();
        assertTrue(report, report.contains("Network: wifi"));
        assertTrue(report, report.contains("DNS " + host + ":"));
        assertTrue(report, report.contains("HTTP " + NetworkConfig.baseUrl + ": " + status + " ("));
    }

    @Test
    public void aServerWhereNothingListensGivesTheFailedLine() throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        NetworkConfig.debugHost = "http://localhost:" + port + "/";
        EnvironmentConfig.getInstance().setEnvironment(EnvironmentConfig.EnvironmentType.DEBUG);
        String report = report();
        assertTrue(report, report.contains("DNS localhost:"));
        assertTrue(report, report.contains("HTTP http://localhost:" + port + "/: failed"));
    }
}
