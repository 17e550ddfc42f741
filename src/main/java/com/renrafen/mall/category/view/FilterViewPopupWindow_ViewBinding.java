/*
 * Looks up the popup's list, reset button, confirm button and right-hand content view by id in the
 * inflated layout, stores them in the target's fields, and gives the two buttons click listeners.
 * The two button views are kept in fields so unbind can remove their listeners. unbind then clears
 * every bound field and the target, and a second call throws IllegalStateException.
 */
package com.renrafen.mall.category.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.category.R;

public class FilterViewPopupWindow_ViewBinding<T extends FilterViewPopupWindow> implements Unbinder {
  protected T target;

  private View view2131493398;

  private View view2131493388;

  public FilterViewPopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the source layout, with the field
    // named in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mResetView' and method 'onClick'");
    target.mResetView = Utils.castView(view, R.id.tv_reset, "field 'mResetView'", TextView.class);
    view2131493398 = view;
    view.setOnClickListener(new ResetClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mConfirmView' and method 'onClick'");
    target.mConfirmView = Utils.castView(view, R.id.tv_confirm, "field 'mConfirmView'", TextView.class);
    view2131493388 = view;
    view.setOnClickListener(new ConfirmClickListener(this, target));
    target.mContentView = Utils.findRequiredView(source, R.id.right_content, "field 'mContentView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mResetView = null;
    target.mConfirmView = null;
    target.mContentView = null;

    view2131493398.setOnClickListener(null);
    view2131493398 = null;
    view2131493388.setOnClickListener(null);
    view2131493388 = null;

    this.target = null;
  }
}
