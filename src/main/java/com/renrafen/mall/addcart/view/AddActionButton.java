/*
 * Builds a buy action button by inflating add_sku_dialog_action_button into itself. The inflated
 * view holds a main title and an optional sub title. setButtonStyle picks a rounded, tinted
 * drawable or a flat colour from a style code. setMainTitle sets plain text, and setSubTitle
 * renders HTML or hides the sub title.
 */
package com.renrafen.mall.addcart.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrafen.mall.addcart.R;
import com.renrafen.mall.uiwidget.quickclick.UnableQuickClickLinearLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 *  sku Buy 按钮
 * */
public final class AddActionButton extends UnableQuickClickLinearLayout {
    static {
        new Companion();
    }

    /**
     * Codes 3, 5 and 6 choose the left-arc, right-arc and fully rounded drawables. Any other code
     * leaves backgroundRes at 0 and falls back to a flat colour. For example, style 5 loads
     * add_btn_right_arc and tints it with colorRes.
     */
    public final void setButtonStyle(int buttonStyle, int colorRes) {
        int backgroundRes = 0;
        switch(buttonStyle) {
            case 3:
                backgroundRes = R.drawable.add_btn_left_arc;
                break;
            case 5:
                backgroundRes = R.drawable.add_btn_right_arc;
                break;
            case 6:
                backgroundRes = R.drawable.add_btn_arc;
        }

        if (backgroundRes == 0) {
            setBackgroundColor(colorRes);
        } else {
            Context context = this.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            Drawable drawable = context.getResources().getDrawable(backgroundRes);
            // SRC_ATOP keeps the drawable's shape and alpha but paints its pixels in colorRes, so
            // one rounded shape can serve any colour.
            drawable.setColorFilter(colorRes, PorterDuff.Mode.SRC_ATOP);
            this.setBackgroundDrawable(drawable);
        }

    }

    public final void setSubTitle(String subTitle) {
        TextView textView = (TextView)this.findViewById(R.id.sub_title);
        // Null and empty both hide the sub title with GONE, so it takes no space. Otherwise the
        // text is parsed as HTML, and tags in subTitle are rendered rather than shown.
        if (subTitle == null || subTitle.length() == 0 ) {
            Intrinsics.checkExpressionValueIsNotNull(textView, "textView");
            textView.setVisibility(View.GONE);
        } else {
            Intrinsics.checkExpressionValueIsNotNull(textView, "textView");
            textView.setVisibility(View.VISIBLE);
            textView.setText(Html.fromHtml(subTitle));
        }
    }

    public final void setMainTitle(String title) {
        View findViewById = this.findViewById(R.id.main_title);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById<TextView>(R.id.main_title)");
        ((TextView)findViewById).setText(title);
    }

    public AddActionButton(Context context) {
        // Delegates to the two-argument constructor, which is where the layout is inflated.
        this(context,null);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public AddActionButton(Context context,  AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflates with this view as the root, so the main_title and sub_title views that the
        // setters look up become children of the button. The setters rely on this having run.
        LayoutInflater.from(context).inflate(R.layout.add_sku_dialog_action_button, this);
    }

    public static final class Companion {
        private Companion() {
        }
    }

}
