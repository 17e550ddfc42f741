/*
 * Fills the four view fields of a CategoryListHeaderView from its inflated layout, and clears them
 * again on unbind.
 */
package com.renrafen.mall.category.view;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.category.R;

public class CategoryListHeaderView_ViewBinding implements Unbinder {
    private CategoryListHeaderView target;

    @UiThread
    public CategoryListHeaderView_ViewBinding(CategoryListHeaderView target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife throws if the id is missing from the layout, and
        // names the field in the message.
        target.mSearchContentView = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mSearchContentView'", EditText.class);
        target.mDelView = Utils.findRequiredView(source, R.id.edit_delete, "field 'mDelView'");
        target.mBackView = Utils.findRequiredView(source, R.id.back, "field 'mBackView'");
        target.mInputContentLayout = Utils.findRequiredView(source, R.id.search_edit_layout, "field 'mInputContentLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryListHeaderView target = this.target;
        // A second unbind fails fast, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchContentView = null;
        target.mDelView = null;
        target.mBackView = null;
        target.mInputContentLayout = null;
    }
}
