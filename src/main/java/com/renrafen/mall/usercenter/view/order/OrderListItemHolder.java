/*
 * Binds one row of the order list: the id, status and total text, a set of product rows rebuilt on
 * each bind, and the order's action buttons. The constructor inflates the row, forces its layout
 * params and binds the view fields through ButterKnife. It also installs a row click that opens
 * the order detail route with the order's unique id. bindData rebuilds the product rows from
 * data.getItems(). It then hands the adapter's presenter, the order's ids and its buttons to the
 * OrderButtonView.
 */
package com.renrafen.mall.usercenter.view.order;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.R2;
import com.renrafen.mall.usercenter.adapter.order.OrderListAdapter;
import com.renrafen.mall.usercenter.bean.order.OrderDetailBean;
import com.renrafen.mall.usercenter.bean.order.OrderListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class OrderListItemHolder extends BaseVHolder<OrderListBean.OrderListItem, OrderListAdapter> {
    @BindView(R2.id.order_id)
    public TextView mOrderId;
    @BindView(R2.id.order_status)
    public TextView mOrderStatus;
    @BindView(R2.id.settlement)
    public TextView mSettlement;
    @BindView(R2.id.product_container)
    public ViewGroup mProductContainer;
    @BindView(R2.id.btn_container)
    public OrderButtonView mButtonContainer;

    /**
     * The itemView, data, contextRef and adapter used in this class are inherited from
     * BaseVHolder.
     */
    public OrderListItemHolder(Context context, OrderListAdapter adapter) {
        super(context, R.layout.uc_order_item_layout, adapter);

        // MATCH_PARENT and WRAP_CONTENT are forced here whatever params the
        // inflated item carries, so the row spans the full width.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        View itemView2 = this.itemView;

        itemView2.setLayoutParams(layoutParams);

        // Fills the @BindView fields from itemView; bindData reads them, so this must run first.
        ButterKnife.bind(this, this.itemView);

        // The whole row opens the order detail page. It reads data at click time, so a reused
        // holder routes to the order it currently shows.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                NBSActionInstrumentation.onClickEventEnter(view, this);
                Bundle bundle = new Bundle();
                // Only the unique id is passed to the detail page, under the key unique_id.
                bundle.putString("unique_id", data.getUnique_id());
                AmberRouteBuilder routeBuilder = AmberRouteBuilder.open("ambermall://page/account/order/detail");
                routeBuilder.putExtras(bundle);
                routeBuilder.start(contextRef.get());
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        itemView2.setOnClickListener(listener);
    }


    @Override
    protected void bindData() {
        OrderListBean.OrderListItem item = this.data;
        mOrderId.setText(item.getOrder_id_title());
        // Empty status or total text is set as an empty string instead of going through
        // Html.fromHtml, so only non-empty markup is parsed and rendered styled.
        mOrderStatus.setText(TextUtils.isEmpty(item.getOrder_status()) ? "" : Html.fromHtml(item.getOrder_status()));
        mSettlement.setText(TextUtils.isEmpty(item.getSum_desc()) ? "" : Html.fromHtml(item.getSum_desc()));

        // The holder is reused across orders, so old product rows are cleared first; without this,
        // each bind would append to the previous order's products.
        mProductContainer.removeAllViews();
        final Context context = this.contextRef.get();
        // When the context has been released the product rows stay empty, but the text fields and
        // buttons are still bound.
        if (context != null) {
            Iterable products = data.getItems();
            if (products != null) {
                int index=0;
                for (Object item1 : products){
                  int i = index+1;
                  // Each element of the raw Iterable is cast to OrderDetailBean.OrderProduct; any
                  // other element type throws ClassCastException.
                  OrderDetailBean.OrderProduct product = (OrderDetailBean.OrderProduct) item1;
                    View itemView = LayoutInflater.from(context).inflate(R.layout.uc_order_product_layout, null);
                    Glide.with(context).load(product.getImg_url())
                            .transform(new RoundedCorners(
                                    DensityUtils.dpToPx(3.0F)))
                            .into((ImageView) itemView.findViewById(R.id.goods_icon));

                    ((TextView) itemView.findViewById(R.id.item_title)).setText(product.getName());
                    ((TextView) itemView.findViewById(R.id.item_type)).setText(product.getAttributes());
                    ((TextView) itemView.findViewById(R.id.item_price)).setText(product.getSettlement_price());
                    ((TextView) itemView.findViewById(R.id.item_real_price)).setText(product.getSell_price());
                    TextView textView = (TextView) itemView.findViewById(R.id.item_number);
                    // A quantity of 2 yields the text x2.
                    StringBuilder sb = new StringBuilder();
                    sb.append('x');
                    sb.append(product.getQuantity());
                    textView.setText(sb.toString());
                    // the first item and the middle items get a top gap, the last one does not
                    itemView.setPadding(0, index == 0 ? DensityUtils.dpToPx(14.0F) : (index < this.data.getItems().size() - 1) ? DensityUtils.dpToPx(14.0F) : 0, 0, 0);
                    this.mProductContainer.addView(itemView);
                    index=i;
            }}
        }

        // The presenter is set before bindData, so the button listeners, which read it at tap
        // time, reach the adapter's presenter.
        this.mButtonContainer.setPresenter(this.adapter.getPresenter());

        this.mButtonContainer.bindData(data.getUnique_id(), data.getOrder_id(), data.getButtons());
    }

}
