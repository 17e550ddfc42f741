/*
 * A TextView that mirrors its text size, maximum width and line limits into an AutoFitHelper
 * created from the same attributes, and registers itself as that helper's listener. Each override
 * first applies the value to the base view and then forwards it.
 */
package com.renrafen.mall.buyflow.views.autofittextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 *   文本自适应控件
 */
public class AutoFitTextView extends TextView implements AutoFitHelper.AutoFitListener{
    private AutoFitHelper autoFitHelper;

    public AutoFitTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public AutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The helper is built from the view's attributes and style, and the AutoFitHelper returned
        // by addAutoFitListener is the one stored.
        this.autoFitHelper = AutoFitHelper.create(this, attrs, defStyleAttr).addAutoFitListener(this);
    }

    @Override public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);

        // The base constructor can call these overrides before init runs, while the helper is
        // still null.
        if (this.autoFitHelper != null) {
            this.autoFitHelper.setTextSize(unit, size);
        }
    }

    @Override public void setMaxWidth(int maxpixels) {
        super.setMaxWidth(maxpixels);

        if (this.autoFitHelper != null) {
            this.autoFitHelper.setMaxWidth(maxpixels);
        }
    }

    /**
     * A fixed line count is forwarded to the helper as its maximum line count.
     */
    @Override public void setLines(int lines) {
        super.setLines(lines);

        if (this.autoFitHelper != null) {
            this.autoFitHelper.setMaxLines(lines);
        }
    }

    @Override public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);

        if (this.autoFitHelper != null) {
            this.autoFitHelper.setMaxLines(maxlines);
        }
    }

    /**
     * Resize notifications arrive here, but nothing is done with them.
     */
    @Override
    public void onResize(float oldTextSize, float newTextSize) {

    }

}
