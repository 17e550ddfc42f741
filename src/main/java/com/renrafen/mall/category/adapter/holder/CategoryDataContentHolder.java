/*
 * Shows one third-level category entry as a title and an image loaded with Glide, and opens the
 * entry's link when the row is tapped. The constructor inflates the item layout through the base
 * holder and binds the title and image views with ButterKnife. bindData then fills both views from
 * data and installs a click listener. That listener builds the route from data.link, a URL-encoded
 * search term and a fixed source parameter.
 */
package com.renrafen.mall.category.adapter.holder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.category.R;
import com.renrafen.mall.category.R2;
import com.renrafen.mall.category.adapter.CategoryDataListAdapter;
import com.renrafen.mall.category.bean.SearchCategoryItem;
import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CategoryDataContentHolder extends BaseVHolder<SearchCategoryItem.ThreeLevel, CategoryDataListAdapter> {

    @BindView(R2.id.title)
    TextView itemText;
    @BindView(R2.id.img)
    ImageView imgView;

    public CategoryDataContentHolder(@NonNull Context context, CategoryDataListAdapter adapter) {
        super(context, R.layout.category_data_content_item, adapter);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void bindData() {
        itemText.setText(data.name);
        // The image is loaded with the context held in contextRef, and data.img is handed to Glide
        // unchanged.
        Glide.with(contextRef.get()).load(data.img).into(imgView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads data when it is clicked, so it always uses the item from the
                // latest bind. Example: link "a/b" with name "x y" opens
                // "a/b?search=x%20y&search_source_ex=main_search", while "a/b?c=1" would get
                // "&search=..." appended instead.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The parameters start with '?' if data.link has no query part yet, and with '&'
                // otherwise, so they always read as query parameters.
                AmberRouteBuilder.open(new StringBuilder(data.link)
                        .append(data.link.contains("?") ? "&" : "?")
                        .append("search=").append(Uri.encode(data.name)).append("&search_source_ex=main_search").toString())
                        .start(contextRef.get());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
