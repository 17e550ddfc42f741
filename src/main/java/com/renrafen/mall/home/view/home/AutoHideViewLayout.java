/*
 * Animates a content view between an expanded and a collapsed state as the user drags vertically
 * anywhere inside this layout. Every touch passing through dispatchTouchEvent goes to handleTouch,
 * which works out an up or down direction once the finger travels past the paging touch slop plus
 * 100 pixels. A new direction starts a 300 ms animation that moves the content view's top margin,
 * height and a color together. Each frame writes the margin and height into the content view's
 * layout params, paints the background view and reports the color to the listener. The content
 * view and background view are used without null checks during animation, so both must be set
 * before a drag.
 */
package com.renrafen.mall.home.view.home;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

public final class AutoHideViewLayout extends RelativeLayout {
    private View measuredView;
    private View contentView;
    private View backgroundView;
    private OnColorChangeListener listener;
    private boolean scrollingUp = false;
    private int lastTouchY = 0;
    private int expandedColor;
    /**
     * True until the first animate call, so the first qualifying drag animates even when its
     * direction matches the default scrollingUp value of false.
     */
    private boolean animationPending = true;
    /**
     * Height of the measured view, captured once at the first layout after setMeasuredView; it is
     * the height restored when expanding.
     */
    private int contentHeight;
    /**
     * Top margin the content view had when setContentView was called; it is the expanded margin
     * and the upper bound for touch handling.
     */
    private int initialTopMargin;
    private boolean keepVisible;
    private int collapsedColor;
    /**
     * Private, static and never assigned in this class, so it stays 0 and collapsing moves the top
     * margin to 0.
     */
    private static int edgeMargin;
    private boolean heightMeasured;

    public interface OnColorChangeListener {
        void onColorChanged(int color);
    }

    private final int touchSlop;

    public AutoHideViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Uses the paging slop rather than the normal touch slop, so direction changes need a
        // larger movement.
        touchSlop = configuration.getScaledPagingTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (contentView != null) {
            // Only observes the event; the super call below still delivers it to children, so
            // scrolling content keeps working.
            handleTouch(e);
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (measuredView != null) {
            measureContentHeight();
        }
    }

    private synchronized void handleTouch(MotionEvent event) {
        int topMargin = getTopMargin();
        // Touches are ignored while the content view's top margin lies outside the range 0 to
        // initialTopMargin.
        if (topMargin < 0 || topMargin > initialTopMargin) {
            return;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                lastTouchY = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                int touchY = (int) event.getY();
                boolean isScrollingUp = lastTouchY > touchY;
                // Example: with a slop of 16 the finger must move more than 116 pixels from
                // lastTouchY; since lastTouchY is only updated once this is crossed, small moves
                // add up.
                if (Math.abs(lastTouchY - touchY) > (touchSlop + 100)) {
                    // Repeated moves in the same direction do nothing; only the first qualifying
                    // move or a reversal starts an animation.
                    if (animationPending || scrollingUp != isScrollingUp) {
                        scrollingUp = isScrollingUp;
                        animate(isScrollingUp);
                    }

                    lastTouchY = touchY;
                }
                break;
        }
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
        this.initialTopMargin = getTopMargin();
        // Once keepVisible becomes true from a Boolean tag, later calls never set it back to
        // false.
        if (!keepVisible && null != this.contentView && null != contentView.getTag() && contentView.getTag() instanceof Boolean) {
            keepVisible = (Boolean) contentView.getTag();
        }
    }

    public void setMeasuredView(View view) {
        measuredView = view;
    }

    private void measureContentHeight() {
        if (!heightMeasured) {
            // Read only once, so later changes to the measured view's height are not picked up.
            contentHeight = measuredView.getHeight();
            heightMeasured = true;
        }
    }

    public void setExpandedColor(int color) {
        this.expandedColor = color;
    }

