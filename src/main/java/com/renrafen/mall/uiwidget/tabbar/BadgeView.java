package com.renrafen.mall.uiwidget.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.renrafen.mall.uiwidget.dimen.DensityUtils;

/**
 * Small count bubble: white text on a red pill.
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFE4070);
        background.setCornerRadius(DensityUtils.dp2px(8));
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth(DensityUtils.dp2px(16));
        setMinHeight(DensityUtils.dp2px(16));
        setPadding(DensityUtils.dp2px(4), 0, DensityUtils.dp2px(4), 0);
    }
}
