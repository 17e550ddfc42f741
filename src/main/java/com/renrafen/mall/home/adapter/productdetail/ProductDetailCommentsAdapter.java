/*
 * Lists product comments in a RecyclerView beneath a single header row: position 0 is always the
 * header, bound from the first page's ProductCommentList, and each later position shows one
 * comment from the accumulated comments list, shifted by one. setPage feeds data page by page and
 * redraws the whole list.
 */
package com.renrafen.mall.home.adapter.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.home.adapter.holder.productdetail.ProductCommentHeaderViewHolder;
import com.renrafen.mall.home.adapter.holder.productdetail.ProductCommentHolder;
import com.renrafen.mall.home.bean.productdetail.ProductCommentList;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailCommentsAdapter extends RecyclerView
        .Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes; getItemViewType returns HEADER_TYPE for position 0 only and COMMENT_TYPE
     * for every other position.
     */
    private final static int HEADER_TYPE = 3000;
    private final static int COMMENT_TYPE = 3002;

    private Context context;
    private ProductCommentList header;
    private List<ProductCommentList.CommentItem> comments = new ArrayList<>();

    public ProductDetailCommentsAdapter(Context c) {
        context = c;
        LayoutInflater.from(c);
    }

    /**
     * Page 1 replaces the header and the rows (a null page 1 clears both); a later page appends its
     * rows.
     */
    public void setPage(int page, ProductCommentList list) {
        if (page == 1) {
            header = list;
            comments.clear();
        }
        if (list != null && list.filterList != null) {
            comments.addAll(list.filterList);
        }
        // Rebinds every row, header included, even when a later page only appended rows.
        notifyDataSetChanged();
    }

    /**
     * Adapter positions count the header row, so position 3 maps to comments index 2.
     */
    private ProductCommentList.CommentItem commentAt(int index) {
        int position = index - 1;
        return comments.get(position);
    }

    @Override
    public int getItemCount() {
        // The header row is always present, so an empty comment list still yields one row;
        // otherwise the count is the number of comments plus one.
        return comments != null && comments.size() > 0 ? comments.size() + 1 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductCommentHolder) {
            ((ProductCommentHolder) holder).bind(commentAt(position));
        } else if (holder instanceof ProductCommentHeaderViewHolder) {
            ((ProductCommentHeaderViewHolder) holder).updateHeader(header, false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_TYPE) {
            // The header holder also receives this adapter along with the context.
            return new ProductCommentHeaderViewHolder(context, this);
        } else {
            return new ProductCommentHolder(context);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_TYPE;
        } else {
            return COMMENT_TYPE;
        }
    }
}
