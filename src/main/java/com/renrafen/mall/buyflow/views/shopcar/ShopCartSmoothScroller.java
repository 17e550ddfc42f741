/*
 * Scrolls the cart list smoothly and stops with the target item aligned to the top of the list,
 * rather than just scrolled into view.
 */
package com.renrafen.mall.buyflow.views.shopcar;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.buyflow.adapter.shopcar.ShopCarAdapter;

/**
 * 购物车列表使用的smoothscroller, 滚动时将目标项对齐到顶部
 */
public class ShopCartSmoothScroller extends LinearSmoothScroller {

    private RecyclerView recyclerView;

    protected ShopCartSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        // SNAP_TO_START lines the target's top edge up with the start of the list.
        return SNAP_TO_START;
    }

    @Override
    public void setTargetPosition(int targetPosition) {
        super.setTargetPosition(targetPosition);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Requires the list to use a LinearLayoutManager, which gives the direction toward the
        // target position.
        LinearLayoutManager manager = (LinearLayoutManager)getLayoutManager();
        return manager.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        super.onTargetFound(targetView, state, action);

    }

    @Override
    public int calculateDyToMakeVisible(View view, int snapPreference) {
        // Expects the view's parent to be a RecyclerView whose adapter is a ShopCarAdapter; the
        // distance itself comes from the base calculation.
        recyclerView = (RecyclerView) view.getParent();
        ShopCarAdapter adapter = (ShopCarAdapter)recyclerView.getAdapter();
        return super.calculateDyToMakeVisible(view, snapPreference);
    }
}
