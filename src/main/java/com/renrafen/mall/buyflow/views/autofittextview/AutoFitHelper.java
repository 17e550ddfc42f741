package com.renrafen.mall.buyflow.views.autofittextview;

import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shrinks a TextView's text, down to 8sp at most, until it fits the view's width within its
 * maximum lines. The size the view sets is the largest used. It refits on text and width changes.
 */
public class AutoFitHelper {

    private static final float MIN_TEXT_SIZE_SP = 8;
    private static final float PRECISION_PX = 0.5f;

    private final TextView textView;
    private final TextPaint paint = new TextPaint();
    private final List<AutoFitListener> listeners = new ArrayList<>();
    private float textSize;
    private final float minTextSize;
    private int maxLines;
    private int maxWidth = -1;
    private boolean fitting;

    public interface AutoFitListener {
        void onResize(float oldTextSize, float newTextSize);
    }

    /**
     * attrs and defStyle are those of the view, which has already applied its text size and
     * lines from them.
     */
    public static AutoFitHelper create(TextView view, AttributeSet attrs, int defStyle) {
        final AutoFitHelper helper = new AutoFitHelper(view);
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                helper.autofit();
            }
        });
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (right - left != oldRight - oldLeft) {
                    helper.autofit();
                }
            }
        });
        return helper;
    }

    private AutoFitHelper(TextView view) {
        textView = view;
        textSize = view.getTextSize();
        maxLines = view.getMaxLines();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                view.getResources().getDisplayMetrics());
    }

    public AutoFitHelper addAutoFitListener(AutoFitListener listener) {
        listeners.add(listener);
        return this;
    }

    /**
     * The view's own size: the largest the text may take. Ignored while the helper itself sets
     * the fitted size.
     */
    public void setTextSize(int unit, float size) {
        if (fitting) {
            return;
        }
        textSize = TypedValue.applyDimension(unit, size, textView.getResources().getDisplayMetrics());
        autofit();
    }

    public void setMaxWidth(int maxPixels) {
        maxWidth = maxPixels;
        autofit();
    }

    public void setMaxLines(int lines) {
        maxLines = lines;
        autofit();
    }

    private void autofit() {
        int width = textView.getWidth();
        if (maxWidth > 0 && (width <= 0 || maxWidth < width)) {
            width = maxWidth;
        }
        width -= textView.getPaddingLeft() + textView.getPaddingRight();
        if (width <= 0) {
            return;
        }
        CharSequence text = textView.getText();
        float size = textSize;
        if (!fits(text, size, width)) {
            // Binary search for the largest size that fits.
            float low = minTextSize, high = textSize;
            size = low;
            while (high - low > PRECISION_PX) {
                float mid = (low + high) / 2;
                if (fits(text, mid, width)) {
                    size = low = mid;
                } else {
                    high = mid;
                }
            }
        }
        float oldSize = textView.getTextSize();
        if (oldSize != size) {
            fitting = true;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            fitting = false;
            for (AutoFitListener listener : listeners) {
                listener.onResize(oldSize, size);
            }
        }
    }

    private boolean fits(CharSequence text, float size, int width) {
        paint.set(textView.getPaint());
        paint.setTextSize(size);
        if (maxLines == 1) {
            return paint.measureText(text, 0, text.length()) <= width;
        }
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        return maxLines <= 0 || layout.getLineCount() <= maxLines;
    }
}
