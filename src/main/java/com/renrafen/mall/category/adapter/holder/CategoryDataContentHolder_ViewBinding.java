/*
 * Binds the title and image fields of a CategoryDataContentHolder to views inside its item view,
 * and clears them again on unbind. ButterKnife.bind in the holder's constructor creates this
 * object, which looks up each view by id.
 */
package com.renrafen.mall.category.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.category.R;

public class CategoryDataContentHolder_ViewBinding implements Unbinder {
    private CategoryDataContentHolder target;

    @UiThread
    public CategoryDataContentHolder_ViewBinding(CategoryDataContentHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the
        // view has another type. A layout without the title or img view therefore fails at
        // construction.
        target.itemText = Utils.findRequiredViewAsType(source, R.id.title, "field 'itemText'", TextView.class);
        target.imgView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryDataContentHolder target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemText = null;
        target.imgView = null;
    }
}
