package com.renrafen.mall.uibase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * Row holder of the app's lists: bind stores the position and the item, then bindData draws it.
 */
public abstract class BaseVHolder<D, A> extends RecyclerView.ViewHolder {

    protected WeakReference<Context> contextRef;
    protected A adapter;
    protected D data;
    protected int position;

    public BaseVHolder(Context context, @LayoutRes int layoutRes, A adapter) {
        this(context, LayoutInflater.from(context).inflate(layoutRes, null), adapter);
    }

    public BaseVHolder(Context context, ViewGroup parent, @LayoutRes int layoutRes, A adapter) {
        this(context, LayoutInflater.from(context).inflate(layoutRes, parent, false), adapter);
    }

    public BaseVHolder(Context context, View itemView, A adapter) {
        super(itemView);
        this.contextRef = new WeakReference<>(context);
        this.adapter = adapter;
    }

    public void bind(int position, D data) {
        this.position = position;
        this.data = data;
        bindData();
    }

    protected abstract void bindData();

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int id) {
        return (T) itemView.findViewById(id);
    }

    public void setText(@IdRes int id, CharSequence text) {
        TextView view = findView(id);
        if (view != null) {
            view.setText(text);
        }
    }

    public void setTextColor(@IdRes int id, int color) {
        TextView view = findView(id);
        if (view != null) {
            view.setTextColor(color);
        }
    }

    public void setVisibility(@IdRes int id, int visibility) {
        View view = findView(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setImageResource(@IdRes int id, int resId) {
        ImageView view = findView(id);
        if (view != null) {
            view.setImageResource(resId);
        }
    }
}
