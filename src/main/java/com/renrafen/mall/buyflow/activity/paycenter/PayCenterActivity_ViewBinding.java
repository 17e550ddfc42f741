/*
 * Binds the views of PayCenterActivity from a source view and releases them again. The constructor
 * looks up each required view by id and assigns it to the matching field of the target. A missing
 * id, or a view of the wrong type, fails at lookup time. The submit layout also gets a debounced
 * click listener that forwards to clickSubmit, wrapped in instrumentation enter and exit calls.
 * unbind may run only once after construction: it nulls every bound field and detaches that
 * listener.
 */
package com.renrafen.mall.buyflow.activity.paycenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrafen.mall.buyflow.views.paycenter.PayCenterFloatingTextView;
import com.renrafen.mall.buyflow.views.paycenter.PayCenterPointsInfoView;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.uiwidget.MarqueeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PayCenterActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and set to null there, which is how a second unbind is detected.
     */
    private PayCenterActivity target;

    /**
     * Kept apart from target.submit_layout so unbind can still remove the click listener after the
     * target's fields are cleared.
     */
    private View submitLayoutView;

    @UiThread
    public PayCenterActivity_ViewBinding(final PayCenterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.submit_layout, "field 'submit_layout' and method 'clickSubmit'");
        target.submit_layout = view;
        submitLayoutView = view;
        // The debouncing listener ignores clicks that come before it resets, so a rapid double tap
        // runs clickSubmit once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.clickSubmit(clickedView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.gosubmit_order = Utils.findRequiredViewAsType(source, R.id.gosubmit_order, "field 'gosubmit_order'", TextView.class);
        target.submit_sub_title = Utils.findRequiredViewAsType(source, R.id.submit_sub_title, "field 'submit_sub_title'", TextView.class);
        target.tv_PayTotoalPrice = Utils.findRequiredViewAsType(source, R.id.tv_PayTotoalPrice, "field 'tv_PayTotoalPrice'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.order_listview, "field 'recyclerView'", RecyclerView.class);
        target.submitOrderLayout = Utils.findRequiredViewAsType(source, R.id.laybuttom, "field 'submitOrderLayout'", RelativeLayout.class);
        target.floatingBarAddress = Utils.findRequiredViewAsType(source, R.id.tv_floating_bar_address, "field 'floatingBarAddress'", PayCenterFloatingTextView.class);
        target.mFanliLayout = Utils.findRequiredViewAsType(source, R.id.fanli_layout, "field 'mFanliLayout'", PayCenterPointsInfoView.class);
        target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", MarqueeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayCenterActivity target = this.target;
        // A second call throws instead of quietly clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.submit_layout = null;
        target.gosubmit_order = null;
        target.submit_sub_title = null;
        target.tv_PayTotoalPrice = null;
        target.recyclerView = null;
        target.submitOrderLayout = null;
        target.floatingBarAddress = null;
        target.mFanliLayout = null;
        target.mMarqueeView = null;

        // Removing the listener drops the view's reference to the anonymous listener, which holds
        // the activity through the captured target.
        submitLayoutView.setOnClickListener(null);
        submitLayoutView = null;
    }
}
