/*
 * Connects the nickname screen's text field and submit button to its fields, and routes button
 * clicks to onConfirmBtnClicked through a debouncing listener wrapped in click instrumentation.
 * The button view is also kept in its own field, so unbind can detach the listener after the
 * activity's fields are nulled.
 */
package com.renrafen.mall.usercenter.activity.userprofile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrafen.mall.usercenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SetUserNameActivity_ViewBinding implements Unbinder {
    private SetUserNameActivity target;

    /**
     * Held so unbind can remove the click listener even after the target's mBtnSubmit field has
     * been cleared.
     */
    private View viewSubmit;

    @UiThread
    public SetUserNameActivity_ViewBinding(final SetUserNameActivity target, View source) {
        this.target = target;

        View view;
        target.mEdtUserName = Utils.findRequiredViewAsType(source, R.id.set_username_edt_name, "field 'mEdtUserName'", EditText.class);
        // The view is looked up once, so the same instance serves both the field cast and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.set_username_btn_submit, "field 'mBtnSubmit' and method 'onConfirmBtnClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.set_username_btn_submit, "field 'mBtnSubmit'", Button.class);
        viewSubmit = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap submits only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onConfirmBtnClicked();
            NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SetUserNameActivity target = this.target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEdtUserName = null;
        target.mBtnSubmit = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
