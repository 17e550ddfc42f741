package com.renrafen.mall.home.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.renrafen.mall.home.R;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.j;

/**
 * Header that shows only its inflated layout. Every overridden method of g is empty or returns a
 * fixed value.
 */
public class PullDownViewHeader extends LinearLayout implements g {

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pull_down_refresh_header_for_home, this);
    }

    /**
     * There is only the two-argument constructor, so the view must be built from XML or with
     * explicit attributes.
     */
    public PullDownViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public void a(float percent, int offset, int height) {

    }

    @Override
    public void a(int... colors) {

    }

    @Override
    public boolean c() {
        return false;
    }

    @NonNull
    @Override
    public com.scwang.smartrefresh.layout.b.c_2 b() {
        return com.scwang.smartrefresh.layout.b.c_2.d;
    }

    @Override
    public int a(@NonNull j refreshLayout, boolean success) {
        return 0;
    }

    @NonNull
    @Override
    public View a() {
        // Returns this view itself.
        return this;
    }

    @Override
    public void a(@NonNull i kernel, int height, int extendHeight) {
    }

    @Override
    public void a(@NonNull j refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void a(@NonNull j refreshLayout, @NonNull com.scwang.smartrefresh.layout.b.b_2 oldState,
            @NonNull com.scwang.smartrefresh.layout.b.b_2 newState) {


    }

    @Override
    public void a(boolean success, float percent, int offset, int headerHeight, int extendHeight) {

    }


    @Override
    public void b(@NonNull j refreshLayout, int height, int extendHeight) {

    }

}
