package com.renrafen.mall.usercenter.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image under the crop frame. Pinch zooms and a drag moves it; the image always covers the centred
 * square that ClipImageBorderView draws, which getClipBitmap cuts out.
 */
public class ClipZoomImageView extends AppCompatImageView {
    /**
     * The largest zoom, relative to the scale that just covers the square.
     */
    private static final float MAX_SCALE_FACTOR = 4.0f;

    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    private int mBorderMargin;
    private float mInitScale;
    /**
     * Set when a new drawable or size needs the image fitted to the square again.
     */
    private boolean mNeedsFit = true;

    public ClipZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Keeps the scale between the fitted scale and MAX_SCALE_FACTOR times it.
                float target = Math.max(mInitScale, Math.min(scale * factor, mInitScale * MAX_SCALE_FACTOR));
                factor = target / scale;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepSquareCovered();
                setImageMatrix(mMatrix);
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mMatrix.postTranslate(-distanceX, -distanceY);
                keepSquareCovered();
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    /**
     * Gap in px between the view's left and right edges and the square. It must equal the border
     * view's margin.
     */
    public void setBorderMargin(int borderMargin) {
        this.mBorderMargin = borderMargin;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        mNeedsFit = true;
        requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mNeedsFit = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mNeedsFit) {
            fitToSquare();
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return false;
        }
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Cuts the square under the frame out of what the view shows. Returns null before the view has
     * been laid out.
     */
    public Bitmap getClipBitmap() {
        int width = getWidth();
        int height = getHeight();
        int size = width - 2 * mBorderMargin;
        if (width <= 0 || height <= 0 || size <= 0) {
            return null;
        }
        if (mNeedsFit) {
            fitToSquare();
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        int top = Math.max(0, (height - size) / 2);
        return Bitmap.createBitmap(bitmap, mBorderMargin, top, size, Math.min(size, height - top));
    }

    private float getScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Scales the image so that its shorter side fills the square and centres it in the view.
     */
    private void fitToSquare() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        if (drawable == null || width <= 0 || height <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        mNeedsFit = false;
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        float size = width - 2 * mBorderMargin;
        mInitScale = Math.max(size / dw, size / dh);
        mMatrix.reset();
        mMatrix.postScale(mInitScale, mInitScale);
        mMatrix.postTranslate((width - dw * mInitScale) / 2f, (height - dh * mInitScale) / 2f);
        setImageMatrix(mMatrix);
    }

    /**
     * Moves the image back so that no edge of it lies inside the square.
     */
    private void keepSquareCovered() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        float size = getWidth() - 2 * mBorderMargin;
        float left = mBorderMargin;
        float top = (getHeight() - size) / 2f;
        float right = left + size;
        float bottom = top + size;
        float dx = 0;
        float dy = 0;
        if (rect.left > left) {
            dx = left - rect.left;
        } else if (rect.right < right) {
            dx = right - rect.right;
        }
        if (rect.top > top) {
            dy = top - rect.top;
        } else if (rect.bottom < bottom) {
            dy = bottom - rect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
    }
}
