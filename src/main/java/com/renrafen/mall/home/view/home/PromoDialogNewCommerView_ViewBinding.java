/*
 * Connects a PromoDialogNewCommerView to its inflated layout. The constructor copies the title,
 * subtitle and list views into the target's fields and puts debounced listeners on the phone,
 * Facebook and Google login views that call the target's onClick. unbind undoes both, and it may
 * run only once per binding.
 */
package com.renrafen.mall.home.view.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrafen.mall.home.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PromoDialogNewCommerView_ViewBinding implements Unbinder {
    private PromoDialogNewCommerView target;

    /**
     * Kept only so unbind can remove the listeners it set.
     */
    private View phoneLoginView;
    private View facebookLoginView;
    private View googleLoginView;

    @UiThread
    public PromoDialogNewCommerView_ViewBinding(final PromoDialogNewCommerView target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        target.mSubTitleView = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitleView'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.text_2, "method 'onClick'");
        phoneLoginView = view;
        // A debounced listener ignores a repeat click that comes in quick succession, so one tap
        // opens the login page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Wraps the call to onClick in the monitoring agent's enter and exit calls;
                // onClick makes its own pair of calls inside this one.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_facebook, "method 'onClick'");
        facebookLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_google, "method 'onClick'");
        googleLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PromoDialogNewCommerView target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mSubTitleView = null;
        target.mRecyclerView = null;

        // Detaching the listeners drops their hold on the target view, and nulling the fields lets
        // the views be collected.
        phoneLoginView.setOnClickListener(null);
        phoneLoginView = null;
        facebookLoginView.setOnClickListener(null);
        facebookLoginView = null;
        googleLoginView.setOnClickListener(null);
        googleLoginView = null;
    }
}
