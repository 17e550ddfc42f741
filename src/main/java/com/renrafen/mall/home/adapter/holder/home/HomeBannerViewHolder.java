/*
 * Shows one card material as a full-width banner image loaded with Glide and rounded at the
 * corners. When the image arrives, the listener shows or hides the whole row. On success it also
 * resizes the image view so its height keeps the drawable's aspect ratio at the screen width less
 * 5dp on each side. Binding sends a view-material event. A click on the row opens the material
 * link and sends a click event with the same fields. Both the listener and the click handler read
 * the holder's current data and view, so they act on whatever was bound last.
 */
package com.renrafen.mall.home.adapter.holder.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.home.R;
import com.renrafen.mall.home.adapter.home.HomeAdapter;
import com.renrafen.mall.home.bean.home.CardMaterial;
import com.renrafen.mall.sensors.AnalyticsEventBuilder;
import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Home page banner: a single material image, sized to the image's aspect ratio and hidden when loading fails.
 */
public class HomeBannerViewHolder extends BaseVHolder<CardMaterial, HomeAdapter> {
    /**
     * The item view itself, cast in the constructor, so the layout's root must be an ImageView.
     */
    private ImageView bannerImage;

    /**
     * One listener is shared by every load this holder starts; returning false from both callbacks
     * lets Glide go on and set the result on the target as usual.
     */
    private RequestListener imageListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // Hides the whole row, so a banner whose image fails to load takes up no space.
            itemView.setVisibility(View.GONE);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Needed because a recycled holder may still be hidden from an earlier failed load.
            itemView.setVisibility(View.VISIBLE);
            int aDefaultWidth = DensityUtils.getScreenWidth(); // width
            aDefaultWidth -= 2 * DensityUtils.dp2px(5.0F); // padding
            // Multiplying before dividing truncates only once; e.g. 1080px screen, 5dp = 15px at
            // 3x density, width 1050, a 750x300 image gives 1050 * 300 / 750 = 420px.
            int realHeight = aDefaultWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth(); // height
            ViewGroup.LayoutParams layoutParams = bannerImage.getLayoutParams();
            // A view without params gets new ones attached here, so the width and height below
            // always have an object to go into.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bannerImage.setLayoutParams(layoutParams);
            }
            layoutParams.width = aDefaultWidth;
            layoutParams.height = realHeight;
            return false;
        }
    };

    public HomeBannerViewHolder(final @NonNull ViewGroup parent, HomeAdapter ada) {
        super(parent.getContext(), parent, R.layout.home_banner_layout, ada);
        bannerImage = (ImageView) itemView;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The route is built from the material link and started with the context held by
                // contextRef.
                AmberRouteBuilder.open(data.content.link).start(contextRef.get());
                AnalyticsEventBuilder builder = AnalyticsEventBuilder.forClickMaterial(contextRef.get());
                builder.putString("page_type", "home_main");
                builder.putString("card_type", data.parent.type);
                builder.putString("card_id", data.parent.id);
                builder.putString("card_position", data.parent.sort);
                builder.putString("material_id", data.id);
                builder.putString("material_type", data.type);
                builder.putString("material_link", data.content.link);
                // material_position carries the material id here, as it does in bindData.
                builder.putString("material_position", data.id);
                builder.putInt("material_order", position);
                builder.putString("material_name", data.content.name);
                builder.track();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void bindData() {
        // Corner radius is 3dp; the listener is added before into() so it sees this load.
        RequestBuilder<Drawable> builder = Glide.with(contextRef.get()).load(data.content.img).
                transform(new RoundedCorners(DensityUtils.dp2px(3.0F)));
        builder.addListener(imageListener);
        builder.into(bannerImage);

        // Sent on every bind, so scrolling an item back into view sends it again.
        AnalyticsEventBuilder builder2 = AnalyticsEventBuilder.forViewMaterial(contextRef.get());
        builder2.putString("page_type", "home_main");
        builder2.putString("card_type", data.parent.type);
        builder2.putString("card_id", data.parent.id);
        builder2.putString("card_position", data.parent.sort);
        builder2.putString("material_id", data.id);
        builder2.putString("material_type", data.type);
        builder2.putString("material_link", data.content.link);
        builder2.putString("material_position", data.id);
        builder2.putInt("material_order", position);
        builder2.putString("material_name", data.content.name);
        builder2.track();
    }
}
