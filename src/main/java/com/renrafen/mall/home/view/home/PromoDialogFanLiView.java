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
import com.renrafen.mall.uiwidget.CountDownHelper;
import com.bumptech.glide.Glide;

/**
 * Dialog body for the rebate task popup: the product image, title, subtitle, content, the time
 * left (counting down) and tips. The button opens its link; without one it starts the new-user
 * rebate task through the presenter.
 */
public class PromoDialogFanLiView extends LinearLayout {

    private CountDownHelper timer;

    public PromoDialogFanLiView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.promo_dialog_fanli_view, this);
    }

    public PromoDialogFanLiView bindData(final HomePromoDialogBean bean, final PromoDialogPresenter presenter) {
        final HomePromoDialogBean.PopupData popup = bean.popup;
        // Read by the dialog's close button for its click event.
        setTag(R.id.pcogi_typename, "popups_fanli_close");
        setTag(R.id.pcogi_attr, bean.task_id == null ? "" : bean.task_id);

        ((TextView) findViewById(R.id.title)).setText(popup.title);
        ((TextView) findViewById(R.id.sub_title)).setText(popup.sub_title);
        ((TextView) findViewById(R.id.content)).setText(popup.content);
        ((TextView) findViewById(R.id.tips)).setText(popup.tips);
        Glide.with(getContext()).load(popup.sku_img).into((ImageView) findViewById(R.id.img));

        TextView timeView = findViewById(R.id.time);
        if (popup.left_time > 0) {
            timeView.setVisibility(VISIBLE);
            timer = new CountDownHelper(getContext(), timeView, popup.left_time);
            timer.start();
        } else {
            timeView.setVisibility(GONE);
        }

        TextView button = findViewById(R.id.button);
        button.setVisibility(popup.btn == null ? GONE : VISIBLE);
        if (popup.btn != null) {
            button.setText(popup.btn.text);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(popup.btn.link)) {
                        AmberRouteBuilder.open(popup.btn.link).start(getContext());
                        presenter.dismissDialog();
                    } else {
                        presenter.requestNewCommerTask();
                    }
                }
            });
        }
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
