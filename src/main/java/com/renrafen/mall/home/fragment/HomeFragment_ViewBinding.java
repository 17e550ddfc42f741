/*
 * Fills HomeFragment's view fields from a root view by id and sets them back to null on unbind.
 * The constructor requires each view to exist and to have the expected type, and the quoted field
 * names label any failure. unbind can run only once per binding.
 */
package com.renrafen.mall.home.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.home.R;
import com.renrafen.mall.home.view.home.AutoHideViewLayout;
import com.renrafen.mall.uiwidget.MarqueeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {

    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.mAutoHideViewLayout = Utils.findRequiredViewAsType(source, R.id.home_root_layout,
                "field 'mAutoHideViewLayout'", AutoHideViewLayout.class);
        target.mContentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.tv_go_search, "field 'mSearchView'",
                TextView.class);
        target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mXRefreshView'",
                SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'",
                RecyclerView.class);
        target.mHeaderTitleView = Utils.findRequiredViewAsType(source, R.id.homeTitle, "field 'mHeaderTitleView'",
                TextView.class);
        target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_title_layout, "field 'mHeaderLayout'");
        target.mEmptyViewStub = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyViewStub'",
                ViewStub.class);
        target.mProgressView = Utils.findRequiredView(source, R.id.progress_view, "field 'mProgressView'");
        target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'",
                MarqueeView.class);
        target.mLeftFloatBar = Utils.findRequiredView(source, R.id.left_float_bar, "field 'mLeftFloatBar'");
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // target is set to null before the fields are cleared, so a second unbind call throws
        // IllegalStateException instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, HomeFragment code that touches these fields would see null.
        target.mAutoHideViewLayout = null;
        target.mContentLayout = null;
        target.mSearchView = null;
        target.mXRefreshView = null;
        target.mRecyclerView = null;
        target.mHeaderTitleView = null;
        target.mHeaderLayout = null;
        target.mEmptyViewStub = null;
        target.mProgressView = null;
        target.mMarqueeView = null;
        target.mLeftFloatBar = null;
    }
}
