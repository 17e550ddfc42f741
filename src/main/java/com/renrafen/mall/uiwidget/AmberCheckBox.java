package com.renrafen.mall.uiwidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

/**
 * CheckBox with the app's selected / unselected marks.
 */
public class AmberCheckBox extends AppCompatCheckBox {

    public AmberCheckBox(Context context) {
        super(context);
        setButtonDrawable(checkMark(context));
    }

    static Drawable checkMark(Context context) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, ContextCompat.getDrawable(context, R.drawable.cs_radio_selected));
        drawable.addState(new int[0], ContextCompat.getDrawable(context, R.drawable.cs_radio_unselected));
        return drawable;
    }
}
