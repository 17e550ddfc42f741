/*
 * Receives the outcome of a pipe call, either a result or an error.
 */
package com.renrafen.mall.protocol.pipe.core;

/**
 * 管道调用的结果回调
 */
public abstract class PipeCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(Throwable throwable);

}
