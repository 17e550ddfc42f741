/*
 * Base screen for the app's activities. Unless useCustomLayout returns true, onCreate installs a
 * common frame with a title, back button, right button, content area and error-retry stub. Every
 * setContentView overload then places the subclass view inside that frame instead of replacing it,
 * and a progress overlay is added over the window content. The presenter comes from
 * createPresenter during onCreate. Each onResume reports a screen view to Facebook, AppsFlyer,
 * Branch and the app's own reporter, and activity results are also passed to the router's
 * dispatcher.
 */
package com.renrafen.mall.uibase.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lzh.nonview.router.activityresult.ActivityResultDispatcher;

import com.renrafen.mall.baselib.analytics2.EventBuilder;
import com.renrafen.mall.presenter.BasePresenter;
import com.renrafen.mall.mvp.PageHost;
import com.renrafen.mall.mvp.PresenterMarker;
import com.renrafen.mall.sasdk.ui.SABaseFragmentActivity;
import com.renrafen.mall.uiwidget.R;
import com.renrafen.mall.uiwidget.quickclick.UnableQuickClickTextView;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.CurrencyType;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class BaseActivity<T extends BasePresenter> extends SABaseFragmentActivity implements PageHost, PresenterMarker {

    /**
     * Set once in onCreate from createPresenter, so it is null unless a subclass overrides that
     * method.
     */
    protected T presenter;

    /**
     * The subclass's content view, shown or hidden by showContent and showErrorRetry. It stays
     * null in custom-layout mode, because attachContent stores it only in the framed branch.
     */
    private View contentView;
    private View errorRetryView;
    protected View progressView;

    /**
     * Inflates the overlay with no parent and adds it to android.R.id.content, the window's
     * content frame, so it covers the whole screen. It starts hidden and is shown by onDismiss2.
     */
    private void initProgressView() {
        ViewGroup root = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        progressView = LayoutInflater.from(this).inflate(R.layout.widget_progress_view, null);
        progressView.setVisibility(View.GONE);
        root.addView(progressView);

    }

    /**
     * Shared by all setContentView overloads. In framed mode it sets up the back button and adds
     * the view to content_layout from activity_common, which onCreate must have installed first.
     * In custom mode the view goes to super and replaces the content. The progress overlay is
     * added last, so it sits above the content.
     */
    private void attachContent(View view) {
        if (!useCustomLayout()) {
            View iv_back = findViewById(R.id.iv_back);
            if (iv_back != null) {
                iv_back.setVisibility(showBackButton() ? View.VISIBLE : View.GONE);
                if (showBackButton()) {
                    iv_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            onBackPressed();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            }

            contentView = view;
            if (view != null) {
                ViewGroup layout = (ViewGroup) findViewById(R.id.content_layout);
                if (layout != null) {
                    layout.addView(view);
                }
            }
        } else {
            super.setContentView(view);
        }

        initProgressView();
    }

    public void trackScreenView() {
        String currentPageUrl = getScreenUrl();

        Bundle bundle = new Bundle();
        bundle.putString("url", currentPageUrl);
        String lastPageUrl = null;
        // Without a Sensors instance, previous_url is left out of the bundle and the map, and
        // Branch receives null for it.
        if (null != SensorsDataAPI.sharedInstance(this.getApplicationContext())) {
            lastPageUrl = SensorsDataAPI.sharedInstance(this.getApplicationContext()).getLastScreenUrl();
            bundle.putString("previous_url", lastPageUrl);
        }

        Context context = this;
        String eventName = "app_view_screen";
        AppEventsLogger.newLogger(context).logEvent(eventName, bundle);

        // AppsFlyer takes a Map, so the bundle's string entries (url, and previous_url when
        // present) are copied into one.
        Map<String, Object> eventValue = new HashMap<>();
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            String value = bundle.getString(key);
            eventValue.put(key, value);
        }
        AppsFlyerLib appsflyer = AppsFlyerLib.getInstance();
        appsflyer.trackEvent(context, eventName, eventValue);

        BranchEvent event = new BranchEvent("app_view_screen");
        // Branch gets the same two fields as custom properties, with the currency fixed to INR.
        event.setCurrency(CurrencyType.INR);
        event.addCustomDataProperty("url", currentPageUrl);
        event.addCustomDataProperty("previous_url", lastPageUrl);
        event.logEvent(context);

        EventBuilder.reporter.trackScreenView(currentPageUrl, lastPageUrl);
    }

    /**
     * Hook for subclasses; the default yields no presenter.
     */
    public T createPresenter() {
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Return true to skip the common frame: onCreate then sets no layout, setContentView goes
     * straight to the framework, and setTitle uses the window title.
     */
    public boolean useCustomLayout() {
        return false;
    }

    public boolean showBackButton() {
        return true;
    }

    /**
     * Shows the frame's right-hand TextView with the given text and an icon drawn at its end; an
     * icon of 0 means no drawable.
     */
    public void setRightButton(String text, int icon, View.OnClickListener listener) {
        TextView rightView = findViewById(R.id.right);
        rightView.setVisibility(View.VISIBLE);
        rightView.setText(text);
        rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        rightView.setOnClickListener(listener);
    }

    public void setRightVisible(boolean visible) {
        TextView rightView = findViewById(R.id.right);
        rightView.setVisibility(visible? View.VISIBLE:View.GONE);
    }

    /**
     * The retry stub is inflated the first time the error view is shown. After that,
     * errorRetryView is set and the stub lookup is skipped. Tapping retry hides the error view and
     * then calls onRetry.
     */
    public void showErrorRetry(boolean show) {
        if (show && errorRetryView == null) {
            ViewStub stub = findViewById(R.id.viewstub_error_retry);
            if (stub != null) {
                stub.inflate();
                errorRetryView = findViewById(R.id.layout_error_retry);
                UnableQuickClickTextView retryView = findViewById(R.id.btn_retry);
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        showErrorRetry(false);
                        onRetry();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }

        if (errorRetryView != null) {
            errorRetryView.setVisibility(show? View.VISIBLE:View.GONE);
        }

        // Content is hidden only when the error view is shown. Hiding the error view does not
        // bring the content back; showContent(true) does that.
        if (contentView != null && show) {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Empty hook, run after the retry button hides the error view; override it to reload.
     */
    public void onRetry() {

    }

    /**
     * Always hides the error view as well, so showContent(true) is the way back from the error
     * state.
     */
    public void showContent(boolean show) {
        if (contentView != null) {
            contentView.setVisibility(show? View.VISIBLE:View.GONE);
        }

        showErrorRetry(false);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    /**
     * In framed mode the title goes to the frame's title TextView instead of the window title. The
     * int overload resolves the string and ends up here.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (useCustomLayout()) {
            super.setTitle(title);
        } else {
            TextView titleView = findViewById(R.id.title);
            titleView.setText(title);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also forwarded to the router's result dispatcher after the framework has
        // handled them.
        ActivityResultDispatcher.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * The persistable variant runs the same setup through the one-argument onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        onCreate(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The common layout is set here, before the subclass calls setContentView, because
        // attachContent looks up content_layout and iv_back inside it. The presenter is created
        // only after that.
        setTheme(R.style.BaseActivity);
        if (!useCustomLayout()) {
            super.setContentView(R.layout.activity_common);
        }
        presenter = createPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking runs on every resume, including returns from other screens, not only on first
        // display.
        trackScreenView();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Because the view is inflated with a null parent, layout_ attributes on the XML root are
        // not applied to it.
        View root = LayoutInflater.from(this).inflate(layoutResID, null);
        attachContent(root);
    }

    @Override
    public void setContentView(View view) {
        attachContent(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The params are stored on the view so that addView in attachContent keeps them; in custom
        // mode, super receives the view with them as well.
        view.setLayoutParams(params);
        attachContent(view);
    }

    /**
     * onConfirm hides the progress overlay, and onDismiss2 shows it and brings it above any views
     * added after it.
     */
    @Override
    public void onConfirm() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss2() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
            progressView.bringToFront();
        }
    }

    /**
     * The default page name is null; subclasses may override it.
     */
    @Override
    public String getPageName() {
        return null;
    }
}
