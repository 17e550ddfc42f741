/*
 * Binds the profile screen's list container into mListLayout, which showUserProfile fills with
 * rows, and nulls it again on unbind; a second unbind throws.
 */
package com.renrafen.mall.usercenter.activity.userprofile;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.usercenter.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
    private UserProfileActivity target;

    @UiThread
    public UserProfileActivity_ViewBinding(UserProfileActivity target, View source) {
        this.target = target;

        // Fails with the quoted field name if the layout has no LinearLayout under this id.
        target.mListLayout = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UserProfileActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mListLayout = null;
    }
}
