/*
 * Binds one product material: name, sale price and struck-through market price, optional discount
 * and rebate labels, a status text and the product image. An add-to-cart icon appears when the
 * material carries one. The image cell is made square at the adapter's item width in the
 * constructor. When the network is up and a webp preview URL exists, a second Glide load into the
 * same image view replaces the still image. Tapping the row opens the product link. Tapping the
 * cart icon runs an AddCart flow that moves the product image toward the cart tab when the host is
 * HomeActivity. Binding and row clicks each send a material analytics event.
 */
package com.renrafen.mall.home.adapter.holder.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrafen.mall.addcart.presenter.AddCart;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.home.R;
import com.renrafen.mall.home.activity.HomeActivity;
import com.renrafen.mall.home.adapter.home.HomeAdapter;
import com.renrafen.mall.home.bean.home.ProductMaterial;
import com.renrafen.mall.networksdk.device.NetworkUtils;
import com.renrafen.mall.sensors.AnalyticsEventBuilder;
import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.uiwidget.quickclick.UnableQuickClickImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.HashMap;
import java.util.Map;

/**
 * Product (sku) material: image, title, prices, discount and rebate labels, an optional
 * add-to-cart icon and an animated webp preview when one is available.
 */
public class HomeProductViewHolder extends BaseVHolder<ProductMaterial, HomeAdapter> {
    /**
     * One RoundedCorners instance, used by both the still image and the webp preview loads.
     */
    private Transformation<Bitmap> iconTransformation = new RoundedCorners(DensityUtils.dp2px(3.0F));

    public HomeProductViewHolder(final @NonNull Context context, HomeAdapter ada) {
        super(context, R.layout.home_product_item_layout, ada);
        // Set once in the constructor so every holder's image cell is square at the adapter's item
        // width before it is first laid out.
        ViewGroup.LayoutParams layoutParams = findView(R.id.goods_icon_layout).getLayoutParams();
        layoutParams.width = adapter.getItemWidth();
        layoutParams.height = adapter.getItemWidth();

        ((TextView) findView(R.id.goods_sale_before_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // With null content a row click sends no route and no event.
                if (data.content != null) {
                    AmberRouteBuilder.open(data.content.link).start(contextRef.get());

                    AnalyticsEventBuilder builder = AnalyticsEventBuilder.forClickMaterial(contextRef.get());
                    builder.putString("page_type", "home_main");
                    builder.putString("card_type", data.parent.type);
                    builder.putString("card_id", data.parent.id);
                    builder.putString("card_position", data.parent.sort);
                    builder.putString("material_id", data.id);
                    builder.putString("material_type", data.type);
                    builder.putString("material_link", data.content.link);
                    builder.putString("material_position", data.id);
                    builder.putInt("material_order", position);
                    builder.putString("material_name", data.content.title);
                    builder.track();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void addToCart() {
        // bindData shows the icon only when act_icon and its image exist, so this guard normally
        // passes.
        if (data.content == null || data.content.act_icon == null) {
            return;
        }
        AddCart addCart = AddCart.Companion.init(contextRef.get());
        // The product and the icon's action, as the search list passes them.
        Map<String, String> extras = new HashMap<>();
        // The extras carry the item id for the AddCart flow.
        extras.put("item_id", data.content.item_id);
        addCart.withExtras(extras);
        addCart.withAction(data.content.act_icon.type);
        // 设置要移动的view，这里是商品图
        addCart.withImage((ImageView) findView(R.id.goods_icon));
        // 设置目标view，这里是购物车图标
        if (contextRef.get() instanceof HomeActivity) {
            addCart.withView(((HomeActivity) contextRef.get()).getTabView("cart"));
        }
        addCart.execute();
    }

    @Override
    protected void bindData() {
        // Null content leaves the views as the previous bind left them and sends no view event.
        if (data.content == null) {
            return;
        }
        setText(R.id.goods_name, data.content.title);
        // Hidden first so a recycled holder never keeps an earlier item's label.
        setVisibility(R.id.discount, View.GONE);
        if (!TextUtils.isEmpty(data.content.off_desc)) {
            setVisibility(R.id.discount, View.VISIBLE);
            setText(R.id.discount, data.content.off_desc);
        }

        setVisibility(R.id.fanli, View.GONE);
        // The prefix, when not empty, sits on its own line above the amount; an empty prefix shows
        // the amount alone.
        if (data.content.rebate_desc_new != null) {
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(data.content.rebate_desc_new.prefix)) {
                builder.append(data.content.rebate_desc_new.prefix).append("\n");
            }
            builder.append(data.content.rebate_desc_new.amount);
            setVisibility(R.id.fanli, View.VISIBLE);
            setText(R.id.fanli, builder);
        }

        ImageView goodsIcon = (ImageView) findView(R.id.goods_icon);
        Glide.with(contextRef.get()).load(data.content.img)
                .transform(iconTransformation)
                .into(goodsIcon);
        setText(R.id.goods_sale_price, data.content.sell_price);
        setText(R.id.goods_sale_before_price, data.content.market_price);

        UnableQuickClickImageView addCart = (UnableQuickClickImageView) findView(R.id.add_shopcar);
        if (data.content.act_icon == null || TextUtils.isEmpty(data.content.act_icon.img)) {
            addCart.setVisibility(View.GONE);
        } else {
            addCart.setVisibility(View.VISIBLE);
            // The bundled add_shopcar drawable shows while the icon loads and if it fails.
            Glide.with(contextRef.get()).load(data.content.act_icon.img).error(R.drawable.add_shopcar).
                    placeholder(R.drawable.add_shopcar).into(addCart);
            // The listener reads data at click time, so it acts on the item bound last.
            addCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    addToCart();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        setText(R.id.status_desc, data.content.cover_img_msg);
        // Text is set before visibility, so an empty message leaves the view hidden and cleared.
        setVisibility(R.id.status_desc, TextUtils.isEmpty(data.content.cover_img_msg) ? View.GONE : View.VISIBLE);

        // The network is checked only at bind time; offline the still image stays.
        if (NetworkUtils.isNetworkAvailable(contextRef.get()) && data.content.video_info != null && !TextUtils.isEmpty(data.content.video_info.webp_url)) {
            // Loading into goodsIcon again replaces the still-image request started above, since
            // Glide keeps one request per target view.
            RequestBuilder<Drawable> builder = Glide.with(contextRef.get()).load(data.content.video_info.webp_url).optionalTransform(iconTransformation);
            // The WebpDrawable transformation rounds each animated frame with the same corners as
            // the still image.
            builder.optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(iconTransformation)).transform(new RoundedCorners(DensityUtils.dp2px(3.0F))).into(goodsIcon);
        }

        // Sent on every bind, so rebinding after a scroll sends it again.
        AnalyticsEventBuilder builder = AnalyticsEventBuilder.forViewMaterial(contextRef.get());
        builder.putString("page_type", "home_main");
        builder.putString("card_type", data.parent.type);
        builder.putString("card_id", data.parent.id);
        builder.putString("card_position", data.parent.sort);
        builder.putString("material_id", data.id);
        builder.putString("material_type", data.type);
        builder.putString("material_link", data.content.link);
        builder.putString("material_position", data.id);
        builder.putInt("material_order", position);
        builder.putString("material_name", data.content.title);
        builder.track();
    }
}
