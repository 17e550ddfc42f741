package me.evvedor.navigationbar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * The up (back) item: an indicator icon and text.
 */
class NavigationUpItem extends NavigationItem {

    private final TextView textView;

    NavigationUpItem(Context context, int id, TextView textView, int gravity, int textStyle) {
        super(context, id, textView, gravity);
        this.textView = textView;
        textView.setTextAppearance(context, textStyle);
    }

    public void setIcon(Drawable icon) {
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    @Override
    void setColor(int color) {
        super.setColor(color);
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
