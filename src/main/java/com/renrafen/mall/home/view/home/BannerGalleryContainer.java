/*
 * LinearLayout that takes every touch event away from its children while interceptTouch is true.
 * BannerGallery sets the flag when a drag pushes past its first or last item and clears it
 * otherwise.
 */
package com.renrafen.mall.home.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class BannerGalleryContainer extends LinearLayout {
    boolean interceptTouch = false;

    public BannerGalleryContainer(Context context) {
        super(context);
    }

    public BannerGalleryContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerGalleryContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setInterceptTouch(boolean b) {
        interceptTouch = b;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptTouch) {
            return true;
        } else {
            // With the flag clear, interception falls back to the normal LinearLayout behaviour.
            return super.onInterceptTouchEvent(ev);
        }
    }

}
