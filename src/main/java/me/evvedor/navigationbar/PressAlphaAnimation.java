package me.evvedor.navigationbar;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Holds a view at a given alpha; AutoStateButton lowers it while pressed.
 */
class PressAlphaAnimation extends Animation {

    private float alpha;

    PressAlphaAnimation(float alpha) {
        this.alpha = alpha;
        setFillAfter(true);
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        t.setAlpha(alpha);
    }

    @Override
    public boolean willChangeBounds() {
        return false;
    }
}
