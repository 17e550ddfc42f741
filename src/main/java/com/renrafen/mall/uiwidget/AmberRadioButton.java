package com.renrafen.mall.uiwidget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * RadioButton with the same marks as AmberCheckBox.
 */
public class AmberRadioButton extends AppCompatRadioButton {

    public AmberRadioButton(Context context) {
        super(context);
        setButtonDrawable(AmberCheckBox.checkMark(context));
    }
}
