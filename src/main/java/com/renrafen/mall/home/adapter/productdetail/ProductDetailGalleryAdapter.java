/*
 * Shows a product's image URLs as a gallery, one row per URL: getView builds or reuses a row
 * holding one ImageView, keeps the holder in the view tag, and loads the URL into it with Glide,
 * showing a white placeholder while it loads.
 */
package com.renrafen.mall.home.adapter.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.renrafen.mall.home.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class ProductDetailGalleryAdapter extends ArrayAdapter<String> {
    private Context context;
    private List<String> urls;

    public ProductDetailGalleryAdapter(Context context, List<String> urls) {
        super(context, R.layout.mall_gallery_item);
        this.urls = urls;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
        return (urls == null) ? 0 : (urls.size());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductGalleryViewHolder holder;
        if (convertView == null) {
            // The holder is created before inflation, so it receives the still-null convertView;
            // its constructor ignores the argument.
            holder = new ProductGalleryViewHolder(convertView);
            // Inflated without a parent, so the root's layout attributes are not applied at
            // inflation.
            convertView = LayoutInflater.from(context).inflate(R.layout.product_detail_biggallery_item, null, false);
            holder.image = (ImageView) convertView.findViewById(R.id.product_gallery_image);
            convertView.setTag(holder);
        } else {
            holder = (ProductGalleryViewHolder) convertView.getTag();
        }

        ((RequestBuilder) Glide.with(context).load(urls.get(position)).placeholder(R.drawable.zhanweitu_white)).into(holder.image);

        return convertView;
    }

    static class ProductGalleryViewHolder {
        private ImageView image;

        public ProductGalleryViewHolder(View convertView) {

        }
    }
}
