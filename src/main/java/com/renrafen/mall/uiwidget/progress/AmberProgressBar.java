/*
 * A ProgressBar whose constructors all chain to the four-argument one, which installs an
 * AmberSpinnerDrawable as the indeterminate drawable, so every instance shows that spinner when
 * indeterminate.
 */
package com.renrafen.mall.uiwidget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 自定义进度条<br/>
 */

public class AmberProgressBar extends ProgressBar {

    public AmberProgressBar(Context context) {
        this(context, null);
    }

    public AmberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.style.Widget_ProgressBar);
    }

    public AmberProgressBar(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, defStyle);
    }

    public AmberProgressBar(Context context, AttributeSet attrs, int defStyle, int style) {
        super(context, attrs, defStyle, style);
        // Set after the super call so it replaces whatever indeterminate drawable the style
        // supplied.
        setIndeterminateDrawable(new AmberSpinnerDrawable(context));
    }
}
