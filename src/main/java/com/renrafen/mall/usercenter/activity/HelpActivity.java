/*
 * Shows the about screen: a version line, a logo and a list of tappable rule rows fetched from the
 * about-us endpoint, plus a hidden switch that turns on debug mode. onCreate binds the views,
 * reads the stored "BackdoorDebuggable" flag and sends one request whose callback fills the screen
 * through showSaleRule only on success. Taps on the version text go through onHelpVersionClick,
 * which uses initProgressView, clickCount and firstClickTime to count ten taps inside a
 * three-second window. Once that count is reached, the flag is set in memory, in Config.debug and
 * in preferences, where the settings screen reads it.
 */
package com.renrafen.mall.usercenter.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrafen.mall.ambersdk.common.Config;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.baselib.util.PreferenceHelper;
import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.uibase.activity.BaseActivity;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.uiwidget.dimen.ResourceUtils;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.R2;
import com.renrafen.mall.usercenter.api.UserApiEndpoint;
import com.renrafen.mall.usercenter.bean.SaleRule;
import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class HelpActivity extends BaseActivity {

    @BindView(R2.id.help_version)
    TextView helpVersion;
    @BindView(R2.id.uc_jumei_rule)
    LinearLayout _linearLayoutJuMeiRule;
    @BindView(R2.id.uc_logo_iv)
    ImageView _ImageView;
    /**
     * Start time in milliseconds of the current counting window; it is only written when
     * clickCount is 0.
     */
    private long firstClickTime;
    /**
     * Taps counted in the current window; it drops back to 0 when a tap lands outside the window.
     */
    private int clickCount = 0;
    /**
     * Loaded from the stored preference in onCreate; once true, further taps only show the toast.
     */
    boolean debugMode;

    // Returns whether the current click still falls within 3 seconds of the first click
    private boolean initProgressView() {
        boolean sameClick = true;
        // A zero count starts a new window, so the current time becomes its start and the tap
        // always counts. Example: first tap at 1000 ms, a tap at 3900 ms gives 2900 <= 3000 and is
        // inside the window, while one at 4100 ms gives 3100 and is outside.
        if (clickCount == 0) {
            firstClickTime = System.currentTimeMillis();
        } else {
            sameClick = (System.currentTimeMillis() - firstClickTime) <= 3000;
        }
        return sameClick;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(HelpActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_help_new_layout);
        ButterKnife.bind(this);
        setTitle(R.string.uc_setting_main_about_us);
        // Read before any tap can arrive, so a device that was switched earlier shows the toast
        // instead of counting again.
        debugMode = PreferenceHelper.getInstance().getBoolean("BackdoorDebuggable", false);

        helpVersion.setText(getString(R.string.version_v, "1.034", 8));
        // onDismiss2 runs before the request goes out, and each of the three callback branches
        // below calls onConfirm.
        onDismiss2();

        RequestBuilder request = new RequestBuilder();
        request.setPath(UserApiEndpoint.TYPE_ABOUT_US.getPath());
        // The response container is created with SaleRule.class so that response.data reaches
        // onSuccess typed as SaleRule.
        request.setData(new ApiResponseData<>(SaleRule.class));
        request.setCallback(new ApiCallback<ApiResponseData<SaleRule>>() {
            @Override
            public void onFailure(ApiResponseData<SaleRule> response) {
                onConfirm();
            }

            @Override
            public void onSuccess(ApiResponseData<SaleRule> response) {
                // onConfirm runs before showSaleRule, so it happens even when data is null;
                // showSaleRule checks for null itself.
                onConfirm();
                showSaleRule(response.data);
            }

            @Override
            public void onError(ApiCallback.ApiError error) {
                onConfirm();
            }
        });
        request.send();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @OnClick(R2.id.help_version)
    void onHelpVersionClick() {
        if (debugMode) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.you_have_in_debug_mode));
        } else {
            // A tap outside the window resets the count but is not itself counted, so the next tap
            // starts a new window at 1. Example: nine fast taps followed by a tenth at 3.5 s reset
            // the count to 0, and ten more fast taps are needed.
            if (initProgressView()) {
                clickCount++;
                // The tenth counted tap switches the mode; setting debugMode true keeps later taps
                // out of this branch.
                if (clickCount >= 10) {
                    debugMode = true;
                    Config.debug = true;
                    // Stored so the flag survives restarts and the settings screen can read it in
                    // its onResume.
                    PreferenceHelper.getInstance().putBoolean("BackdoorDebuggable", debugMode);
                    ToastUtils.showShort(getString(R.string.you_have_in_debug_mode));
                }
            } else {
                clickCount = 0;
            }
        }
    }

    /**
     * Each part is optional: a null data, logo_info or rules_list skips only its own piece. The
     * logo is loaded at a 60 dp square, with a placeholder shown while it loads.
     */
    private void showSaleRule(final SaleRule data) {
        if (data != null) {
            if (data.logo_info != null) {
                Glide.with(getContext()).load(data.logo_info.logo_url).override(DensityUtils.dp2px(60f), DensityUtils.dp2px(60f)).placeholder(R.drawable.icon_short_cut)
                        .into(_ImageView);
            }
            if (data.rules_list != null) {
                int p = DensityUtils.dp2px(15f);
                // One LayoutParams instance (full width, 55 dp tall) is shared by every row, so
                // any change to it affects all rows.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(55f));
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                // Rows are appended after whatever the container already holds. Each row captures
                // its own ruleBean, so a click opens that rule's url.
                for (final SaleRule.RuleBean ruleBean : data.rules_list) {
                    TextView textView = new TextView(this);
                    textView.setText(ruleBean.title);
                    textView.setTextColor(Color.parseColor("#333333"));
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            AmberRouteBuilder.open(ruleBean.url).start(HelpActivity.this);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    textView.setPadding(p, 0, p, 0);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.6f);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setLayoutParams(layoutParams);
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gray_link, 0);
                    _linearLayoutJuMeiRule.addView(textView);
                }
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key is reported to instrumentation, and then default key handling is kept.
		NBSActionInstrumentation.onKeyDownAction(keyCode,HelpActivity.class.getName());
		return super.onKeyDown(keyCode, event);
    }


	@Override
	protected void onRestart() {
		// The begin and end markers bracket the super call so the framework's own work is timed
		// between them.
		NBSAppInstrumentation.activityRestartBeginIns(HelpActivity.class.getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(HelpActivity.class.getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(HelpActivity.class.getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		// A stop is only reported before super; no end marker follows.
		NBSApplicationStateMonitor.getInstance().activityStopped(HelpActivity.class.getName());
		super.onStop();
	}
}
