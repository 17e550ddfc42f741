/*
 * A Button that dims while pressed by driving a PressAlphaAnimation. Each drawable-state rebuild
 * sets the animation's alpha to 1.0, or to pressedAlpha when pressed, then invalidates the parent
 * so the new alpha is drawn. The animation is attached in the constructor and whenever the button
 * becomes visible, and it is cleared when the button is hidden.
 */
package me.evvedor.navigationbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.ViewGroup;
import android.widget.Button;

class AutoStateButton extends Button {
    private float pressedAlpha;
    private PressAlphaAnimation pressAnimation = new PressAlphaAnimation(1.0f);

    public AutoStateButton(Context context) {
        this(context, null);
    }

    public AutoStateButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.autoStateButtonStyle);
    }

    public AutoStateButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoStateButton, defStyle, 0);
        // Falls back to 0.5 when neither attrs nor the default style supply the attribute.
        pressedAlpha = array.getFloat(R.styleable.AutoStateButton_pressedAplha, 0.5f);
        array.recycle();
        setAnimation(pressAnimation);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] state = super.onCreateDrawableState(extraSpace);
        // If this runs during the superclass constructor, the field initializer has not run yet
        // and pressAnimation is still null.
        if (pressAnimation == null) {
            return state;
        }
        // Full alpha when not pressed, the configured alpha while pressed
        if (!StateSet.stateSetMatches(new int[]{android.R.attr.state_pressed}, state)) {
            pressAnimation.setAlpha(1.0f);
        } else {
            pressAnimation.setAlpha(pressedAlpha);
        }
        // The alpha comes from an animation, so the parent is invalidated to repaint the area the
        // button occupies.
        final ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.invalidate();
        }
        return state;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Re-attaching on VISIBLE restores the press effect after an earlier hide cleared the
        // animation.
        if (visibility == VISIBLE) {
            setAnimation(pressAnimation);
        } else {
            clearAnimation();
        }
    }
}
