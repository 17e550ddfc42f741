/*
 * Draws colored borders around RecyclerView items using data from the adapter, which must be a
 * HomeAdapter. Its map goes from adapter position to a pair: the first rect holds the border width
 * on each side and the second holds a color in each of its left, top, right and bottom ints.
 * getItemOffsets reserves the widths as item offsets and onDraw fills that reserved space with the
 * matching colors.
 */
package com.renrafen.mall.home.view.home;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.home.adapter.home.HomeAdapter;

import java.util.Map;

public class HomeItemDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    public HomeItemDecoration() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Gone items get no offset.
        if (view.getVisibility() == View.GONE) {
            return;
        }
        Map<Integer, Pair<Rect, Rect>> rectPairs = ((HomeAdapter) parent.getAdapter()).getRectPairs();
        int adapterPos = parent.getLayoutManager().getPosition(view);
        // Positions not in the map keep the offsets RecyclerView passed in.
        if (rectPairs != null && rectPairs.containsKey(adapterPos)){
            outRect.set(rectPairs.get(adapterPos).first);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() > 0) {
            Map<Integer, Pair<Rect, Rect>> rectPairs = ((HomeAdapter) parent.getAdapter()).getRectPairs();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View view = parent.getChildAt(i);
                if (view.getVisibility() == View.GONE) {
                    continue;
                }
                int adapterPos = parent.getLayoutManager().getPosition(view);
                Pair<Rect, Rect> rectPair = rectPairs.get(adapterPos);
                // Items with no entry, or an entry missing either rect, are not drawn.
                if (rectPair == null || rectPair.first == null || rectPair.second == null) {
                    continue;
                }

                //left border
                if (rectPair.first.left != 0) {
                    paint.setColor(rectPair.second.left);
                    // Side strips reach past the top and bottom by those widths, so corners are
                    // filled; example: left 4, top 2, bottom 3 draws from left-4 to left and from
                    // top-2 to bottom+3.
                    c.drawRect(view.getLeft() - rectPair.first.left, view.getTop() - rectPair.first.top,
                            view.getLeft(), view.getBottom() + rectPair.first.bottom, paint);
                }
                //top border
                if (rectPair.first.top != 0) {
                    paint.setColor(rectPair.second.top);
                    // The top strip covers only the view's width; the side strips fill the
                    // corners.
                    c.drawRect(view.getLeft(), view.getTop() - rectPair.first.top,
                            view.getRight(), view.getTop(), paint);
                }
                //right border
                if (rectPair.first.right != 0) {
                    paint.setColor(rectPair.second.right);
                    c.drawRect(view.getRight(), view.getTop() - rectPair.first.top,
                            view.getRight() + rectPair.first.right, view.getBottom() + rectPair.first.bottom, paint);
                }
                //bottom border
                if (rectPair.first.bottom != 0) {
                    paint.setColor(rectPair.second.bottom);
                    // The bottom strip spans the left and right widths too, overlapping the side
                    // strips at the corners.
                    c.drawRect(view.getLeft() - rectPair.first.left, view.getBottom(),
                            view.getRight() + rectPair.first.right, view.getBottom() + rectPair.first.bottom, paint);
                }
            }
        }
    }
}
