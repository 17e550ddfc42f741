package com.renrafen.mall.presenter;

import android.content.Context;

import com.renrafen.mall.mvp.PageHost;

/**
 * Holds the view for its whole lifetime.
 */
public class BasePresenter<T extends PageHost> {

    protected T view;

    /**
     * The same view, under the name the login presenters use.
     */
    protected T mView;

    public BasePresenter(T view) {
        this.view = view;
        this.mView = view;
    }

    public Context getContext() {
        // Throws NullPointerException if the presenter was built with a null view.
        return view.getContext();
    }
}
