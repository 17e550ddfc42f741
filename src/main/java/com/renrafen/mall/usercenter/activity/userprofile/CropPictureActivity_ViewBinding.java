/*
 * Connects a CropPictureActivity to its crop layout. The constructor finds id_clipImageLayout in
 * the given root and stores it in mClipImageLayout, and unbind clears it.
 */
package com.renrafen.mall.usercenter.activity.userprofile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.view.crop.ClipImageLayout;

public class CropPictureActivity_ViewBinding implements Unbinder {
  private CropPictureActivity target;

  @UiThread
  public CropPictureActivity_ViewBinding(CropPictureActivity target, View source) {
    this.target = target;

    target.mClipImageLayout = Utils.findRequiredViewAsType(source, R.id.id_clipImageLayout, "field 'mClipImageLayout'", ClipImageLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropPictureActivity target = this.target;
    // A second unbind on the same binding fails here, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClipImageLayout = null;
  }
}
