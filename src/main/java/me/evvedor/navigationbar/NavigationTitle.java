package me.evvedor.navigationbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The bar's title. Beside an up item it keeps its own gravity; without one it is centred.
 */
class NavigationTitle extends NavigationItem {

    final View titleContainer;
    final TextView titleText;

    NavigationTitle(Context context, int id, TextView textView, int gravity, int textStyle) {
        super(context, id, textView, gravity);
        titleContainer = textView;
        titleText = textView;
        textView.setTextAppearance(context, textStyle);
        textView.setSingleLine(true);
    }

    public void setHomeAsUpVisible(boolean visible) {
        titleText.setGravity((visible ? gravity : Gravity.CENTER_HORIZONTAL) | Gravity.CENTER_VERTICAL);
    }

    public void setTitleVisible(boolean visible) {
        titleContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
