/*
 * Binds and clears the activity's container field. The constructor looks up the required
 * LinearLayout in the source view and fails if it is missing or of another type. unbind nulls the
 * field and throws if it is called a second time.
 */
package com.renrafen.mall.usercenter.developer;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.usercenter.R;

public class DeveloperOptionsActivity_ViewBinding implements Unbinder {
  private DeveloperOptionsActivity target;

  @UiThread
  public DeveloperOptionsActivity_ViewBinding(DeveloperOptionsActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeveloperOptionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
