/*
 * Binds the suggestion text view and the three category text views of a CategorySuggestionHolder
 * by id, and clears them on unbind. Each lookup requires the view to exist and to be a TextView.
 * The search_word_item layout must therefore contain text, text_property1, text_property2 and
 * text_property3.
 */
package com.renrafen.mall.category.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.category.R;

public class CategorySuggestionHolder_ViewBinding implements Unbinder {
    private CategorySuggestionHolder target;

    @UiThread
    public CategorySuggestionHolder_ViewBinding(CategorySuggestionHolder target, View source) {
        this.target = target;

        // The quoted field name appears in the exception thrown when a view is missing or has
        // another type.
        target.mSuggestKey = Utils.findRequiredViewAsType(source, R.id.text, "field 'mSuggestKey'", TextView.class);
        target.mSuggestKeyPro1 = Utils.findRequiredViewAsType(source, R.id.text_property1, "field 'mSuggestKeyPro1'", TextView.class);
        target.mSuggestKeyPro2 = Utils.findRequiredViewAsType(source, R.id.text_property2, "field 'mSuggestKeyPro2'", TextView.class);
        target.mSuggestKeyPro3 = Utils.findRequiredViewAsType(source, R.id.text_property3, "field 'mSuggestKeyPro3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategorySuggestionHolder target = this.target;
        // target is cleared before the fields, so a second unbind fails here instead of nulling
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the holder's view fields are null, so bindData must not run on this holder
        // again.
        target.mSuggestKey = null;
        target.mSuggestKeyPro1 = null;
        target.mSuggestKeyPro2 = null;
        target.mSuggestKeyPro3 = null;
    }
}
