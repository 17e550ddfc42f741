/*
 * Fills the header row of a product's comment list with a title that carries the comment count, an
 * optional "more" view, and a rate text with a star bar shown only when the five-point rate is a
 * positive number. bindData from the base holder goes through updateHeader with the more view
 * hidden, while callers can call updateHeader directly to swap the data and choose whether the
 * more view shows. A null list hides the whole row.
 */
package com.renrafen.mall.home.adapter.holder.productdetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renrafen.mall.baselib.util.StringUtils;
import com.renrafen.mall.home.R;
import com.renrafen.mall.home.adapter.productdetail.ProductDetailCommentsAdapter;
import com.renrafen.mall.home.bean.productdetail.ProductCommentList;
import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.renrafen.mall.uiwidget.RatingBar;
import com.renrafen.mall.uiwidget.dimen.ResourceUtils;

public class ProductCommentHeaderViewHolder extends BaseVHolder<ProductCommentList, ProductDetailCommentsAdapter> {
    private TextView titleView;
    private View moreView;
    private TextView rateView;
    private RatingBar ratingBar;

    public ProductCommentHeaderViewHolder(Context context, ProductDetailCommentsAdapter adapter) {
        super(context, R.layout.product_detail_new_comment_title, adapter);
        titleView = itemView.findViewById(R.id.title);
        moreView = itemView.findViewById(R.id.more);
        rateView = itemView.findViewById(R.id.tv_goods_comment_rate);
        ratingBar = itemView.findViewById(R.id.ratingBar);
        // The bar only displays the score, so clicks on it are turned off.
        ratingBar.setClickable(false);
    }

    @Override
    protected void bindData() {
        updateHeader(data, false);
    }

    public void updateHeader(ProductCommentList commentList, boolean showMore) {
        // Writing into the base holder's data field keeps direct calls and later bindData calls
        // working on the same list.
        this.data = commentList;
        if (data == null) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            float rate = StringUtils.toFloat(data.rate_of_five);
            // An empty rate hides both the text and the stars, and so does a rate that parses to
            // zero or less, such as "0".
            if (TextUtils.isEmpty(data.rate_of_five) || rate <= 0.0f) {
                rateView.setVisibility(View.GONE);
                ratingBar.setVisibility(View.GONE);
            } else {
                rateView.setText(data.rate_of_five);
                rateView.setVisibility(View.VISIBLE);
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating(rate, false);
            }
            moreView.setVisibility(showMore ? View.VISIBLE : View.GONE);
            int commentCountInt = StringUtils.toInt(data.row_count);
            // A row_count of "12", for example, gives the reviews label followed by "(12)".
            titleView.setText(ResourceUtils.getString(R.string.reviews) + "(" + commentCountInt + ")");
        }
    }
}
