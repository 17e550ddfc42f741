package com.renrafen.mall.uibase.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renrafen.mall.presenter.BasePresenter;

/**
 * Base of the app's fragments: the presenter comes from createPresenter when the fragment is
 * created.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    protected T presenter;

    public T createPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    /**
     * True while the fragment is attached and its view exists.
     */
    public boolean isViewActive() {
        return isAdded() && !isDetached() && getView() != null;
    }
}
