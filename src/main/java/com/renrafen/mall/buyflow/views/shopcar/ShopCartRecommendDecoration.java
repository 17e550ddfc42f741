/*
 * Sets the spacing of items in the cart's recommendation grid. ShopCarAdapter supplies the grid as
 * inclusive [first, second] adapter-position ranges with two items per row. Items outside every
 * range are given no offsets.
 */
package com.renrafen.mall.buyflow.views.shopcar;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.buyflow.adapter.shopcar.ShopCarAdapter;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;

/**
 * 购物车推荐商品的分割线类
 */
public class ShopCartRecommendDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPos = parent.getChildAdapterPosition(view);
        Pair<Integer, Integer>[] ranges = ((ShopCarAdapter)parent.getAdapter()).getRecommendRanges();
        if (ranges == null) {
            return;
        }
        for (int i = 0; i < ranges.length; i++) {
            if (ranges[i] == null
                    || childAdapterPos < ranges[i].first
                    || childAdapterPos > ranges[i].second) {
                continue;
            }
            // An even offset from the range start means the left column. The left item gets no
            // right gap, so the right item's 4dp left inset forms the gap between the columns.
            boolean isLeft = ((childAdapterPos - ranges[i].first) % 2 == 0);
            // Example: range (10, 14) holds 5 items. Positions up to 13 have a row below them, and
            // 14 sits alone in the last row, so it gets a 4dp bottom gap unless a non-null range
            // follows. For (10, 13), the last row is 12 and 13.
            int itemCount = ranges[i].second - ranges[i].first + 1;
            // 下方还有同组的一行或还有下一组推荐时不留底部间距
            boolean hasItemBelow = (itemCount > 2
                    && childAdapterPos <= ranges[i].second - (itemCount % 2 != 0 ? 1 : 2))
                    || (i < ranges.length - 1 && ranges[i + 1] != null);
            int dp4 = DensityUtils.dp2px(4.0F);
            outRect.left = dp4;
            outRect.top = dp4;
            outRect.right = isLeft ? 0 : dp4;
            outRect.bottom = hasItemBelow ? 0 : dp4;
            break;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

    }
}
