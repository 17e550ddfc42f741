/*
 * Binds the minimum and maximum EditText fields of a PriceRangeHolder to the views with the min
 * and max ids, and nulls them on unbind.
 */
package com.renrafen.mall.category.adapter.holder;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.category.R;

public class PriceRangeHolder_ViewBinding implements Unbinder {
    private PriceRangeHolder target;

    @UiThread
    public PriceRangeHolder_ViewBinding(PriceRangeHolder target, View source) {
        this.target = target;

        // Both lookups throw if the view is missing or is not an EditText, naming the field in the
        // message.
        target.mMinNumber = Utils.findRequiredViewAsType(source, R.id.min, "field 'mMinNumber'", EditText.class);
        target.mMaxNumber = Utils.findRequiredViewAsType(source, R.id.max, "field 'mMaxNumber'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PriceRangeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws, since the first one cleared target; after unbind the holder's
        // fields are null.
        this.target = null;

        target.mMinNumber = null;
        target.mMaxNumber = null;
    }
}
