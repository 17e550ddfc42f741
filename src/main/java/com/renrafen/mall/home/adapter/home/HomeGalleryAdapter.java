/*
 * Serves a looping home-page gallery of card materials: getCount reports a near-endless count once
 * there are two or more items, and getView folds each adapter position back onto the list with a
 * modulo. Each row reuses its holder through the view tag, sizes its image from the screen width
 * and the scale ratio, loads the picture with rounded corners, and reports one material-view
 * analytics event per call.
 */
package com.renrafen.mall.home.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renrafen.mall.sensors.AnalyticsEventBuilder;
import com.renrafen.mall.home.R;
import com.renrafen.mall.home.bean.home.CardMaterial;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

public class HomeGalleryAdapter extends ArrayAdapter<CardMaterial> {

    private LayoutInflater inflater;
    private ArrayList<CardMaterial> items;

    /**
     * Width-to-height ratio of each image; the image height is the screen width divided by it, so
     * the default 1 gives a square image.
     */
    private float scale = 1;

    public HomeGalleryAdapter(Context context, List list) {
        super(context, R.layout.mall_gallery_item);
        items = (ArrayList) list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Zero and negative values are ignored, so scale stays positive and the height division in
     * getView never divides by zero or flips sign.
     */
    public void setScale(float scale) {
        if (scale > 0) {
            this.scale = scale;
        }
    }

    @Override
    public int getCount() {
        // 多于一项时循环展示
        if (items.size() <= 1) {
            return items.size();
        } else {
            // Zero or one item turns looping off. Any larger size reports MAX_VALUE.
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GalleryViewHolder galleryViewHolder;
        if (convertView == null) {
            galleryViewHolder = new GalleryViewHolder();
            convertView = inflater
                    .inflate(R.layout.mall_gallery_item, parent, false);

            galleryViewHolder.image = (ImageView) convertView.findViewById(R.id.product_image);
            convertView.setTag(galleryViewHolder);
        } else {
            galleryViewHolder = (GalleryViewHolder) convertView.getTag();
        }

        // Example: a 1080 px wide screen with scale 2 gives a 1080 by 540 px image, with 10 dp
        // margins on the left and right.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth(), (int) (DensityUtils.getScreenWidth() / scale));
        int width = DensityUtils.dpToPx(10);
        rl.setMargins(width, 0, width, 0);
        if (scale > 0 && galleryViewHolder.image != null) {
            galleryViewHolder.image.setLayoutParams(rl);
        }
        // Maps the looping position back to a real item, e.g. three items and position 7 give
        // index 1; getCount is 0 for an empty list, so this runs only with at least one item.
        int p = position % items.size();
        CardMaterial cardMaterial = items.get(p);
        if (items != null && items.size() > 0 && !TextUtils.isEmpty(cardMaterial.content.img)) {
            // A finishing or destroyed activity returns the row early, skipping both the image
            // load and the analytics event, since Glide refuses loads for a destroyed activity.
            if (getContext() != null && getContext() instanceof Activity) {
                if (((Activity) getContext()).isFinishing() || ((Activity) getContext()).isDestroyed()) {
                    return convertView;
                }
            }
            ((RequestBuilder) Glide.with(getContext()).load(cardMaterial.content.img)
                    .transform(new RoundedCorners(DensityUtils.dpToPx(3)))).into(galleryViewHolder.image);
        } else {
            // Clears the bitmap so a recycled row does not keep showing the previous item's image.
            galleryViewHolder.image.setImageBitmap(null);
        }
        // Fires on every getView call, so the same material is reported again each time its row is
        // rebuilt; material_order is the wrapped index p, not the raw position.
        AnalyticsEventBuilder builder = AnalyticsEventBuilder.forViewMaterial(getContext());
        builder.putString("page_type", "home_main");
        builder.putString("card_type", cardMaterial.parent.type);
        builder.putString("card_id", cardMaterial.parent.id);
        builder.putString("card_position", cardMaterial.parent.sort);
        builder.putString("material_id", cardMaterial.id);
        builder.putString("material_type", cardMaterial.type);
        builder.putString("material_link", cardMaterial.content.link);
        builder.putString("material_position", cardMaterial.parent.id);
        builder.putInt("material_order", p);
        builder.putString("material_name", cardMaterial.content.name);
        builder.track();
        return convertView;
    }

    /**
     * Kept in the row view's tag so a recycled row reuses its ImageView without another
     * findViewById lookup.
     */
    static class GalleryViewHolder {
        private ImageView image;
    }
}
