/*
 * Draws an indeterminate spinner: a transparent full-circle track with a rounded yellow arc over
 * it. The host view drives it through setLevel. onLevelChange turns the level into the arc's start
 * angle, end angle and rotation, and draw only reads those three fields, so each frame shows the
 * last level set. Stroke width and intrinsic size are fixed from dp values when it is built.
 */
package com.renrafen.mall.uiwidget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Spinner：不定时进度条的转圈效果
 */

public class AmberSpinnerDrawable extends Drawable {

    private Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF arcBounds = new RectF();
    /**
     * Stroke thickness in pixels, 3dp; half of it also insets the arc so the centered stroke stays
     * inside the bounds.
     */
    private float strokeWidth;
    private float startAngle;
    private float endAngle;
    private float rotation;
    /**
     * Both are 100dp converted to pixels, so the spinner's natural size is square.
     */
    private int intrinsicWidth, intrinsicHeight;  // 图形大小

    public AmberSpinnerDrawable(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics);
        trackPaint.setColor(Color.parseColor("#00000000"));
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        setArcColor(Color.parseColor("#FDDB09"));
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        float dip = 100;
        intrinsicHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics);
        intrinsicWidth = intrinsicHeight;
    }

    public void setArcColor(int color) {
        arcPaint.setColor(color);
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    protected boolean onLevelChange(int level) {
        // determine where we are in the animation cycle
        final float phase = (level * 1f / 2500) % 2;
        final boolean growing = (phase < 1);

        // While growing the tail stays at 0 and the head advances to at most 330 degrees;
        // afterwards the head holds at 330 and the tail catches up. At phase 1.5, start = min(330,
        // 180) = 180 and end = 330, a 150-degree sweep.
        startAngle = growing ? 0 : Math.min(330, (phase - 1) * 360);
        endAngle = growing ? Math.min(330, phase * 360) : 330;
        // Two full turns over the level range; level 2500 gives 180 degrees.
        rotation = (level * 1f / 10000 * 720);
        return super.onLevelChange(level);
    }

    @Override
    public void setAlpha(int alpha) {
        trackPaint.setAlpha(alpha);
        arcPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Only the arc paint takes the filter; the track is unaffected.
        arcPaint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // The save and restore around the rotation keep it from leaking into later drawing on the
        // same canvas.
        canvas.save();

        final Rect bounds = getBounds();
        final float inset = strokeWidth / 2;
        arcBounds.set(bounds.left + inset,
                bounds.top + inset,
                bounds.right - inset,
                bounds.bottom - inset);

        // Rotating about the arc's center spins the drawing in place instead of swinging it around
        // the corner.
        canvas.rotate(rotation, arcBounds.centerX(), arcBounds.centerY());
        canvas.drawOval(arcBounds, trackPaint);
        canvas.drawArc(arcBounds, startAngle, endAngle - startAngle, false, arcPaint);
        canvas.restore();
    }
}
