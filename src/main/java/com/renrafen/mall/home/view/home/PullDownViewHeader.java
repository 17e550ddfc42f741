/*
 * Pull-down refresh header for SmartRefreshLayout that consists only of the home refresh layout
 * inflated into it. Because it draws nothing itself, its look does not change while the user
 * drags, releases or waits. It is built only from XML through the two-argument constructor.
 */
package com.renrafen.mall.home.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.renrafen.mall.home.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * Header that shows only its inflated layout. Every overridden method of RefreshHeader is empty
 * or returns a fixed value.
 */
public class PullDownViewHeader extends LinearLayout implements RefreshHeader {

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pull_down_refresh_header_for_home, this);
    }

    /**
     * The only constructor, so the header must be created by layout inflation with attributes.
     */
    public PullDownViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Reports that this header does not support horizontal drag.
        return false;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // FixedFront keeps the header fixed in place and drawn in front of the content, instead of
        // moving with the pull.
        return SpinnerStyle.FixedFront;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The return value is the delay in milliseconds before the header closes after a refresh;
        // 0 closes it at once.
        return 0;
    }

    @NonNull
    @Override
    public View getView() {
        // The refresh layout adds and measures this LinearLayout itself as the header view.
        return this;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState) {


    }

    @Override
    public void onMoving(boolean success, float percent, int offset, int headerHeight, int extendHeight) {

    }


    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

}
