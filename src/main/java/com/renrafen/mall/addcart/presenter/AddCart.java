/*
 * Collects the inputs for one add-to-cart or direct-pay request in a single shared parameter
 * object and hands that object to a SkuCartPresenter. Companion.init must come first: it resets
 * the shared params and stores the context weakly. The with* calls then fill in image, view, SKU,
 * extras, listener, interceptor and action, and execute starts the request. Because instance,
 * params and executor are static singletons, a second init overwrites the one params object that a
 * running request was given. execute wraps the listener in a ListenerWrapper, so the params are
 * reset when the request reports back.
 */
package com.renrafen.mall.addcart.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.renrafen.mall.addcart.callback.AddCartAdapter;
import com.renrafen.mall.addcart.callback.SkuSelectListener;
import com.renrafen.mall.addcart.data.SkuListBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AddCart {

    /**
     * Companion holds init, the entry point that resets the shared params before a new request is
     * built.
     */
    public static final Companion Companion = new Companion();
    private final static AddCart instance = new AddCart();
    /**
     * One params object serves every request and is passed by reference to the executor, so later
     * with* calls or a reset change what a running request sees.
     */
    private final static AddCartParams params = new AddCartParams();
    private final static SkuCartPresenter executor = new SkuCartPresenter();

    private AddCart() {
    }

    public static final AddCart getInstance() {
        return instance;
    }

    public static final AddCartParams getParams() {
        return params;
    }

    /**
     * Mutable holder that the executor and StockChecker read; reset returns every field to null
     * except action, which goes back to "add_cart".
     */
    public static final class AddCartParams {

        /**
         * Held weakly so that the static params do not keep an activity alive; StockChecker treats
         * a cleared reference as a dead context.
         */
        private WeakReference<Context> context;
        private ImageView imageView;
        private View view;
        private int[] location;
        private SkuListBean sku;
        private Map<String, String> extras;
        private AddCartAdapter listener;
        private SkuSelectListener interceptor; // SKU选择拦截器
        /**
         * StockChecker branches on this value, and any string other than these two makes a
         * single-SKU result do nothing.
         */
        private String action = "add_cart"; // 执行的动作，分别为"add_cart","direct_pay"
        public final WeakReference<Context> getContext() {
            return this.context;
        }

        public final void setContext(WeakReference<Context> context) {
            this.context = context;
        }

        public final ImageView getImageView() {
            return this.imageView;
        }

        public final View getView() {
            return this.view;
        }

        public final int[] getLocation() {
            return this.location;
        }

        public final SkuListBean getSku() {
            return this.sku;
        }

        public final Map<String, String> getExtras() {
            return this.extras;
        }

        public final AddCartAdapter getListener() {
            return this.listener;
        }

        public final SkuSelectListener getInterceptor() {
            return this.interceptor;
        }
        // 清理参数
        public final void reset() {
            // The reference is cleared as well as dropped, so anything else holding this
            // WeakReference also sees null afterwards.
            if (context != null) {
                context.clear();
                context = null;
            }

            this.imageView = null;
            this.view = null;
            this.sku = null;
            this.location = null;
            // The map is emptied in place before it is dropped; withExtras always stores its own
            // copy, so maps stored that way never empty a caller's map.
            if (this.extras != null) {
                this.extras.clear();
                this.extras = null;
            }
            this.interceptor = null;
            this.listener = null;
            this.action = "add_cart";
        }

        public final void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }

        public final void setView(View view) {
            this.view = view;
        }

        public final void setSku(SkuListBean sku) {
            this.sku = sku;
        }

        public final void setExtras(Map<String, String> extras) {
            this.extras = extras;
        }

        public final void setListener(AddCartAdapter listener) {
            this.listener = listener;
        }

        public final void setInterceptor(SkuSelectListener interceptor) {
            this.interceptor = interceptor;
        }

        public final String getAction() {
            return this.action;
        }

        public final void setAction(String action) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(action, "<set-?>");
            this.action = action;
        }
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Reset runs before the context is stored, so fields left from an earlier request never
         * carry into this one; the same singleton is returned each time.
         */
        public final AddCart init(Context context) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
            AddCart.getInstance().getParams().reset();
            AddCart.getInstance().getParams().setContext(new WeakReference<Context>(context));
            return AddCart.getInstance();
        }
    }

    public final AddCart withImage(ImageView view) {
        this.getParams().setImageView(view);
        return this;
    }

    public final AddCart withView(View view) {
        this.getParams().setView(view);
        return this;
    }

    public final AddCart withSku(SkuListBean sku) {
        this.getParams().setSku(sku);
        return this;
    }

    /**
     * A null map is ignored. The first map is copied and later maps are merged into the copy,
     * with later keys overwriting earlier ones.
     */
    public final AddCart withExtras(Map<String, String> extras) {
        if (null == extras) {
            return this;
        }
        // Merge example: {a=1} followed by {a=2, b=3} leaves {a=2, b=3}.
        if (null != this.getParams().getExtras()) {
            Map<String, String> current = this.getParams().getExtras();
            if (current == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }

            current.putAll(extras);
        } else {
            this.getParams().setExtras(new HashMap<String, String>(extras));
        }

        // Only the incoming map is checked, and only the exact string "1" switches the action;
        // nothing here switches it back, so a later map without the key leaves direct_pay in place
        // until reset.
        if (kotlin.jvm.internal.Intrinsics.areEqual((Object) "1", (Object) extras.get("is_directpay"))) {
            this.withAction("direct_pay");
        }

        return this;
    }

    /**
     * Converts the Bundle into a string map and merges it as withExtras does, so an is_directpay
     * value of int 1 becomes "1" and also selects direct pay.
     */
    public final AddCart withBundle(Bundle extras) {
        if (null != extras) {
            Map params = new HashMap();
            Iterator keys = extras.keySet().iterator();

            while(keys.hasNext()) {
                String key = (String)keys.next();
                // Null values are skipped, so they neither add a key nor overwrite an earlier
                // value.
                if (null != extras.get(key)) {
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object)key, "key");
                    params.put(key, String.valueOf(extras.get(key)));
                }
            }

            this.withExtras(params);
        }

        return this;
    }

    public final AddCart withListener(AddCartAdapter listener) {
        this.getParams().setListener(listener);
        return this;
    }

    public final AddCart withInterceptor(SkuSelectListener interceptor) {
        this.getParams().setInterceptor(interceptor);
        return this;
    }

    public final AddCart withAction(String action) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(action, "action");
        this.getParams().setAction(action);
        return this;
    }

    /**
     * Wrapping happens just before start, so the wrapper holds whatever listener withListener set;
     * the wrapper then resets the shared params when the request reports back.
     */
    public final void execute() {
        AddCartAdapter listener = this.getParams().getListener();
        ListenerWrapper wrapper = new ListenerWrapper(listener);
        this.getParams().setListener(wrapper);
        executor.start(this.getParams());
    }
}
