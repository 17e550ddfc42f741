/*
 * Binds the email screen's text field and button into the target activity's fields when
 * constructed, and clears both again on unbind.
 */
package com.renrafen.mall.usercenter.activity.userprofile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.usercenter.R;

public final class SetEmailActivity_ViewBinding implements Unbinder {
    private SetEmailActivity target;

    @UiThread
    public SetEmailActivity_ViewBinding(SetEmailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name in its message if the layout has
        // no view with this id or the view is not of the given type.
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.btSetEmail = Utils.findRequiredViewAsType(source, R.id.bt_set_email, "field 'btSetEmail'", Button.class);
    }

    @Override
    public void unbind() {
        SetEmailActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etEmail = null;
        target.btSetEmail = null;
    }
}
