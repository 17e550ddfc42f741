/*
 * Stacks a zoomable image view and the crop border overlay at full size in one layout. It gives
 * both the same margin so the outlined square matches the area that gets cut out. Image setting
 * and cropping are passed on to the zoom view.
 */
package com.renrafen.mall.usercenter.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class ClipImageLayout extends RelativeLayout {
    private ClipZoomImageView mZoomImageView;
    private ClipImageBorderView mBorderView;
    private int mBorderMargin = 0;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mZoomImageView = new ClipZoomImageView(context);
        mBorderView = new ClipImageBorderView(context);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(mZoomImageView, layoutParams);
        // The border view is added second so it draws on top of the image.
        addView(mBorderView, layoutParams);

        // 计算padding的px
        mBorderMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mBorderMargin,
                getResources().getDisplayMetrics());

        // With the margin at 0 dp the result is 0 px, so the crop square spans the full width.
        mZoomImageView.setBorderMargin(mBorderMargin);
        mBorderView.setBorderMargin(mBorderMargin);
    }

    /**
     * 设置要显示的图片
     *
     * @param drawable
     */
    public void setImageDrawable(Drawable drawable) {
        mZoomImageView.setImageDrawable(drawable);
    }

    /**
     * 裁切图片
     *
     * @return
     */
    public Bitmap getClipBitmap() {
        return mZoomImageView.getClipBitmap();
    }
}
