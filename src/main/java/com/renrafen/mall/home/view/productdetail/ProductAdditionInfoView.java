/*
 * Builds a vertical list of extra product information rows: rebate, delivery fee, specifications,
 * after-sale service and a SKU selection row. bindData clears the list and adds the rows in that
 * order, each only when its data is present. The SKU row is the exception: it is always added but
 * stays hidden until updateSkuText has text for it. Tapping the SKU row sends "show_sku" to the
 * ProductDetailView listener. Tapping a rebate row that has rules opens a dialog that lists them.
 */
package com.renrafen.mall.home.view.productdetail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrafen.mall.addcart.data.SkuListBean;
import com.renrafen.mall.home.R;
import com.renrafen.mall.home.bean.productdetail.ProductDetailBean;
import com.renrafen.mall.home.view.home.ProductDetailView;
import com.renrafen.mall.uiwidget.dialog.CommonDialog;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.uiwidget.dimen.ResourceUtils;

public class ProductAdditionInfoView extends LinearLayout {
    private ProductDetailView skuClickListener;
    private ProductDetailBean productDetail;
    /**
     * This view is replaced on every bindData. updateSkuText does nothing before the first bind,
     * because this is still null then.
     */
    private View attrView;
    private SkuListBean skuList;

    public ProductAdditionInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductAdditionInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupOrientation();
    }

    public ProductAdditionInfoView(Context context) {
        this(context, null);
    }


    public void setSkuClickListener(ProductDetailView skuClickListener) {
        this.skuClickListener = skuClickListener;
    }

    private void setupOrientation() {
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * removeAllViews stops repeated binds from stacking duplicate rows. updateSkuText must run
     * after this to reveal the new SKU row.
     */
    public void bindData(ProductDetailBean productDetail) {
        this.productDetail = productDetail;
        removeAllViews();
        addRebateView();
        addDeliveryFee();
        addSpecification();
        addAfterSale();
        addSkuAttrView();
    }

    private void addDeliveryFee() {
        // The row is added only when both delivery and its content are present.
        if (null != productDetail.delivery && productDetail.delivery.content != null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.product_detail_delivery_fee, null);
            addView(view);

            TextView leftTitle = (TextView) view.findViewById(R.id.tv_left_title);
            leftTitle.setText(productDetail.delivery.title);

            TextView main_title = (TextView) view.findViewById(R.id.money);
            main_title.setText(productDetail.delivery.content.rule_desc);
            TextView sub_title = (TextView) view.findViewById(R.id.date);
            sub_title.setText(productDetail.delivery.content.arrive_desc);
            TextView tv = null;
            //配送费和到货时长取其一判断逻辑
            //为空的时候直接隐藏文本控件，
            //剩下的文本控件垂直居中
            if (TextUtils.isEmpty(productDetail.delivery.content.rule_desc)) {
                main_title.setVisibility(GONE);
                tv = sub_title;
            } else if (TextUtils.isEmpty(productDetail.delivery.content.arrive_desc)) {
                sub_title.setVisibility(GONE);
                tv = main_title;
            }
            // If only rule_desc is empty, main_title is hidden and sub_title is centered. If only
            // arrive_desc is empty, the reverse happens. If both are empty, only main_title is
            // hidden and nothing is centered. If both are filled, tv stays null and the layout is
            // unchanged.
            if (tv != null) {
                RelativeLayout.LayoutParams rules = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                rules.topMargin = rules.bottomMargin = DensityUtils.dp(15f);
                // A subject of 0 removes the BELOW anchor, so the remaining text can center
                // vertically with 15dp margins above and below.
                rules.addRule(RelativeLayout.BELOW, 0);
                rules.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            }
        }
    }

    private void addAfterSale() {
        if (null != productDetail.after_sale) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.product_detail_after_sale, null);
            addView(view);

            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText(productDetail.after_sale.title);
            TextView content = (TextView) view.findViewById(R.id.content);
            content.setText(productDetail.after_sale.desc);
        }

    }

    private void addRebateView() {
        // The row needs a non-empty rebate description. It becomes clickable only when the rules
        // have at least one item.
        if (productDetail.rebate_discount != null && !TextUtils.isEmpty(productDetail.rebate_discount.rebate_discount_desc)) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.product_detail_fanli_item_view, null);
            TextView leftTitle = (TextView) view.findViewById(R.id.tv_left_title);
            leftTitle.setText(productDetail.rebate_discount.title);
            TextView rightTitle = (TextView) view.findViewById(R.id.tv_sku_msg);
            rightTitle.setText(productDetail.rebate_discount.rebate_discount_desc);
            if (null != productDetail.rebate_discount.rules && productDetail.rebate_discount.rules.items != null
                    && productDetail.rebate_discount.rules.items.size() > 0) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRebateDialog(productDetail.rebate_discount.rules);
                    }
                });
            }
            addView(view);
        }
    }

    private void addSpecification() {
        // Each non-null sale item becomes one block titled by its flag, and its sale_detail
        // strings are listed under that title. Null items are skipped.
        if(productDetail.sale_info != null && productDetail.sale_info.sale_list != null){
            View view = LayoutInflater.from(getContext()).inflate(R.layout.product_detail_specification, null);
            addView(view);
            LinearLayout list = (LinearLayout) view.findViewById(R.id.list);
            for(int i = 0; i < productDetail.sale_info.sale_list.size(); i++){
                ProductDetailBean.SaleInfo.SaleInfoItem saleInfoItem = productDetail.sale_info.sale_list.get(i);
                if(saleInfoItem != null){
                    View saleItem = LayoutInflater.from(getContext()).inflate(R.layout.product_detail_sale_item, null);
                    ((TextView)saleItem.findViewById(R.id.title)).setText(saleInfoItem.flag);
                    LinearLayout saleList = (LinearLayout) saleItem.findViewById(R.id.list);
                    // The null check sits in the loop condition, so a null sale_detail produces a
                    // title with no entries.
                    for(int j = 0 ; saleInfoItem.sale_detail != null && j < saleInfoItem.sale_detail.size(); j++){
                        TextView title = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_flowlayout_right_title, null);
                        title.setText(saleInfoItem.sale_detail.get(j));
                        title.setMaxLines(2);
                        // Every entry except the last gets 5dp of bottom padding. For example,
                        // with 3 entries, the first two are padded.
                        if(j < saleInfoItem.sale_detail.size() - 1){
                            title.setPadding(0,0,0, DensityUtils.dp(5f));
                        }
                        saleList.addView(title);
                    }
                    list.addView(saleItem);
                }
            }
        }

    }

    private void addSkuAttrView() {
        // The row starts hidden (GONE), so it shows only after updateSkuText has found text for
        // it.
        attrView = LayoutInflater.from(getContext()).inflate(R.layout.product_detail_attr_item_view, null);
        TextView rightTitle = (TextView) attrView.findViewById(R.id.tv_sku_msg);
        rightTitle.setTextColor(Color.parseColor("#4A90E2"));

        addView(attrView);
        attrView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skuClickListener != null) {
                    skuClickListener.showDetailParams("show_sku", null);
                }
            }
        });
        attrView.setVisibility(GONE);
    }

    /**
     * The row is updated only when there is more than one SKU. Otherwise its visibility is left as
     * it is. Text passed in is used first. Without it, the names of filters whose type is "filter"
     * are joined with two spaces and trimmed, so filters Color and Size give "Color  Size".
     */
    public void updateSkuText(SkuListBean skuList, SkuListBean.SkuDetail selectedSku, CharSequence selectedSkuText) {
        this.skuList = skuList;
        if (attrView != null && skuList != null && null != skuList.getList() && skuList.getList().size() > 1) {
            CharSequence msg = selectedSkuText;
            if (TextUtils.isEmpty(msg)) {
                StringBuilder stringBuilder = new StringBuilder();
                int i = 0;
                while (i < skuList.getFilters().size()) {
                    SkuListBean.SkuFilter skuAttr = skuList.getFilters().get(i);
                    if (skuAttr != null && "filter".equals(skuAttr.getType())) {
                        stringBuilder.append(skuAttr.getName());
                        stringBuilder.append("  ");
                    }
                    i++;
                }
                msg = stringBuilder.toString().trim();
            }

            if (TextUtils.isEmpty(msg)) {
                attrView.setVisibility(GONE);
            } else {
                attrView.setVisibility(VISIBLE);
                TextView leftTitle = (TextView) attrView.findViewById(R.id.tv_left_title);
                // The left label reads "selected" when a SKU is chosen and "please select" when
                // none is.
                leftTitle.setText(ResourceUtils.getString(selectedSku != null ? R.string.selected : R.string.please_select));
                TextView rightTitle = (TextView) attrView.findViewById(R.id.tv_sku_msg);
                rightTitle.setText(msg);
            }
        }
    }

    /**
     * Lists each rules item that has content as a bold 13sp title followed by its 12sp content
     * lines. Items with null or empty content are skipped, title included.
     */
    private void showRebateDialog(ProductDetailBean.RebateDiscount.RebateRules RebateRules) {
        View view = LayoutInflater.from(getContext()).inflate(com.renrafen.mall.buyflowbiz.R.layout.bf_paycenter_points_dialog,
                null);

        TextView titleTV = view.findViewById(R.id.tv_points);
        titleTV.setText(RebateRules.title);
        titleTV.setVisibility(View.VISIBLE);

        LinearLayout contentLayout = view.findViewById(com.renrafen.mall.buyflowbiz.R.id.content_layout);
        for (int i = 0; i < RebateRules.items.size(); i++) {
            ProductDetailBean.RebateDiscount.RebateRulesItem item = RebateRules.items.get(i);
            if (item.content != null && item.content.size() > 0) {
                TextView tv_inner_title = new TextView(getContext());
                tv_inner_title.setTextSize(13);
                tv_inner_title.getPaint().setFakeBoldText(true);
                int paddingTop = 0;
                // The first item's title has no top gap, and later titles get 5dp to separate them
                // from the previous item.
                if (i > 0) {
                    paddingTop = DensityUtils.dp(5f);
                }
                tv_inner_title.setPadding(0, paddingTop, 0, DensityUtils.dp(5f));
                tv_inner_title.setText(Html.fromHtml(item.title));
                contentLayout.addView(tv_inner_title);

                for (int j = 0; j < item.content.size(); j++) {
                    TextView tv_inner_content = new TextView(getContext());
                    tv_inner_content.setTextSize(12);
                    tv_inner_content.setText(Html.fromHtml(item.content.get(j)));
                    paddingTop = 0;
                    // The gap depends on the item index i, not the line index j. All content lines
                    // of the first item have no top padding, and every line of later items gets
                    // 2dp.
                    if (i > 0) {
                        paddingTop = DensityUtils.dp(2f);
                    }
                    tv_inner_content.setPadding(0, paddingTop, 0, 0);
                    contentLayout.addView(tv_inner_content);
                }
            }
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
        builder.setContentView(view);
        Dialog dialog = builder.create();

        // Tapping outside the dialog closes it. The close icon is brought to the front so it draws
        // over, and receives touches from, any sibling views that overlap it.
        dialog.setCanceledOnTouchOutside(true);
        View img_close = view.findViewById(com.renrafen.mall.buyflowbiz.R.id.iv_close_points_dialog);
        img_close.bringToFront();
        img_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

}
