/*
 * Lays out children left to right and starts a new row when the next child, margins included,
 * would pass the width inside the padding. onMeasure sizes the layout from the widest row and the
 * sum of the row heights. onLayout repeats the row split, records each row's views, height and
 * width in rows, rowHeights and rowWidths, then places the rows from top to bottom. The
 * content_gravity attribute can align each row left, centre or right. Children are read through
 * MarginLayoutParams.
 */
package com.renrafen.mall.addcart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.renrafen.mall.addcart.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  规格的布局，可以自动折行
 * */
public class AutoWrapLineLayout extends ViewGroup {
    /**
     * Rebuilt on every onLayout call. rows, rowHeights and rowWidths share indexes, with one entry
     * per row.
     */
    protected List<List<View>> rows = new ArrayList<>();
    protected List<Integer> rowHeights = new ArrayList<>();
    protected List<Integer> rowWidths = new ArrayList<>();
    /**
     * The row being filled during onLayout. It is replaced by a new list at each wrap because the
     * old list stays stored in rows.
     */
    private List<View> currentRow = new ArrayList<>();
    /**
     *     行对齐方式：-1 未设置，0 水平居中，1 靠右
     */
    private int contentGravity ;

    /**
     * Default params and params inflated from XML are MarginLayoutParams, which the casts in
     * onMeasure and onLayout depend on.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(android.util.AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }


    /**
     * 计算所有ChildView的宽度和高度 然后根据ChildView的计算结果，设置自己的宽和高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // wrap_content
        int width = 0;
        int height = 0;
        // 记录每一行的宽度，width不断取最大宽度
        int lineWidth = 0;
        // 每一行的高度，累加至height
        int lineHeight = 0 ;
        int cCount = getChildCount(); // 获得子View的个数
        // Walks the children once, tracking the running width and tallest height of the open row.
        // When a row closes, its width feeds the maximum and its height is added to the total.
        for (int i = 0; i < cCount; i++) {
            // 测量子View的大小
            View child = getChildAt(i);
            // A GONE child takes no space. If it is the last child, the open row must still be
            // closed here, because the closing step at the end of the loop is skipped.
            if (child.getVisibility() == View.GONE){
              // 最后一行判断是否要计算最后一行的宽度
                if(i == cCount - 1){
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
              continue;
            }
            // measureChild measures against this layout's spec minus its padding; the child's
            // margins are added separately below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // 子View占的宽度
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // 子View占的高度
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // 换行时候
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                // 记录最大行宽
                width = Math.max(width, lineWidth);
                // 重置行宽
                lineWidth = childWidth;
                // 记录行高
                height += lineHeight;
                // On a wrap, the finished row's height is added to the total and the child that
                // did not fit opens the new row.
                lineHeight = childHeight;
            } else {
                // 累加至当前行 的 宽 和 高
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // 最后一行判断是否要计算最后一行的宽度
            if(i == cCount - 1){
                // The last child closes the open row. For example, with 300 px free and children
                // 120, 120 and 100 wide, the third child wraps, so width becomes 240 and height is
                // the sum of both row heights.
                width = Math.max(lineWidth,width);
                height += lineHeight;
            }
        }

        // EXACTLY uses the parent's size as is; any other mode uses the content size plus padding.
        width = modeWidth == MeasureSpec.EXACTLY ? sizeWidth
                : width + getPaddingLeft() + getPaddingRight();
        height = modeHeight == MeasureSpec.EXACTLY ? sizeHeight
                : height + getPaddingTop() + getPaddingBottom();
        // 设置测量值
        setMeasuredDimension(width, height);

    }

    /**
     * Wraps the given params in MarginLayoutParams, copying the width and height.
     */
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
    public  AutoWrapLineLayout(Context context,AttributeSet attributeSet ){
        this(context,attributeSet,0);
    }
    public  AutoWrapLineLayout(Context context){
        this(context,null);
    }

    public AutoWrapLineLayout(Context context,AttributeSet attributeSet, int defStyleAttr){
        super(context,attributeSet,defStyleAttr);
        // 获取属性
        TypedArray a = context.obtainStyledAttributes(attributeSet,R.styleable.AutoWrapLineLayout);
        // An unset content_gravity reads as -1, which means left alignment; 0 centres each row and
        // 1 aligns it right. The TypedArray is recycled straight after, as the platform requires.
        contentGravity = a.getInt(R.styleable.AutoWrapLineLayout_content_gravity,-1);
        a.recycle();
    }
    /**
     * 设置子View的布局位置
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Row data is cleared and rebuilt on each layout pass, so it matches the current children.
        rows.clear();
        rowHeights.clear();
        rowWidths.clear();
        currentRow.clear();
        // Uses the real width from this pass rather than the measure spec.
        int width = getWidth();
        // 每一行的高度
        int lineHeight = 0;
        int lineWidth = 0;
        int cCount = getChildCount();
        // 根据子View的宽高记录其排列位置
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();
            // Applies the same wrap test as onMeasure, here adding the margins to the child's
            // measured width inline.
            if ( (lineWidth + cWidth + lp.leftMargin + lp.rightMargin) >
                    (width - getPaddingLeft() - getPaddingRight())) {
                // Closing a row stores its height, its width and the list itself. That is why
                // currentRow is replaced, not cleared, afterwards.
                rowHeights.add(lineHeight);
                rows.add(currentRow);
                rowWidths.add(lineWidth);
                // 重置行高
                lineHeight = cHeight + lp.topMargin + lp.bottomMargin;
                // 重置行 布局
                currentRow = new ArrayList<>();
                // 重置宽度
                lineWidth = 0;
            }
            lineWidth += cWidth + lp.leftMargin + lp.rightMargin;
            // 记录行高
            lineHeight = Math.max(lineHeight, cHeight + lp.topMargin + lp.bottomMargin);
            currentRow.add(child);
        }
        // 处理最后一行
        rowHeights.add(lineHeight);
        rowWidths.add(lineWidth);
        rows.add(currentRow);

        // 设置子View位置
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // 行数
        int lineNum = rows.size();
        // Places each stored row in turn, resetting left according to the row's alignment and
        // moving top down by the row's height.
        for (int i = 0; i < lineNum; i++) {
            // 当前行的子View
            currentRow = rows.get(i);
            // 当前行的最大高度
            lineHeight = rowHeights.get(i);
            // 当前行的总宽度
            lineWidth = rowWidths.get(i);
            // 设置对齐方式
            if(contentGravity != -1) {
                switch (contentGravity) {
                    case 0:
                        // Centres the row. A width of 300, a row of 200 and padding of 10 on
                        // each side give a left of 50.
                        left = (width - getPaddingLeft() - getPaddingRight() - lineWidth) / 2 + getPaddingLeft();
                        break;
                    case 1:
                        // Right alignment. With a width of 300, right padding of 10 and a row 200
                        // wide, left is 90.
                        left = width - lineWidth - getPaddingRight();
                        break;
                }
            } else {
                // With gravity unset, every row starts at the left padding.
                left = getPaddingLeft();
            }
            // 遍历所有的View
            int j = 0;
            View child;
            for (; j < currentRow.size(); j++) {
                child = currentRow.get(j);
                // Rows hold only children that were visible when the rows were built, so this
                // check skips nothing here.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams)
                        child.getLayoutParams();

                // 计算childView的left,top,right,bottom
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + lp.leftMargin
                        + lp.rightMargin;
            }
            // Rows stack by their tallest child including margins, starting at the top padding.
            top += lineHeight;
        }

    }
}
