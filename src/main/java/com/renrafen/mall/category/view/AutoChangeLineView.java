/*
 * Lays out tag buttons left to right, wraps them onto new rows, and reports which tag was tapped.
 * setItems replaces the children with styled Buttons, and wires each one to a TagClickListener
 * that holds the tag list and that button's index. onMeasure both measures every child and
 * positions it by calling layout directly, so positions are fixed while measuring and onLayout
 * does nothing. The reported height is totalHeight, which onMeasure sets from the bottom of the
 * last row it fills.
 */
package com.renrafen.mall.category.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.renrafen.mall.category.R;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;

import java.util.List;

public final class AutoChangeLineView extends ViewGroup {
    private Context mContext;
    /**
     * Pixel gap added before each child on a row and above each row. The static block sets it to
     * 30 with no density conversion.
     */
    private static int horizontalMargin;
    private static int verticalMargin;
    /**
     * Height passed to setMeasuredDimension. It is only written inside the child loop, so with no
     * children it keeps its last value (0 at first).
     */
    private int totalHeight;
    public AutoChangeLineView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext = mContext;
        this.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * A null or empty list does nothing, so the previous tags stay on screen. Otherwise all
     * children are dropped and one Button is added per tag in list order, so each child's index
     * equals its tag's index.
     */
    public final void setItems(List<String> tags, final AutoChangeLineView.OnTagSelectedListener listener) {
        if (tags != null && !tags.isEmpty()) {
            this.removeAllViews();

            for (int index = 0; index < tags.size(); index++) {
                String value = tags.get(index);
                Button btn = new Button(this.mContext);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                btn.setLayoutParams(params);
                btn.setPadding(DensityUtils.dip2px(5.0F), DensityUtils.dip2px(5.0F), DensityUtils.dip2px(5.0F), DensityUtils.dip2px(4.0F));
                btn.setMinWidth(DensityUtils.dip2px(60.0F));
                btn.setText(value);
                btn.setSingleLine();
                btn.setEllipsize(TextUtils.TruncateAt.END);
                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
                btn.setTextColor(Color.parseColor("#333333"));
                // Together with single line and end ellipsis, this caps a long tag at about 15
                // ems, so it is cut with an ellipsis instead of growing past the row.
                btn.setMaxEms(15);
                btn.setBackgroundResource(R.drawable.corner_stroke_ad);
                btn.setGravity(Gravity.CENTER);
                // The listener receives the list and this index rather than the text, and looks
                // the text up when the button is tapped.
                btn.setOnClickListener((OnClickListener)(new TagClickListener(listener, tags, index)));
                this.addView((View)btn);
            }

            this.invalidate();
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Row width available to the children; child positions run in pixels from 0 up to this
        // value.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // mLineHeight is the top offset of the current row (the previous row's bottom plus
        // vertical spacing). mLineWidth is the x where the next child may start.
        int mLineHeight = 0;
        int mLineWidth = 0;
        // at most this many lines are laid out
        int maxLines = 3;
        int lines = 0;
        // Bottom of the most recently placed child, used as the height when the final child is
        // skipped.
        int placedBottom = 0;
        int count = this.getChildCount();

        if (count > 0) {
            int first = 0;
            int last = count - 1;
            while(true) {
                int i = first++;
                View view = this.getChildAt(i);
                this.measureChild(view, widthMeasureSpec, heightMeasureSpec);
                int w = view.getMeasuredWidth();
                // a child wider than a whole line is skipped
                if (w + horizontalMargin + horizontalSpacing > width){
                    // The continue also bypasses the last-index check below, so when the final
                    // child is too wide the loop has to end here, using the height of what was
                    // already placed.
                    if (i != getChildCount() - 1){
                        continue;
                    }
                    this.totalHeight = placedBottom + verticalSpacing;
                    break;
                }
                // Each child starts horizontalMargin past the previous right edge. With width 300
                // and three 100-pixel children, the first two land at 30–130 and 160–260, and the
                // third (290–390) overflows and wraps.
                int childLeft = mLineWidth + horizontalMargin;
                int childTop = mLineHeight + verticalMargin;
                int childRight = childLeft + view.getMeasuredWidth();
                int childBottom = childTop + view.getMeasuredHeight();
                if (childLeft <= width && childRight <= width) {
                    view.layout(childLeft, childTop, childRight, childBottom);
                    placedBottom = childBottom;
                    mLineWidth = childRight + horizontalSpacing;
                    if (i == this.getChildCount() - 1) {
                        this.totalHeight = childBottom + verticalSpacing;
                        break;
                    }
                } else {
                    // lines counts wraps, so the third wrap would need a fourth row. The loop then
                    // stops, using the bottom this child would have on the current row as the
                    // height, and neither this child nor any later one is laid out.
                    ++lines;
                    if (lines >= maxLines) {
                        this.totalHeight = childBottom + verticalSpacing;
                        break;
                    }
                    // The new row starts below the overflowing child's bottom as computed on the
                    // current row, so rows sit verticalMargin apart. A 40-pixel child at top 30
                    // puts the next row's top at 70 + 30 = 100.
                    mLineHeight = childBottom + verticalSpacing;
                    childLeft = mLineWidth = 0 + horizontalMargin;
                    childTop = mLineHeight + verticalMargin;
                    childRight = childLeft + view.getMeasuredWidth();
                    childBottom = childTop + view.getMeasuredHeight();
                    view.layout(childLeft, childTop, childRight, childBottom);
                    placedBottom = childBottom;
                    mLineWidth = childRight + horizontalSpacing;
                    if (i == this.getChildCount() - 1) {
                        this.totalHeight = childBottom + verticalSpacing;
                        break;
                    }
                }

                if (i == last) {
                    break;
                }
            }
        }
        this.setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(this.totalHeight, MeasureSpec.EXACTLY));
    }
    public AutoChangeLineView(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    public AutoChangeLineView(Context mContext) {
        this(mContext, (AttributeSet)null);
    }

    /**
     * Called by TagClickListener with the text of the tapped tag.
     */
    public interface OnTagSelectedListener {
        void onTagSelected(String value);
    }

    public static final class Companion {
        private Companion() {
        }

    }

    static {
        new AutoChangeLineView.Companion();
        horizontalMargin = 30;
        verticalMargin = 30;

    }

    private static final int horizontalSpacing = 0;
    private static final int verticalSpacing = 0;
}
