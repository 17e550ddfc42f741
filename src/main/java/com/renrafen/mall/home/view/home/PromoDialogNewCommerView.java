/*
 * Builds a new-customer promo dialog body: a title, a subtitle, a vertical list of coupon rows and
 * three login buttons. A caller constructs the view, which inflates and binds its children, and
 * then calls bindData with the dialog data and a presenter that supplies the width; bindData sizes
 * the header image, sends exposure events, fills the list and sets visibility. A tap on any login
 * button sends a click event and opens the login route, passing the chosen login type. The string
 * ids sent to analytics in bindData and onClick are the same ones.
 */
package com.renrafen.mall.home.view.home;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.home.R;
import com.renrafen.mall.home.bean.home.HomePromoDialogBean;
import com.renrafen.mall.home.callback.PromoDialogPresenter;
import com.renrafen.mall.sensors.AnalyticsEventBuilder;
import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Linear container whose children come from promo_dialog_new_commer_view; both constructors run
 * the same initView.
 */
@NBSInstrumented
public class PromoDialogNewCommerView extends LinearLayout {
    public PromoDialogNewCommerView(Context context) {
        super(context);
        initView(context);
    }

    public PromoDialogNewCommerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * These three fields are filled by ButterKnife.bind in initView, so they are null until a
     * constructor has finished.
     */
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.sub_title)
    TextView mSubTitleView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Inflates the layout with this view as parent, binds fields and click handlers, then sets up
     * the list layout and spacing; bindData relies on all of this having run first.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.promo_dialog_new_commer_view, this);
        ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                // Each row gets 10dp on its left, top and right and none below, so two rows are
                // 10dp apart and the list has no bottom gap.
                int spacingPixels = DensityUtils.dp2px(10f);
                outRect.right = spacingPixels;
                outRect.top = spacingPixels;
                outRect.left = spacingPixels;
            }
        });
    }

    /**
     * Returns this view, shown only when bean is non-null; the header sizing and the cancel
     * exposure event happen even when bean is null.
     */
    public PromoDialogNewCommerView bindData(final HomePromoDialogBean bean, PromoDialogPresenter presenter) {
        ImageView top_img = (ImageView) this.findViewById(R.id.top_img);
        Drawable background = top_img.getBackground();
        ViewGroup.LayoutParams layoutParams = top_img.getLayoutParams();
        layoutParams.width = presenter.getDialogWidth();
        // Keeps the drawable's aspect ratio at the dialog width, multiplying before dividing so
        // integer math loses less: width 600 with a 300x150 drawable gives 600*150/300 = 300.
        layoutParams.height = (layoutParams.width * background.getIntrinsicHeight()) / background.getIntrinsicWidth();
        this.setTag("coupon_login_cancel");
        // One exposure event for the cancel material, sent on every bindData call.
        AnalyticsEventBuilder cancelBuilder = AnalyticsEventBuilder.forViewMaterial(getContext());
        cancelBuilder.putString("material_id", "coupon_login_cancel");
        cancelBuilder.putString("material_type", "button");
        cancelBuilder.putString("material_name", "coupon_login_cancel");
        cancelBuilder.track();
        if (bean != null) {
            mTitleView.setText(bean.title);
            mSubTitleView.setText(bean.sub_title);
            // The adapter reads bean.promo_list live, so a null list shows no rows and never
            // reaches get.
            mRecyclerView.setAdapter(new RecyclerView.Adapter<BaseVHolder<HomePromoDialogBean.PopupPromoItem, Object>>() {
                @Override
                public void onBindViewHolder(BaseVHolder<HomePromoDialogBean.PopupPromoItem, Object> holder, int position) {
                    holder.bind(position, bean.promo_list.get(position));
                }

                @Override
                public int getItemCount() {
                    return bean.promo_list == null ? 0 : bean.promo_list.size();
                }

                @Override
                public BaseVHolder<HomePromoDialogBean.PopupPromoItem, Object> onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Each row inflates promo_item_layout and copies the item's amount,
                    // description, condition and expiry text into four text views.
                    return new BaseVHolder<HomePromoDialogBean.PopupPromoItem, Object>(getContext(), R.layout.promo_item_layout, null) {

                        @Override
                        protected void bindData() {
                            setText(R.id.price, data.account);
                            setText(R.id.title, data.desc);
                            setText(R.id.condition, data.cut_desc);
                            setText(R.id.expiry_date, data.expire_desc);
                        }
                    };
                }
            });
            // 上报三个登录按钮的曝光
            String[] allIds = new String[]{"coupon_login_phone", "coupon_login_fb", "coupon_login_google"};
            // Sends one view event per login button id, three events in all, only when bean is
            // non-null.
            for (String id : allIds) {
                AnalyticsEventBuilder serverBuilder = AnalyticsEventBuilder.forViewMaterial(getContext());
                serverBuilder.putString("material_id", id);
                serverBuilder.putString("material_type", "button");
                serverBuilder.putString("material_name", id);
                serverBuilder.track();
            }
            this.setVisibility(View.VISIBLE);
        } else {
            this.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Maps the tapped view to a material id and a login type (phone 0, Facebook 2, Google 3), logs
     * the click, then opens the login page with that type.
     */
    @OnClick({R.id.text_2, R.id.ll_facebook, R.id.ll_google})
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // These defaults stay only if a view other than the three bound ids calls this; the
        // binding attaches it to those three alone.
        String id = null;
        int type = 0;
        if (v.getId() == R.id.text_2) {
            id = "coupon_login_phone";
        } else if (v.getId() == R.id.ll_facebook) {
            id = "coupon_login_fb";
            type = 2;
        } else if (v.getId() == R.id.ll_google) {
            id = "coupon_login_google";
            type = 3;
        }
        AnalyticsEventBuilder clickBuilder = AnalyticsEventBuilder.forClickMaterial(getContext());
        clickBuilder.putString("material_id", id);
        clickBuilder.putString("material_type", "button");
        clickBuilder.putString("material_name", id);
        clickBuilder.track();

        // The login page reads the chosen method from the "type" int extra in this bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        AmberRouteBuilder routeBuilder = AmberRouteBuilder.open("ambermall://page/login");
        routeBuilder.putExtras(bundle);
        routeBuilder.start(getContext());
        NBSActionInstrumentation.onClickEventExit();
    }
}
