/*
 * Developer options screen that stacks a fixed set of setting rows in a vertical container.
 * onCreate inflates the layout, binds the container, builds the rows and adds each row's view at
 * full width and 48dp height, so the order of rows on screen follows the list order. The lifecycle
 * overrides wrap the base calls with NBS instrumentation calls that mark when each stage starts
 * and ends, and they add no other behaviour.
 */
package com.renrafen.mall.usercenter.developer;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.uibase.activity.BaseActivity;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.developer.settings.DebugSwitchItem;
import com.renrafen.mall.usercenter.developer.settings.EnvironmentItem;
import com.renrafen.mall.usercenter.developer.settings.NetworkMonitorItem;
import com.renrafen.mall.usercenter.developer.settings.SettingItem;
import com.renrafen.mall.usercenter.developer.settings.ThirdAccountItem;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DeveloperOptionsActivity extends BaseActivity {

    @BindView(2131427445)
    LinearLayout container;

    /**
     * Builds a new list on each call with the environment, third-party account, network monitor
     * and debug switch rows in that order. Each row is created with this activity as its context.
     */
    private List<SettingItem> initProgressView() {
        List<SettingItem> items = new ArrayList<>();
        items.add(new EnvironmentItem(this));
        items.add(new ThirdAccountItem(this));

        items.add(new NetworkMonitorItem(this));
        items.add(new DebugSwitchItem(this));

        return items;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the whole create phase is timed, and
        // activityCreateEndIns at the end of the method closes it.
        NBSTraceEngine.startTracing(DeveloperOptionsActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lg_activity_developer_options);
        // Binding must follow setContentView, because the container is looked up in the inflated
        // layout, and binding earlier would fail to find it.
        ButterKnife.bind(this);

        setTitle(R.string.developer_options);
        List<SettingItem> settingItemList = initProgressView();
        for (SettingItem item : settingItemList) {
            // The width matches the container and the height is 48dp converted to pixels for the
            // screen density, so every row gets the same fixed height whatever its content.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(48.0F));
            container.addView(item.getView(), params);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,DeveloperOptionsActivity.class.getName());
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(DeveloperOptionsActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(DeveloperOptionsActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(DeveloperOptionsActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(DeveloperOptionsActivity.class.getName());
        super.onStop();
    }
}
