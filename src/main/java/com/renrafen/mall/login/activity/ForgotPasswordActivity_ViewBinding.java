/*
 * Connects ForgotPasswordActivity's fields to its views and its click method to the retrieve
 * button. The constructor fills userName and retrieveBtn from the source view and attaches a
 * debouncing click listener that calls retrieveClicked$login_biz_release. unbind reverses this and
 * may be called only once.
 */
package com.renrafen.mall.login.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrafen.mall.login.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class ForgotPasswordActivity_ViewBinding implements Unbinder {
    private ForgotPasswordActivity target;

    /**
     * Kept so that unbind can detach the click listener after the target's own field has been
     * cleared.
     */
    private View retrieveView;

    @UiThread
    public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the error that is raised if the view is
        // missing or has the wrong type.
        target.userName = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'userName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.retrieve, "field 'retrieveBtn' and method 'retrieveClicked$login_biz_release'");
        target.retrieveBtn = view;
        retrieveView = view;
        // Because the listener is debouncing, a second tap arriving immediately after the first is
        // dropped instead of starting another reset.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.retrieveClicked$login_biz_release();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        ForgotPasswordActivity target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userName = null;
        target.retrieveBtn = null;

        // Detaching the listener stops it from holding a reference to the activity after
        // unbinding.
        retrieveView.setOnClickListener(null);
        retrieveView = null;
    }
}
