/*
 * Binds the text view and the mark view of a CategoryTitleHolder by id, and clears them on unbind.
 * The mark is looked up as a plain View, so any view type is accepted for it.
 */
package com.renrafen.mall.category.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.category.R;

public class CategoryTitleHolder_ViewBinding implements Unbinder {
    private CategoryTitleHolder target;

    @UiThread
    public CategoryTitleHolder_ViewBinding(CategoryTitleHolder target, View source) {
        this.target = target;

        target.itemText = Utils.findRequiredViewAsType(source, R.id.text, "field 'itemText'", TextView.class);
        // findRequiredView only checks that the view exists, unlike the typed lookup above it.
        target.itemMark = Utils.findRequiredView(source, R.id.mark, "field 'itemMark'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryTitleHolder target = this.target;
        // Unbinding twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemText = null;
        target.itemMark = null;
    }
}
