package me.evvedor.navigationbar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * One view of the navigation bar, given its id. A disabled item is hidden.
 */
class NavigationItem {

    final Context context;
    final View view;
    final int gravity;

    NavigationItem(Context context, int id, View view, int gravity) {
        this.context = context;
        this.view = view;
        this.gravity = gravity;
        view.setId(id);
    }

    public void setEnabled(boolean enabled) {
        view.setEnabled(enabled);
        view.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setText(CharSequence text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    void setColor(int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }
}
