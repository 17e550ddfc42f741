/*
 * Decorates the caller's AddCartAdapter so that each of the five callbacks first forwards to the
 * caller, if there is one, and then resets the shared AddCart params. The reset comes after the
 * forward, so the caller's callback can still read the params.
 */
package com.renrafen.mall.addcart.presenter;

import com.renrafen.mall.addcart.callback.AddCartAdapter;
import com.renrafen.mall.addcart.data.AddCartBean;

public final class ListenerWrapper extends AddCartAdapter {

    /**
     * Null when withListener was never called; every method checks before forwarding.
     */
    final AddCartAdapter callback;

    ListenerWrapper(AddCartAdapter callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(AddCartBean data) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(data, "data");
        if (null != this.callback) {
            this.callback.onResult(data);
        }

        AddCart.getInstance().getParams().reset();
    }

    @Override
    public void onError() {
        if (null != this.callback) {
            this.callback.onError();
        }

        AddCart.getInstance().getParams().reset();
    }

    @Override
    public void onCancel() {
        if (null != this.callback) {
            this.callback.onCancel();
        }

        AddCart.getInstance().getParams().reset();
    }

    @Override
    public void onFinish() {
        if (null != this.callback) {
            this.callback.onFinish();
        }

        AddCart.getInstance().getParams().reset();
    }

    @Override
    public void onStart() {
        if (null != this.callback) {
            this.callback.onStart();
        }

        AddCart.getInstance().getParams().reset();
    }

}