    public void animate(boolean isScrollingUp) {
        animationPending = false;

        int fromMargin;
        int toMargin;

        if (isScrollingUp) {
            fromMargin = initialTopMargin;
            // Scrolling up collapses from the expanded margin to edgeMargin.
            toMargin = edgeMargin;
        } else {
            int margin = getTopMargin();
            if (margin == initialTopMargin) {
                // Already expanded, so a downward drag has nothing to animate.
                return;
            }

            fromMargin = edgeMargin;
            toMargin = initialTopMargin;
        }

        LayoutState fromState;
        LayoutState toState;

        if (isScrollingUp) {
            fromState = new LayoutState(expandedColor, fromMargin, contentHeight);
            // The collapsed state uses a height of 1 pixel and the collapsed color.
            toState = new LayoutState(collapsedColor, toMargin, 1);
        } else {
            fromState = new LayoutState(collapsedColor, fromMargin, 1);
            toState = new LayoutState(expandedColor, toMargin, contentHeight);
        }

        ValueAnimator valueAnimator = ObjectAnimator.ofObject(new StateEvaluator(), fromState, toState);
        valueAnimator.removeAllListeners();
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LayoutState state = (LayoutState) animation.getAnimatedValue();

                // The content view's layout params must be MarginLayoutParams, or this cast
                // throws.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                params.height = state.height;
                params.topMargin = state.topMargin;
                contentView.setLayoutParams(params);

                if(listener != null) {
                    listener.onColorChanged(state.color);
                }
                backgroundView.setBackgroundColor(state.color);
            }
        });

        valueAnimator.start();
    }

    private int getTopMargin() {
        return contentView != null ? ((MarginLayoutParams) contentView.getLayoutParams()).topMargin : 0;
    }

    public void setBackgroundView(View backgroundView) {
        this.backgroundView = backgroundView;
    }

    private class StateEvaluator implements TypeEvaluator<LayoutState> {
        @Override
        public LayoutState evaluate(float fraction, LayoutState startValue, LayoutState endValue) {
            // Linear interpolation truncated to int; example: height 200 to 1 at fraction 0.5
            // gives 200 + (-199 * 0.5) = 100.5, stored as 100.
            int height = (int) ((float) startValue.height + (endValue.height - startValue.height) * fraction);
            int topMargin = (int) ((float) startValue.topMargin + (endValue.topMargin - startValue.topMargin) * fraction);
            return new LayoutState(blendArgb(fraction, startValue.color, endValue.color), topMargin, height);
        }

        private int blendArgb(float fraction, int startValue, int endValue) {
            int startA = (startValue >> 24) & 0xFF;
            int startRed = (startValue >> 16) & 0xFF;
            int startGreen = (startValue >> 8) & 0xFF;
            int startBlue = startValue & 0xFF;
            int endA = (endValue >> 24) & 0xFF;
            int endRed = (endValue >> 16) & 0xFF;
            int endGreen = (endValue >> 8) & 0xFF;
            int endBlue = endValue & 0xFF;

            // Because + binds tighter than << and << tighter than |, each channel is interpolated,
            // shifted into place and then ORed. Example: alpha 255 to 0 at fraction 0.5 gives 255
            // + (int) -127.5 = 128.
            return startA + (int) ((endA - startA) * fraction) << 24
                    | startRed + (int) ((endRed - startRed) * fraction) << 16
                    | startGreen + (int) ((endGreen - startGreen) * fraction) << 8
                    | startBlue + (int) (fraction * (endBlue - startBlue));
        }
    }

    /**
     * Immutable snapshot of color, top margin and height that the animator interpolates between.
     */
    public class LayoutState {
        private int color;
        private int topMargin;
        private int height;

        private LayoutState(int color, int topMargin, int height) {
            this.color = color;
            this.topMargin = topMargin;
            this.height = height;
        }
    }

    public void setCollapsedColor(int color) {
        collapsedColor = color;
    }
}
