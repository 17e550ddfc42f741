/*
 * Connects FanLiNoticeDialog's three annotated fields to views found by id in the inflated
 * content, and clears them again on unbind.
 */
package com.renrafen.mall.usercenter.view.mine;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.usercenter.R;

public final class FanLiNoticeDialog_ViewBinding implements Unbinder {
    private FanLiNoticeDialog target;

    @UiThread
    public FanLiNoticeDialog_ViewBinding(FanLiNoticeDialog target, View source) {
        this.target = target;

        // findRequiredView throws when an id is missing, so the layout must contain all three
        // views.
        target.mActiveLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'mActiveLayout'");
        target.mCountDownLayout = Utils.findRequiredView(source, R.id.countdown_layout, "field 'mCountDownLayout'");
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FanLiNoticeDialog target = this.target;
        // target is set to null on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActiveLayout = null;
        target.mCountDownLayout = null;
        target.mRecycleView = null;
    }
}
