/*
 * Limits the first child, when it is a TextView, to the width its siblings leave free, so long
 * text in it gives way to the siblings instead of pushing them out.
 */
package com.renrafen.mall.buyflow.views.shopcar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExLinearLayout extends LinearLayout {
    public ExLinearLayout(Context context) {
        super(context);
    }

    public ExLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int lastMaxWidth = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        if (childCount > 1) {
            int maxWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int txtWidth = 0;
            // Each later sibling is measured at its natural size with no limit, and its margins
            // are added; GONE children are skipped.
            for (int i = 1; i < childCount; ++i) {
                View child = getChildAt(i);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                LayoutParams params = (LayoutParams) child.getLayoutParams();
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int sw = child.getMeasuredWidth() +
                        params.leftMargin + params.rightMargin;
                txtWidth += sw;
            }
            View child0 = getChildAt(0);
            if (child0 instanceof TextView) {
                LayoutParams child0Params = (LayoutParams) child0.getLayoutParams();
                // Example: a 300 px measured width with 10 px padding on each side leaves 280.
                // Siblings of 60 plus 8 of margins and 40 take 108, so the first child's max width
                // becomes 172 minus its own margins.
                int mwidth = maxWidth - txtWidth - child0Params.leftMargin
                        - child0Params.rightMargin;
                // A new layout is requested only when the limit changes, which stops measuring
                // from triggering itself without end.
                if (lastMaxWidth != mwidth) {
                    lastMaxWidth = mwidth;
                    ((TextView) child0).setMaxWidth(lastMaxWidth);
                    requestLayout();
                }
            }
        }
    }
}
