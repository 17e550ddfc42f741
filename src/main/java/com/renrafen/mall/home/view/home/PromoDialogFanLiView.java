package com.renrafen.mall.home.view.home;

import android.content.Context;
import android.os.CountDownTimer;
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

import java.util.Locale;

/**
 * Dialog body for the rebate task popup: the product image, title, subtitle, content, the time
 * left (counting down) and tips. The button opens its link; without one it starts the new-user
 * rebate task through the presenter.
 */
public class PromoDialogFanLiView extends LinearLayout {

    private CountDownTimer timer;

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
            startCountDown(timeView, popup.left_time);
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

    private void startCountDown(final TextView timeView, int seconds) {
        timeView.setVisibility(VISIBLE);
        timeView.setText(format(seconds));
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeView.setText(format((int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                timeView.setText(format(0));
            }
        };
        timer.start();
    }

    /**
     * Seconds as HH:MM:SS, e.g. 3725 gives 01:02:05.
     */
    private static String format(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
