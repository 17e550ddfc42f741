/*
 * Places a cart item's checkbox in a vertical, centered column and draws thin vertical lines above
 * and below it. The checkbox itself is not clickable; the whole layout takes the click, and
 * callers set the checked state through getCheckBox. Both lines start hidden, and hideTopLine and
 * hideBottomLine switch them and redraw.
 */
package com.renrafen.mall.buyflow.views.shopcar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.uiwidget.AmberCheckBox;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;

/**
 * 购物车商品勾选样式外层容器,
 * 勾选阴影样式
 */
public class GoodsSelectLayout extends LinearLayout {

    private CheckBox checkBox;
    private Paint strokePaint;
    private int[] lineColors;
    private boolean topLineVisible;
    private boolean bottomLineVisible;

    public GoodsSelectLayout(Context context) {
        super(context);
        initPaintAndColors();
    }

    public GoodsSelectLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaintAndColors();
    }

    public GoodsSelectLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaintAndColors();
    }

    private void initPaintAndColors() {
        // A ViewGroup skips onDraw by default; this turns drawing on so the lines appear.
        setWillNotDraw(false);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        this.setClickable(true);
        //设置控件padding
        int paddingRight = DensityUtils.dp2px(8.0F);
        setPadding(DensityUtils.dp2px(12.0F), 0, paddingRight, 0);

        initCheckBox();

        initStroke();
    }

    private void initCheckBox() {
        checkBox = new AmberCheckBox(getContext());
        checkBox.setClickable(false);
        int checkSize = DensityUtils.dp2px(20.0F);
        LayoutParams params = new LayoutParams(checkSize, checkSize);
        addView(checkBox, params);
    }

    private void initStroke() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DensityUtils.dp2px(0.3f));

        // Index 0 is the color of a visible line, and index 1 is transparent, for a hidden line.
        lineColors = new int[]{
                getContext().getResources().getColor(R.color.bf_gift_line),
                getContext().getResources().getColor(android.R.color.transparent)
        };
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The top line runs from the view's top edge to the checkbox's top, and the bottom line
        // from the checkbox's bottom to the view's bottom, so both need the checkbox to be laid
        // out already.
        drawVerticalLine(canvas, topLineVisible, 0, checkBox.getTop());
        drawVerticalLine(canvas, bottomLineVisible, checkBox.getBottom(), getHeight());
    }

    private void drawVerticalLine(Canvas canvas, boolean visible, float startY, float endY) {
        // The x position is half of the full view width minus the stroke width; padding is not
        // taken into account.
        float startX = (getWidth() - strokePaint.getStrokeWidth()) / 2;
        // A hidden line is still drawn, in the transparent color, rather than skipped.
        strokePaint.setColor(visible ? lineColors[0] : lineColors[1]);
        canvas.drawLine(startX, startY, startX, endY, strokePaint);
    }


    public void hideTopLine(boolean hide) {
        topLineVisible = !hide;
        invalidate();
    }

    public void hideBottomLine(boolean hide) {
        bottomLineVisible = !hide;
        invalidate();
    }

}
