/*
 * Sets the same right and bottom gap, DensityUtils.dp(5.0F), on every decorated RecyclerView item,
 * matching ItemSpaceDecoration.
 */
package com.renrafen.mall.usercenter.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.uiwidget.dimen.DensityUtils;

class ItemSpaceDecorationB extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
		outRect.bottom = DensityUtils.dp(5.0F);
		outRect.right = DensityUtils.dp(5.0F);
    }
}
