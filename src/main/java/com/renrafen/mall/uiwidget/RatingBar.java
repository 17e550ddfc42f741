package com.renrafen.mall.uiwidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.renrafen.mall.uiwidget.dimen.DensityUtils;

/**
 * Five stars filled to a rating of 0 to 5; 3.5 fills three and a half stars.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int EMPTY_COLOR = 0xFFE5E5E5;
    private static final int FULL_COLOR = 0xFFFDDB09;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path stars = new Path();
    private final int starSize = DensityUtils.dp2px(14);
    private final int starSpacing = DensityUtils.dp2px(2);
    private float rating;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < STAR_COUNT; i++) {
            addStar(stars, i * (starSize + starSpacing), starSize);
        }
    }

    private static void addStar(Path path, float left, float size) {
        float cx = left + size / 2f, cy = size / 2f;
        float outer = size / 2f, inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.toRadians(-90 + k * 36);
            float radius = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (k == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }

    /**
     * The rating is kept within 0 to 5. With animate, the stars fill from the current rating to
     * the new one.
     */
    public void setRating(float rating, boolean animate) {
        float target = Math.max(0f, Math.min(STAR_COUNT, rating));
        if (animate) {
            ValueAnimator animator = ValueAnimator.ofFloat(this.rating, target);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    RatingBar.this.rating = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            this.rating = target;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = STAR_COUNT * starSize + (STAR_COUNT - 1) * starSpacing + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        paint.setColor(EMPTY_COLOR);
        canvas.drawPath(stars, paint);
        int full = (int) rating;
        float filled = full * (starSize + starSpacing) + (rating - full) * starSize;
        canvas.clipRect(0, 0, filled, starSize);
        paint.setColor(FULL_COLOR);
        canvas.drawPath(stars, paint);
        canvas.restore();
    }
}
