package com.renrafen.mall.presenter;

import android.content.Context;

import com.renrafen.mall.mvp.PageHost;

/**
 * Holds the view for its whole lifetime.
 */
public class BasePresenter<T extends PageHost> {

    protected T view;

    public BasePresenter(T view) {
        this.view = view;
    }

    public Context getContext() {
        // Throws NullPointerException if the presenter was built with a null view.
        return view.getContext();
    }
}
