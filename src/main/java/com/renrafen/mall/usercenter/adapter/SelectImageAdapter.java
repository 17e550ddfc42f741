/*
 * Supplies square image cells for a list or grid of picked image Uris, loading each one with
 * Glide. A caller builds it with a pixel size and hands over the Uri list through setUris, which
 * returns the adapter so the call can be chained. The adapter widget then asks getCount and
 * getView for each cell.
 */
package com.renrafen.mall.usercenter.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renrafen.mall.usercenter.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SelectImageAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 until setUris is called.
     */
    private ArrayList<Uri> uris = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private int itemSize;

    public SelectImageAdapter(Context context, int itemSize) {
        this.context = context;
        this.itemSize = itemSize;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list itself rather than a copy, and does not call notifyDataSetChanged.
     */
    public SelectImageAdapter setUris(ArrayList<Uri> uris) {
        this.uris = uris;
        return this;
    }

    @Override
    public int getCount() {
        return uris.size();
    }

    @Override
    public Object getItem(int position) {
        return uris.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A cell is inflated only when no recycled view is offered, and its size is fixed at
        // itemSize by itemSize then, so reused views keep that size.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.uc_layout_select_image_item, null);
            convertView.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemSize));
        }
        Uri uri = uris.get(position);
        // A null entry loads nothing, so the cell keeps whatever image it last showed.
        if (uri != null) {
            // The inflated layout root is cast to ImageView, so the item layout must be a bare
            // ImageView.
            Glide.with(context).load(uri)
                    .into((ImageView) convertView);
        }
        return convertView;
    }
}
