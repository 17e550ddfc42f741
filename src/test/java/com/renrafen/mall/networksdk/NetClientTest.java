package com.renrafen.mall.networksdk;

import static com.renrafen.mall.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.baselib.environment.EnvironmentConfig;
import com.renrafen.mall.baselib.util.PreferenceHelper;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.device.NetworkConfig;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.util.SecurityChecker;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The request path every screen rests on: outcomes, the environment switch, the tamper check. */
@RunWith(RobolectricTestRunner.class)
public class NetClientTest {
    private final AtomicReference<Object> outcome = new AtomicReference<>();

    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
    }

    private void send(String path) {
        new RequestBuilder().setPath(path).setParams(Collections.singletonMap("item_id", "nope"))
                .setData(new ApiResponseData<>(Object.class))
                .setCallback(new ApiCallback<ApiResponseData<Object>>() {
                    @Override
                    public void onSuccess(ApiResponseData<Object> data) {
                        outcome.set("success");
                    }

                    @Override
                    public void onFailure(ApiResponseData<Object> data) {
                        outcome.set(data);
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        outcome.set(apiError);
                    }
                }).send();
    }

    @Test
    public void refusalHttpErrorAndNoNetworkReachTheirCallbacks() {
        send("/api/product/detail");
        waitFor("refusal", () -> outcome.get() != null);
        ApiResponseData<?> refused = (ApiResponseData<?>) outcome.get();
        assertTrue(refused.code != 0);
        assertNotNull(refused.message);

        outcome.set(null);
        send("/no/such/path");
        waitFor("http error", () -> outcome.get() != null);
        assertEquals(1001, ((ApiCallback.ApiError) outcome.get()).code);

        outcome.set(null);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        send("/api/product/detail");
        assertEquals(1000, ((ApiCallback.ApiError) outcome.get()).code);
    }

    @Test
    public void environmentSwitchIsStoredAndMovesRequestsToItsHost() {
        EnvironmentConfig.getInstance().setEnvironment(EnvironmentConfig.EnvironmentType.ONLINE);
        assertEquals(NetworkConfig.onlineHost, NetworkConfig.baseUrl);
        assertEquals(NetworkConfig.onlineHost, new RequestBuilder.RequestConfig<>().baseUrl);
        assertEquals(10, PreferenceHelper.getInstance().getInt("environment", -1));

        EnvironmentConfig.getInstance().setEnvironment(EnvironmentConfig.EnvironmentType.DEBUG);
        assertEquals(AppTestSupport.server().baseUrl(), NetworkConfig.baseUrl);
        assertEquals(NetworkConfig.baseUrl, NetworkConfig.BASE_URL_CART);
    }

    @Test
    public void tamperCheckRefusesAnotherPackage() {
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(SecurityChecker.isTampered(app));
        assertTrue(SecurityChecker.isTampered(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.example.repackaged";
            }
        }));
    }
}
