/*
 * A large-image gallery that turns each fling, whatever its speed, into a single one-item step
 * with a 1000 ms slide animation.
 */
package com.renrafen.mall.home.view.productdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 商品大图图片展示类，是一个Gallery画廊
 */
public class ProductLargeImgGallery extends Gallery {

  public ProductLargeImgGallery(Context context, AttributeSet attrs) {
    super(context, attrs);
    setAnimationDuration(1000);
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    //如果手指向右滑动，那么就向左滚动一个视图
    int keyCode;
    // A finger moving right sends DPAD_LEFT to show the previous item; otherwise DPAD_RIGHT shows
    // the next one. The method returns false after the step.
    if (e2.getX() > e1.getX()) {
      keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
    } else {
      keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
    }
    onKeyDown(keyCode, null);
    return false;
  }
}
