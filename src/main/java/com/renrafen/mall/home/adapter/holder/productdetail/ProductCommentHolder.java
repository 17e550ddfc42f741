/*
 * Binds one product comment into a recycled row: the user name, a circle-cropped avatar or a
 * default portrait, the text, date and attribute, and a flex layout of comment images. bind fills
 * the text views and then calls addImages, which rebuilds the image layout from scratch on every
 * call. A single image is drawn as a large square, and two or more images are drawn as a grid
 * three to a row whose cell width comes from the screen width.
 */
package com.renrafen.mall.home.adapter.holder.productdetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.home.R;
import com.renrafen.mall.home.bean.productdetail.ProductCommentList;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class ProductCommentHolder extends RecyclerView.ViewHolder {

    private TextView dateView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView contentView;
    private FlexboxLayout imagesLayout;
    private TextView attributeView;

    public ProductCommentHolder(Context context) {
        // With a null parent, the layout params on the inflated root are not applied, so the row's
        // size is set by the RecyclerView.
        super(LayoutInflater.from(context).inflate(R.layout.product_comment_item, null));
        avatarView = itemView.findViewById(R.id.iv_user_head);
        nameView = itemView.findViewById(R.id.tv_user_name);
        contentView = itemView.findViewById(R.id.tv_comment_content);
        imagesLayout = itemView.findViewById(R.id.fl_images);
        dateView = itemView.findViewById(R.id.tv_publish_date2);
        attributeView = itemView.findViewById(R.id.tv_attribute);
    }

    public void bind(ProductCommentList.CommentItem item) {
        // A null item leaves whatever the holder showed before.
        if (item == null) {
            return;
        }
        nameView.setText(item.uname);
        if (!TextUtils.isEmpty(item.face)) {
            avatarView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(avatarView.getContext())
                    .load(item.face)
                    .circleCrop().into(avatarView);
        } else {
            // Clearing the Glide target first stops a pending load from an earlier bind from
            // replacing the default portrait on this reused view.
            Glide.with(avatarView.getContext()).clear(avatarView);
            avatarView.setImageResource(R.drawable.uc_mine_portrait_icon);
        }
        contentView.setText(item.comments);
        dateView.setText(item.dateline);
        attributeView.setText(item.attribute);
        // img_paths must not be null, because addImages reads its size at once.
        addImages(item.img_paths, null);
    }

    private void addImages(@NonNull List<ProductCommentList.ImgPaths> images, @Nullable View.OnClickListener clickListener) {
        // Image views from the previous comment are dropped, so a reused holder never shows stale
        // pictures.
        imagesLayout.removeAllViews();
        if (images.isEmpty()) {
            imagesLayout.setVisibility(View.GONE);
            return;
        }
        imagesLayout.setVisibility(View.VISIBLE);
        // A lone image gets a fixed 195dp square with center crop instead of a grid cell.
        if (images.size() == 1) {
            final String imageUrl = images.get(0).small_img;
            ImageView imageView = new ImageView(itemView.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(imageView.getContext())
                    .load(imageUrl)
                    .into(imageView);
            int size = DensityUtils.dp2px(195f);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(size, size);
            imagesLayout.addView(imageView, params);
        } else {
            int screenWidth = DensityUtils.getScreenWidth();
            int space = DensityUtils.dp2px(34);
            int margin = DensityUtils.dp2px(9);
            // Three cells share the screen width minus 43dp. On a 1080px screen at density 3 that
            // is (1080 - 102 - 27) / 3 = 317px per cell.
            int imageWidth = (screenWidth - space - margin) / 3;

            for (int i = 0; i < images.size(); i++) {
                final String imageUrl = images.get(i).small_img;
                ImageView imageView = new ImageView(itemView.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(imageView.getContext())
                        .load(imageUrl)
                        .placeholder(R.drawable.zhanweitu_white)
                        .into(imageView);
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(imageWidth, imageWidth);
                // Only the middle column (indices 1, 4, 7, and so on) gets 4dp on each side, which
                // spaces the three cells apart.
                if (i % 3 == 1) {
                    params.leftMargin = DensityUtils.dp2px(4);
                    params.rightMargin = DensityUtils.dp2px(4);
                }
                // Every row after the first (index 3 and up) gets a 4dp gap above it.
                if (i > 2) {
                    params.topMargin = DensityUtils.dp2px(4);
                }
                imagesLayout.addView(imageView, params);
            }
        }
    }
}
