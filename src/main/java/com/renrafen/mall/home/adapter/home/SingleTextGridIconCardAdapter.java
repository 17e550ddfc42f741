/*
 * Splits a grid card's materials into ViewPager pages and builds each page as rows of columns,
 * tracking a view event per material whenever a page is built and a click event when a cell is
 * tapped. The constructor slices the materials into pages once. instantiateItem builds a page's
 * rows through createPageView, which delegates each cell to createMaterialView, and subclasses
 * override that method and getColumnCount. Pages are stored as lists of materials and rebuilt as
 * views each time the pager asks for them.
 */
package com.renrafen.mall.home.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.baselib.util.StringUtils;
import com.renrafen.mall.home.R;
import com.renrafen.mall.home.bean.home.CardBean;
import com.renrafen.mall.home.bean.home.CardMaterial;
import com.renrafen.mall.sensors.AnalyticsEventBuilder;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

public class SingleTextGridIconCardAdapter extends PagerAdapter {
    protected Context context;
    /**
     * Left null when the card, its materials or the slice size is missing, and getCount then
     * reports zero pages.
     */
    protected List<List<CardMaterial>> pages;
    protected int columns;

    public SingleTextGridIconCardAdapter(Context context, CardBean card) {
        this.context = context;
        if (null == card || null == card.materialList) {
            return;
        }
        columns = getColumnCount(card);
        // When single_line is "0", all materials go on one page, which createPageView splits into
        // several rows. Otherwise each page holds one row. For example, 8 materials with 4 columns
        // give two pages of 4, or one page of 8 drawn as two rows.
        int rowColumn = "0".equals(card.content.single_line) ? card.materialList.size() : columns;
        if (rowColumn <= 0) {
            return;
        }
        pages = new ArrayList<>();
        // i always advances by rowColumn, so each pass starts a new page. With 10 materials and
        // rowColumn 4, the slices are 0 to 4, 4 to 8 and 8 to 10.
        for (int i = 0; i < card.materialList.size(); ) {
            List<CardMaterial> subList = null;
            if (i % rowColumn == 0) {
                subList = new ArrayList<>();
                pages.add(subList);
            }
            int nextIndex = i + rowColumn >= card.materialList.size() ? card.materialList.size() : i + rowColumn;
            // addAll copies the slice into the page's own ArrayList instead of keeping a view of
            // the material list.
            subList.addAll(card.materialList.subList(i, nextIndex));
            i = nextIndex;
        }
    }

    /**
     * Subclasses override this method. The base version parses the card's columns field.
     */
    protected int getColumnCount(CardBean card) {
        return StringUtils.toInt(card.content.columns);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (null != object && object instanceof View) {
            container.removeView((View)object);
        }
    }

    @Override
    public int getCount() {
        return null == pages ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the view is its own key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A position past the pages gives no view.
        if (position < pages.size()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = createPageView(pages.get(position));
            container.addView(view, params);
            return view;
        }
        return null;
    }

    private View createPageView(List<CardMaterial> subList) {
        if (columns > 0 && null != subList && subList.size() > 0) {
            LinearLayout rowLayout = null;
            // Each row is one horizontal layout with at most columns cells. The first row gets
            // 10dp of top padding, and every row gets 10dp of bottom padding.
            for (int i = 0, row = 0; i < subList.size(); i += columns, row++) {
                LinearLayout subLayout = new LinearLayout(context);
                subLayout.setPadding(0, row == 0 ? DensityUtils.dp2px(10) : 0, 0, DensityUtils.dp2px(10));
                subLayout.setOrientation(LinearLayout.HORIZONTAL);
                for (int j = i; j < i+columns && j < subList.size(); j++) {
                    final CardMaterial material = subList.get(j);
                    // A final copy of j lets the click listener report this cell's order on the
                    // page.
                    final int index = j;
                    View subView = createMaterialView(material, subLayout, row, j-i);
                    subView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A tap opens the material's link through the router, then sends a
                            // click event with the card's and the material's fields. The order
                            // sent is the index on this page.
                            AmberRouteBuilder.open(material.content.link).start(context);
                            AnalyticsEventBuilder eb = AnalyticsEventBuilder.forClickMaterial(context);
                            eb.putString("page_type", "home_main");
                            eb.putString("card_type", material.parent.type);
                            eb.putString("card_id", material.parent.id);
                            eb.putString("card_position",
                                    material.parent.sort);
                            eb.putString("material_id",
                                    material.id);
                            eb.putString("material_type",
                                    material.type);
                            eb.putString("material_link",
                                    material.content.link);
                            eb.putString("material_position",
                                    material.id);
                            eb.putInt("material_order",
                                    index);
                            eb.putString("material_name",
                                    material.content.name);
                            eb.track();
                        }
                    });
                    // The view event is sent each time the page is built, so a page the pager
                    // builds again reports its materials again.
                    AnalyticsEventBuilder eb = AnalyticsEventBuilder.forViewMaterial(context);
                    eb.putString("page_type", "home_main");
                    eb.putString("card_type", material.parent.type);
                    eb.putString("card_id", material.parent.id);
                    eb.putString("card_position",
                            material.parent.sort);
                    eb.putString("material_id",
                            material.id);
                    eb.putString("material_type",
                            material.type);
                    eb.putString("material_link",
                            material.content.link);
                    eb.putString("material_position",
                            material.id);
                    eb.putInt("material_order",
                            j);
                    eb.putString("material_name",
                            material.content.name);
                    eb.track();
                }
                // If every material fits in one row, the first row is returned directly without a
                // vertical wrapper.
                if (columns >= subList.size()) {
                    return subLayout;
                } else {
                    if (null == rowLayout) {
                        rowLayout = new LinearLayout(context);
                        rowLayout.setOrientation(LinearLayout.VERTICAL);
                    }
                    rowLayout.addView(subLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            return rowLayout;
        }
        // With no columns or no materials, the page is a blank view.
        return new View(context);
    }

    protected View createMaterialView(CardMaterial material, LinearLayout subLayout, int row, int column) {
        View subView = LayoutInflater.from(context).inflate(R.layout.card_grid_single_text_metro_item, null);
        ImageView icon = (ImageView) subView.findViewById(R.id.new_metro_iv);
        Glide.with(context)
                .load(material.content.img)
                .transform(new RoundedCorners(DensityUtils.dp2px(3)))
                .into(icon);
        TextView text = (TextView) subView.findViewById(R.id.new_metro_tv);
        text.setText(material.content.name);
        // Cells split the full screen width evenly with no gaps. For example, a 1080px screen and
        // 4 columns give 270px per cell.
        int width = DensityUtils.getScreenWidth()/columns;
        subLayout.addView(subView, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return subView;
    }
}
