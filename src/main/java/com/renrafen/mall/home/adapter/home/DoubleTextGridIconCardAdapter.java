/*
 * Lays out grid cards as three fixed columns, each cell an icon with a name and an optional line
 * under the image. It reuses the paging and row building of the single-text adapter and only
 * changes the column count and how one cell is built. Each cell's width is computed from the
 * screen width so that three square icons and their gaps fill one row.
 */
package com.renrafen.mall.home.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrafen.mall.home.R;
import com.renrafen.mall.home.bean.home.CardBean;
import com.renrafen.mall.home.bean.home.CardMaterial;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class DoubleTextGridIconCardAdapter extends SingleTextGridIconCardAdapter {

    public DoubleTextGridIconCardAdapter(Context context, CardBean cardBean) {
        super(context, cardBean);
    }

    @Override
    protected int getColumnCount(CardBean cardBean) {
        // The column count is always three, whatever the card's own columns field says.
        return 3;
    }

    @Override
    protected View createMaterialView(CardMaterial material, LinearLayout subLayout, int row, int column) {
        // Rows after the first get 10dp of top padding. The 5dp side padding also feeds into the
        // width computed below.
        subLayout.setPadding(DensityUtils.dp2px(5), row > 0 ? DensityUtils.dp2px(10) : 0, DensityUtils.dp2px(5), 0);
        subLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        int hspace = DensityUtils.dp2px(5);
        // On a 1080px screen at density 3, with a 5dp gap of 15px and padding of 15px on each
        // side, this gives (1080 - 2*15 - 15 - 15) / 3 = 340px.
        int width = (DensityUtils.getScreenWidth() - (columns-1) * hspace - subLayout.getPaddingLeft() - subLayout.getPaddingRight())/ columns;
        View subView = LayoutInflater.from(context).inflate(R.layout.card_grid_double_text_metro_item, null);
        ImageView icon = (ImageView) subView.findViewById(R.id.new_metro_iv);
        // The cast needs the icon's parent in this layout to be a RelativeLayout, and it makes the
        // icon a width-by-width square.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) icon.getLayoutParams();
        layoutParams.height = width;
        layoutParams.width = width;

        Glide.with(context)
                .load(material.content.img)
                .transform(new RoundedCorners(DensityUtils.dp2px(4)))
                .into(icon);
        TextView text = (TextView) subView.findViewById(R.id.new_metro_tv);
        text.setText(material.content.name);
        TextView desc = (TextView) subView.findViewById(R.id.imge_desc);
        desc.setText(material.content.img_bottom_desc);
        // The line under the image is hidden when the card has no text for it, so cells without it
        // don't keep an empty gap.
        desc.setVisibility(TextUtils.isEmpty(material.content.img_bottom_desc) ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The last column has no right margin, so the gaps only fall between cells.
        params.rightMargin = column >= columns-1 ? 0 : hspace;
        subLayout.addView(subView, params);

        return subView;
    }
}
