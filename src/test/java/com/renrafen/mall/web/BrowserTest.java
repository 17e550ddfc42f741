package com.renrafen.mall.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.home.activity.ProductDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The in-app browser, reached as every http(s) link is, through the router. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String page;

    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
        page = AppTestSupport.server().baseUrl() + "web/help";
    }

    private AmberBrowserActivity open(String link) {
        AmberRouteBuilder.open(link).start(app);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AmberBrowserActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AmberBrowserActivity.class, next).setup().get();
    }

    private static AmberWebView webView(View view) {
        if (view instanceof AmberWebView) return (AmberWebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AmberWebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A tap; the looper then runs, as ButterKnife's click debouncing re-arms there. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void linkOpensThePageWithItsTitleProgressAndBack() {
        AmberBrowserActivity browser = open(page);
        AmberWebView web = webView(browser.getWindow().getDecorView());
        ShadowWebView shadow = shadowOf(web);
        assertEquals(page, shadow.getLastLoadedUrl());
        assertTrue(shadow.getLastAdditionalHttpHeaders().get("user-agent").endsWith(" amber"));

        shadow.getWebViewClient().onPageStarted(web, page, null);
        assertEquals(View.VISIBLE, browser.findViewById(R.id.progress).getVisibility());
        shadow.getWebChromeClient().onReceivedTitle(web, "Help centre");
        shadow.getWebViewClient().onPageFinished(web, page);
        assertEquals("Help centre", title(browser));
        assertEquals(View.GONE, browser.findViewById(R.id.progress).getVisibility());

        shadow.setCanGoBack(true);
        tap(browser, R.id.back);
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(browser.isFinishing());
        shadow.setCanGoBack(false);
        tap(browser, R.id.back);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void failedLoadShowsTheErrorViewUntilARefreshStartsAgain() {
        AmberBrowserActivity browser = open(page);
        AmberWebView web = webView(browser.getWindow().getDecorView());
        ShadowWebView shadow = shadowOf(web);
        shadow.getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", page);
        assertEquals(View.VISIBLE, browser.findViewById(R.id.error).getVisibility());

        tap(browser, R.id.refresh);
        assertEquals(1, shadow.getReloadInvocations());
        shadow.getWebViewClient().onPageStarted(web, page, null);
        assertEquals(View.GONE, browser.findViewById(R.id.error).getVisibility());

        tap(browser, R.id.close);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(browser).getResultCode());
        assertTrue(browser.isFinishing());
    }

    @Test
    public void titleSetByThePageWinsOverTheDocumentTitleUntilTheNextPage() {
        AmberBrowserActivity browser = open(page);
        AmberWebView web = webView(browser.getWindow().getDecorView());
        ShadowWebView shadow = shadowOf(web);
        ((JsBridge) shadow.getJavascriptInterface("NativeJsTool")).setTitle("Invite friends");
        shadowOf(Looper.getMainLooper()).idle();
        shadow.getWebChromeClient().onReceivedTitle(web, "Help centre");
        assertEquals("Invite friends", title(browser));

        shadow.getWebViewClient().onPageStarted(web, page, null);
        shadow.getWebChromeClient().onReceivedTitle(web, "About us");
        assertEquals("About us", title(browser));
    }

    @Test
    public void appLinksInThePageGoThroughTheRouterAndFileLinksAreRefused() {
        AmberBrowserActivity browser = open(page);
        AmberWebView web = webView(browser.getWindow().getDecorView());
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page + "?x=1"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ambermall://page/alldetail?item_id=p1002"));
        Intent detail = shadowOf(browser).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p1002", detail.getStringExtra("item_id"));

        AmberRouteBuilder.open("ambermall://page/web?url=file:///data/data/com.renrafen.mall/shared_prefs/weibo.xml").start(app);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
