/*
 * Spaces grid items: every item gets a 10 dp bottom gap, and items whose adapter position is a
 * multiple of the span count also get a 5 dp right gap.
 */
package com.renrafen.mall.category.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.uiwidget.dimen.DensityUtils;

public class SearchDataListDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager)parent.getLayoutManager();

        int spanCount = layoutManager.getSpanCount();
        outRect.bottom = DensityUtils.dip2px(10);
        int position = parent.getChildAdapterPosition(view);// item position

        // With 2 spans, positions 0, 2 and 4 match, which is the first column when each item takes
        // one span.
        if (position % spanCount == 0) {
            outRect.right = DensityUtils.dip2px(5);
        }
    }
}
