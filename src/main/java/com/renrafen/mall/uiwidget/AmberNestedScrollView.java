package com.renrafen.mall.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that reports each scroll change to a listener.
 */
public class AmberNestedScrollView extends NestedScrollView {

    private ScrollListener scrollListener;

    public AmberNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    public interface ScrollListener {
        /**
         * scrollX / scrollY are the new scroll offsets, the last two the previous ones.
         */
        void onScrolled(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
