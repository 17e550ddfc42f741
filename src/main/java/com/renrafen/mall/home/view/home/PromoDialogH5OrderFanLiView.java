package com.renrafen.mall.home.view.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.home.R;
import com.renrafen.mall.home.bean.home.HomePromoDialogBean;
import com.renrafen.mall.home.callback.PromoDialogPresenter;
import com.bumptech.glide.Glide;

/**
 * Dialog body for the rebate of an order placed on a web page (type "h5_rebate"): the product
 * image, title, subtitle, content and tips. The button opens its link and closes the dialog.
 */
public class PromoDialogH5OrderFanLiView extends LinearLayout {

    public PromoDialogH5OrderFanLiView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.promo_dialog_h5_order_fanli_view, this);
    }

    public PromoDialogH5OrderFanLiView bindData(final HomePromoDialogBean bean, final PromoDialogPresenter presenter) {
        final HomePromoDialogBean.PopupData popup = bean.popup;
        // Read by the dialog's close button for its click event.
        setTag(R.id.pcogi_typename, "popups_h5_rebate_close");
        setTag(R.id.pcogi_attr, bean.task_id == null ? "" : bean.task_id);

        ((TextView) findViewById(R.id.title)).setText(popup.title);
        ((TextView) findViewById(R.id.sub_title)).setText(popup.sub_title);
        ((TextView) findViewById(R.id.content)).setText(popup.content);
        ((TextView) findViewById(R.id.tips)).setText(popup.tips);
        Glide.with(getContext()).load(popup.sku_img).into((ImageView) findViewById(R.id.img));

        TextView button = findViewById(R.id.button);
        button.setVisibility(popup.btn == null ? GONE : VISIBLE);
        if (popup.btn != null) {
            button.setText(popup.btn.text);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(popup.btn.link)) {
                        AmberRouteBuilder.open(popup.btn.link).start(getContext());
                    }
                    presenter.dismissDialog();
                }
            });
        }
        return this;
    }
}
