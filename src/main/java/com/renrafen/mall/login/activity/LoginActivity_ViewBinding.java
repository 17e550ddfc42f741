/*
 * Connects LoginActivity's fields and click methods to its views. The constructor fills the
 * register layout and the social-login title, then binds the Facebook and Google buttons both to
 * their fields and to debouncing listeners that call extLoginWithFacebook and extLoginWithGoogle.
 * unbind clears every field and listener and may be called only once.
 */
package com.renrafen.mall.login.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrafen.mall.login.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * The button views are also kept here, so unbind can detach their listeners after the target's
     * fields have been set to null.
     */
    private View facebookView;

    private View googleView;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.mRegisterLayout = Utils.findRequiredView(source, R.id.register_layout, "field 'mRegisterLayout'");
        target.mExtLoginTitle = Utils.findRequiredView(source, R.id.ext_login_title, "field 'mExtLoginTitle'");
        // A missing view raises an error whose message includes the quoted description, so a
        // layout without any of these ids fails at binding time.
        view = Utils.findRequiredView(source, R.id.ll_facebook, "field 'mFacebookView' and method 'extLoginWithFacebook'");
        target.mFacebookView = view;
        facebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.extLoginWithFacebook();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_google, "field 'mGoogleView' and method 'extLoginWithGoogle'");
        target.mGoogleView = view;
        googleView = view;
        // Debouncing drops a tap that arrives immediately after another, so a double tap does not
        // start two Google sign-ins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.extLoginWithGoogle();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRegisterLayout = null;
        target.mExtLoginTitle = null;
        target.mFacebookView = null;
        target.mGoogleView = null;

        // Detaching the listeners releases their references to the activity.
        facebookView.setOnClickListener(null);
        facebookView = null;
        googleView.setOnClickListener(null);
        googleView = null;
    }
}
