/*
 * Builds the balance card on the user home page from a panel's items. It inflates one row, fills
 * its title and dot text, adds it to the parent with a bottom margin, and routes through a
 * login-gated link when tapped. A view event is tracked when the card is built, and a click event
 * is tracked when it is tapped; both carry the same material fields. The context comes from the
 * presenter held by BasePanelView.
 */
package com.renrafen.mall.usercenter.view.mine;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.scheme.LoginUriBuilder;
import com.renrafen.mall.sensors.AnalyticsEventBuilder;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.bean.home.UserHomeBean;
import com.renrafen.mall.usercenter.presenter.UserHomePresenter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import kotlin.jvm.internal.Intrinsics;

public final class BalancePanelHolder extends BasePanelView<UserHomeBean.Panel> {
    public BalancePanelHolder(UserHomePresenter mPresenter) {
        super(mPresenter);
        // The super constructor already rejects a null presenter, and this check throws the same
        // way.
        Intrinsics.checkParameterIsNotNull(mPresenter, "mPresenter");
    }

    @Override
    public View createPanelView(ViewGroup parentView, final UserHomeBean.Panel data) {
        Intrinsics.checkParameterIsNotNull(parentView, "parentView");
        Intrinsics.checkParameterIsNotNull(data, "data");
        // A panel with no item list yields null, which BasePanelView treats as nothing to show; an
        // empty list reaches the final return null instead.
        if (data.getItems() == null) {
            return null;
        }
        // Only the first item is shown
        for(final UserHomeBean.Panel.PanelItem item : data.getItems()) {
            // The row is inflated without a parent, so the margin params below are the only layout
            // params it gets when added; bottomMargin is 20dp converted to pixels.
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.uc_home_balance_layout, null);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            lp.bottomMargin = DensityUtils.dp2px(20f);
            parentView.addView(rootView, lp);
            // checkExpressionValueIsNotNull throws if the id is absent, so uc_home_balance_layout
            // must contain both title and content.
            View title = rootView.findViewById(R.id.title);
            Intrinsics.checkExpressionValueIsNotNull(title, "rootView.findViewById<TextView>(R.id.title)");
            ((TextView) title).setText(item.getTitle());
            View content = rootView.findViewById(R.id.content);
            Intrinsics.checkExpressionValueIsNotNull(content, "rootView.findViewById<TextView>(R.id.content)");
            ((TextView) content).setText(item.getDot());
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The item URL is wrapped by LoginUriBuilder.withNeedLogin before routing. Navigation starts
                    // before the click is tracked.
                    AmberRouteBuilder.open(LoginUriBuilder.withNeedLogin(item.getUrl())).start(BalancePanelHolder.this.getContext());

                    AnalyticsEventBuilder close = AnalyticsEventBuilder.forClickMaterial(BalancePanelHolder.this.getContext());
                    close.putString("page_type", "user_center");
                    close.putString("material_name", "balance_total");
                    close.putString("material_id", "balance_total");
                    // A null or empty URL is reported as an empty string rather than null.
                    close.putString("material_link", TextUtils.isEmpty(item.getUrl()) ? "" :item.getUrl());
                    close.track();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // The view event fires on every createPanelView call, so rebuilding the panel tracks
            // it again.
            AnalyticsEventBuilder close = AnalyticsEventBuilder.forViewMaterial(getContext());
            close.putString("page_type", "user_center");
            close.putString("material_name", "balance_total");
            close.putString("material_id", "balance_total");
            close.putString("material_link", TextUtils.isEmpty(item.getUrl()) ? "" :item.getUrl());
            close.track();

            // Returning on the first pass ends the loop, which is how the single-item rule holds;
            // an empty list falls through to null.
            return rootView;
        }

        return null;
    }
}
