/*
 * Draws a filled header shape in one paint color, orange by default: the top half is a rectangle
 * and an oval spans the full height, giving a straight top and a rounded bottom edge.
 * setBackgroundColor is overridden to change that paint color instead of the view's background.
 */
package com.renrafen.mall.home.view.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class HomeHeaderArcView extends View{

    private Paint paint;

    public HomeHeaderArcView(Context context) {
        this(context,null);
    }

    public HomeHeaderArcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HomeHeaderArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FFAD00"));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0,0,getWidth(),getHeight()/2,paint);
        // The oval extends 10 pixels past each side, so the curved bottom reaches the full width;
        // with width 100 it spans -10 to 110.
        canvas.drawOval(new RectF(-10,0, getWidth()+10, getHeight()),paint);
    }

    @Override
    public void setBackgroundColor(int color){
        paint.setColor(color);
    }
}
