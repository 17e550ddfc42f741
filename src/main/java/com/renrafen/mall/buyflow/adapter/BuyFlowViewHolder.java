/*
 * Holds a RecyclerView row and gives it null-tolerant setters that find a child view by id, then
 * change its text, visibility, image, tag, text color or background, or load a URL into it with
 * Glide. Every setter goes through getView, which caches found views for this holder so repeated
 * binds skip the view-tree search. A setter does nothing when the id is not found.
 */
package com.renrafen.mall.buyflow.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class BuyFlowViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id and kept for the life of the holder, which shares its itemView's lifetime.
     */
    private SparseArray<View> viewCache = new SparseArray<>();

    public BuyFlowViewHolder(View itemView) {
        super(itemView);
    }

    public void setText2(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(text);
        }
    }

    public void setVisibility2(int viewId, int visibility) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setImageResource2(int viewId, int id) {
        ImageView view = getView(viewId);
        if (view != null) {
            view.setImageResource(id);
        }
    }

    public void setTag2(int viewId, Object tag) {
        View view = getView(viewId);
        if (view != null) {
            view.setTag(tag);
        }
    }

    public void loadImage(int viewId, String imgUrl) {
        ImageView view = getView(viewId);
        if (view != null) {
            Glide.with(view.getContext()).load(imgUrl).into(view);
        }
    }

    public void setTextColor(int viewId, @ColorInt int color) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setTextColor(color);
        }
    }

    public void setBackgroundResource2(int viewId, @DrawableRes int resId) {
        View view = getView(viewId);
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    /**
     * A miss is stored as null, and SparseArray.get cannot tell that from an absent key, so a
     * missing id is searched again on every call. The cast is unchecked, so using a TextView
     * setter on an id that holds another view type throws ClassCastException at the caller's
     * assignment.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }
}
