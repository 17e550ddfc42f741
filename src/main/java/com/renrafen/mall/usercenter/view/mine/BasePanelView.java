package com.renrafen.mall.usercenter.view.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renrafen.mall.usercenter.presenter.UserHomePresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base for home page panel builders. It holds the presenter and takes its Context from it.
 */
public abstract class BasePanelView<T> {
    private UserHomePresenter presenter;

    public BasePanelView(UserHomePresenter mPresenter) {
        Intrinsics.checkParameterIsNotNull(mPresenter, "mPresenter");
        presenter = mPresenter;
    }

    public final UserHomePresenter getPresenter() {
        return presenter;
    }

    /**
     * Throws at once if the presenter's context is null, rather than returning null.
     */
    public final Context getContext() {
        Context context = presenter.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "mPresenter.context");
        return context;
    }

    /**
     * Builds the panel from data and adds it to parentView. Returns null when there is nothing to
     * show.
     */
    public abstract View createPanelView(ViewGroup parentView, T data);
}
