/*
 * Draws the overlay of an image cropper: a translucent dark shade over everything outside a
 * centered square, plus a thin white outline around that square. The square's side is the view
 * width minus the margin on both sides, and it is recomputed on every draw.
 */
package com.renrafen.mall.usercenter.view.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ClipImageBorderView extends View {
    private int mBorderColor = Color.parseColor("#FFFFFF");

    private int mBorderWidth = 1;

    private Paint mPaint;

    private int mClipSize;

    private int mBorderMargin;

    private int mBorderTop;

    public ClipImageBorderView(Context context) {
        this(context, null);
    }

    /**
     * Read on each onDraw, so it must be set before the view is drawn.
     */
    public void setBorderMargin(int borderMargin) {
        this.mBorderMargin = borderMargin;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 获得裁切正方形的高度和开始的高度
        mClipSize = getWidth() - 2 * mBorderMargin;
        // Example: a 1080×1920 view with margin 0 gives a 1080 px square starting at (1920 - 1080)
        // / 2 = 420, leaving 420 px shade bands above and below.
        mBorderTop = (getHeight() - mClipSize) / 2;

        // 画出矩形周围阴影区域
        mPaint.setColor(Color.parseColor("#aa000000"));
        mPaint.setStyle(Paint.Style.FILL);

        // 左边
        canvas.drawRect(0, 0, mBorderMargin, getHeight(), mPaint);
        // 右边
        canvas.drawRect(getWidth() - mBorderMargin, 0, getWidth(), getHeight(), mPaint);
        // 上边
        canvas.drawRect(mBorderMargin, 0, getWidth() - mBorderMargin, mBorderTop, mPaint);
        // 下边
        canvas.drawRect(mBorderMargin, getHeight() - mBorderTop, getWidth() - mBorderMargin, getHeight(), mPaint);

        // 画矩形边框
        mPaint.setColor(mBorderColor);
        // The stroke width was converted from 1 dp to pixels in the constructor, for example 3 px
        // at density 3.
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(mBorderMargin, mBorderTop, getWidth() - mBorderMargin, getHeight()
                - mBorderTop, mPaint);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 边框宽度 dp 转 px
        mBorderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mBorderWidth,
                getResources().getDisplayMetrics());

        mPaint = new Paint();
        mPaint.setAntiAlias(true);

    }
}
