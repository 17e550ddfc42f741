/*
 * Adds right and bottom spacing only to items whose positions the CategoryDataListAdapter reports
 * as group positions; every other item gets the default offsets.
 */
package com.renrafen.mall.category.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.category.adapter.CategoryDataListAdapter;

import java.util.List;

public class CategoryDataListDecoration extends RecyclerView.ItemDecoration {

    private int rightOffset;
    private int bottomOffset;

    public CategoryDataListDecoration(int rightOffset, int bottomOffset) {
        this.rightOffset = rightOffset;
        this.bottomOffset = bottomOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The RecyclerView must use a CategoryDataListAdapter; any other adapter fails this cast.
        CategoryDataListAdapter adapter = (CategoryDataListAdapter) parent.getAdapter();
        List<Integer> positions = adapter.getGroupPositions();
        int position = parent.getLayoutManager().getPosition(view);
        if (positions != null && positions.contains(position)) {
            outRect.right = rightOffset;
            outRect.bottom = bottomOffset;
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
