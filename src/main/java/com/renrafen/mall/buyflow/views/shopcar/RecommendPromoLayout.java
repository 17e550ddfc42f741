/*
 * In horizontal orientation, places children left to right at their natural sizes and hides any
 * child that would cross the right padding; in vertical orientation it lays out as a plain
 * LinearLayout. onMeasure first sizes the layout as usual. Then it re-measures every child without
 * limits, so layoutChildren can test each child's full width against the available space.
 */
package com.renrafen.mall.buyflow.views.shopcar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 横向时自行排列子view, 放不下的子view不显示
 */
public class RecommendPromoLayout extends LinearLayout {

    public RecommendPromoLayout(Context context) {
        super(context);
    }

    public RecommendPromoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendPromoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void measureChildrenUnspecified(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View view = getChildAt(i);
            // Both dimensions are UNSPECIFIED, so each child reports the size it wants rather than
            // a size squeezed to fit the parent.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getOrientation() == LinearLayout.VERTICAL) {
            super.onLayout(changed, l, t, r, b);
        } else {
            layoutChildren(l, t, r, b);
        }
    }

    private void layoutChildren(int l, int t, int r, int b) {
        // The measured width includes both paddings, which is why the overflow test adds
        // paddingRight.
        int maxWidth = getMeasuredWidth();
        int parentHeight = b - t;
        int childLeft = getPaddingLeft();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View view = getChildAt(i);
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            if (lp != null) {
                childLeft += lp.leftMargin;
            }
            int childRight = childLeft + view.getMeasuredWidth() + lp.rightMargin;
            // Example: width 200, no padding or margins, and children 80, 80 and 60 wide. The
            // first two sit at 0–80 and 80–160; the third would end at 220, so it is hidden.
            // childLeft still moves past a hidden child, so with non-negative sizes and margins
            // every later child is hidden too.
            if (childRight + getPaddingRight() > maxWidth) {
                // 超出最大宽度, 不显示该子view
                view.layout(0, 0, 0, 0);
                childLeft = childRight;
                continue;
            }

            int childHeight = view.getMeasuredHeight();
            // Centers the child within the full height, without regard to vertical padding, and
            // pins it to the top when it is taller than the layout.
            int childTop = (parentHeight - childHeight) / 2;
            if (childTop < 0) {
                childTop = 0;
            }
            int childBottom = childTop + view.getMeasuredHeight();
            view.layout(childLeft, childTop, childLeft + view.getMeasuredWidth(), childBottom);
            childLeft = childRight;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getOrientation() == LinearLayout.HORIZONTAL) {
            measureChildrenUnspecified(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
