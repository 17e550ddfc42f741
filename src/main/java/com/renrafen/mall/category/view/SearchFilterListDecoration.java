/*
 * Gives every filter-list item a fixed bottom gap, and adds a right gap to the group positions
 * reported by SearchFilterListAdapter.
 */
package com.renrafen.mall.category.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.category.adapter.SearchFilterListAdapter;

import java.util.List;

public class SearchFilterListDecoration extends RecyclerView.ItemDecoration {

    private int rightOffset;
    private int bottomOffset;

    public SearchFilterListDecoration(int rightOffset, int bottomOffset) {
        this.rightOffset = rightOffset;
        this.bottomOffset = bottomOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Requires a SearchFilterListAdapter as the adapter; any other fails this cast.
        SearchFilterListAdapter adapter = (SearchFilterListAdapter) parent.getAdapter();
        List<Integer> positions = adapter.getGroupPositions();
        int position = parent.getLayoutManager().getPosition(view);

        outRect.bottom = bottomOffset;

        if (positions != null && positions.contains(position)) {
            // A group item that is not visible gets no right gap, so it takes no horizontal space.
            if (view.getVisibility() == View.VISIBLE) {
                outRect.right = rightOffset;
            } else {
                outRect.right = 0;
            }
        }
    }
}
