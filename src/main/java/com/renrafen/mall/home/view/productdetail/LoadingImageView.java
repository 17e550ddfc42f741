/*
 * Shows a remote image loaded with Glide, with a small centered progress indicator on top of it
 * while the request runs. loadImage shows the indicator, stores the URL and starts a request that
 * uses the current placeholder and error drawables. One shared listener hides the indicator when
 * the request ends and records whether it succeeded, and isLoaded reports that result. reload
 * repeats the last non-empty URL, so a failed image can be retried. Placeholder or error drawables
 * set through the setters only apply to requests started afterwards.
 */
package com.renrafen.mall.home.view.productdetail;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.renrafen.mall.home.R;
import com.renrafen.mall.uiwidget.progress.AmberProgressBar;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 常用图片加载布局
 * 功能：
 * 1. 显示图片，
 * 2. 加载loading
 * 3. 加载失败支持重试
 */
public class LoadingImageView extends FrameLayout {

    private ImageView imageView;
    private int placeholderRes = R.drawable.zhanweitu_white; // 占位图
    private int errorRes = R.drawable.conpon_empty_bg;
    /**
     * Only the Glide listener changes this value, and isLoaded treats only 1 as success.
     */
    private int loadState = -1; // -1 没有结束请求， 0 加载失败； 1， 加载成功
    private AmberProgressBar progressBar;
    private RequestListener<Drawable> loadListener;
    /**
     * Stays empty until the first loadImage call with a non-empty URL; reload reads it.
     */
    private String url = "";
    private Context context;

    public LoadingImageView(Context context) {
        this(context, null);
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public LoadingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * The image is added before the progress bar so the bar, added second, is drawn above it in
     * the FrameLayout. The listener is built once here and reused by every request.
     */
    private void initViews() {
        imageView = new ImageView(context);
        LayoutParams imageViewLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(imageView, imageViewLP);

        progressBar = new AmberProgressBar(context);
        LayoutParams viewLP = new LayoutParams(DensityUtils.dp(24f), DensityUtils.dp(24f));
        viewLP.gravity = Gravity.CENTER;

        addView(progressBar, viewLP);

        // Both callbacks hide the indicator, so it disappears after success and after failure
        // alike.
        loadListener = new RequestListener<Drawable>() {
            // 加载失败
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loadState = 0;
                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide go on and show the error drawable in the ImageView.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loadState = 1;
                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide put the drawable into the ImageView as usual.
                return false;
            }
        };
    }

    private void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Each setter returns this so calls can be chained, for example
     * setPlaceholderRes(a).setErrorRes(b).loadImage(url).
     */
    public LoadingImageView setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public LoadingImageView setErrorRes(int errorRes) {
        this.errorRes = errorRes;
        return this;
    }

    public boolean isLoaded() {
        return (1 == loadState) ? true : false;
    }

    public ImageView getImageView() {
        return this.imageView;
    }

    /**
     * A null or empty URL returns before anything changes, so the progress bar stays hidden and
     * reload keeps the previous URL.
     */
    public void loadImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        showProgress();
        this.url = url;
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(this.url).error(errorRes).placeholder(placeholderRes);
        requestBuilder.listener(loadListener);
        requestBuilder.into(imageView);
    }

    public void reload() {
        if (!TextUtils.isEmpty(url)) {
            loadImage(url);
        }
    }

}
