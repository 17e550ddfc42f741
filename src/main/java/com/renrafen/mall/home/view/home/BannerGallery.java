/*
 * Gallery used as a swipeable banner that shares touch handling with its parent and with
 * BannerGalleryContainer. While a drag is mostly horizontal it stops parents from intercepting, so
 * vertical scrolling containers do not steal the swipe. A fling becomes a single D-pad key step,
 * so each fling moves one item. When setEdges marks the first or last item, dragging further
 * outward makes the container intercept the rest of the gesture instead of scrolling the gallery.
 */
package com.renrafen.mall.home.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class BannerGallery extends Gallery {

    private BannerGalleryContainer container;
    boolean atStart;
    boolean atEnd;

    private int downX, downY;

    public BannerGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Item changes started by key steps animate over 1000 ms.
        setAnimationDuration(1000);
    }

    public void setContainer(BannerGalleryContainer c) {
        container = c;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = Math.abs(x - downX);
                int deltaY = Math.abs(y - downY);
                // The gallery keeps the gesture while horizontal distance times 4 exceeds
                // vertical; example: dx 10 and dy 30 gives 40 > 30, kept, but dy 50 lets the
                // parent intercept.
                getParent().requestDisallowInterceptTouchEvent(deltaX * 4 > deltaY);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int keyCode;
        if (e2.getX() > e1.getX()) {  // finger moved right: show the previous item
            keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
        } else { // otherwise show the next item
            keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
        }
        // Super is not called, so Gallery's own fling scrolling does not run; the key step moves
        // exactly one item.
        onKeyDown(keyCode, null);
        return false;
    }

    private boolean scrolledLeft = false;
    private boolean scrolledRight = false;
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // These flags stay set for the rest of the gesture and are cleared only by setEdges or
        // reset.
        if(e2.getX() > e1.getX()) {
            scrolledRight = true;
        } else {
            scrolledLeft = true;
        }

        // At the first item with the finger moving right, or at the last item with it moving left,
        // the container takes over and the gallery consumes the scroll without moving.
        if ((atStart && scrolledRight) || (atEnd && scrolledLeft)) {
            if (container != null) {
                container.setInterceptTouch(true);
            }
            return true;
        } else {
            if (container != null) {
                container.setInterceptTouch(false);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    /**
     * Marks which edge the current item is at and clears the direction flags and container
     * interception, ready for the next gesture.
     */
    public void setEdges(boolean atStart, boolean atEnd) {
        this.atStart = atStart;
        this.atEnd = atEnd;
        scrolledRight = false;
        scrolledLeft = false;
        if (container != null) {
            container.setInterceptTouch(false);
        }
    }

    public void reset() {
        atStart = false;
        atEnd = false;
        scrolledRight = false;
        scrolledLeft = false;
        if (container != null) {
            container.setInterceptTouch(false);
        }
    }
}
