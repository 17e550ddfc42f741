/*
 * Shows a modal task notice with one of two bodies chosen by left_time: a finished state with a
 * title and a list of recent entries, or a running countdown with a title, subtitle and amount.
 * The constructor inflates the layout and binds the three annotated views, so showNotice must run
 * after it and before show. showNotice creates the countdown helper and the share pulse animation
 * and keeps them in fields, and the dismiss listener cancels both. The close and share buttons
 * track view events when shown and click events when tapped; the share button hands off to the
 * presenter or the router.
 */
package com.renrafen.mall.usercenter.view.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.sensors.AnalyticsEventBuilder;
import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.renrafen.mall.uiwidget.CountDownHelper;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.R2;
import com.renrafen.mall.usercenter.bean.home.FanLiNoticeDialogBean;
import com.renrafen.mall.usercenter.bean.home.UserHomeBean;
import com.renrafen.mall.usercenter.presenter.UserHomePresenter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FanLiNoticeDialog extends Dialog {
    /**
     * These fields are filled by ButterKnife.bind in the constructor through the generated binding
     * class, and they are null before that and after unbind, which is why each read below checks
     * them.
     */
    @BindView(R2.id.success_layout)
    public View mActiveLayout;

    @BindView(R2.id.countdown_layout)
    public View mCountDownLayout;

    @BindView(R2.id.scrollView)
    public RecyclerView mRecycleView;

    /**
     * The dialog owns this timer: it is created in the countdown branch of showNotice, cancelled
     * before being replaced and on dismiss, then set to null.
     */
    private CountDownHelper countDownTimer;

    /**
     * Set only when the share button is shown; dismiss cancels it but keeps the reference.
     */
    private Animation shareAnimation;

    public FanLiNoticeDialog(Context context) {
        super(context, R.style.Amber_AlertDialog);
        Intrinsics.checkParameterIsNotNull(context, "context");
        View contentView = LayoutInflater.from(context).inflate(R.layout.fanli_notice_dialog, null);
        this.setContentView(contentView);
        // Back presses and outside taps do not close the dialog, so the close and share buttons
        // call dismiss themselves.
        this.setCancelable(false);
        ButterKnife.bind(this, contentView);
        // This runs on every dismissal, which stops the timer writing to count_down and stops the
        // endless share pulse.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialog) {
                CountDownHelper countDownTimer = FanLiNoticeDialog.this.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                FanLiNoticeDialog.this.countDownTimer = null;
                Animation animation = FanLiNoticeDialog.this.shareAnimation;
                if (animation != null) {
                    animation.cancel();
                }
            }
        });
    }

    /**
     * Fills the dialog for one notice. data.getButton() must be non-null, because the close-button
     * tracking below throws otherwise, even when the share button would be hidden.
     */
    public final void showNotice(final UserHomePresenter presenter, final FanLiNoticeDialogBean data) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        Intrinsics.checkParameterIsNotNull(data, "data");
        // The header image is 85% of screen width, for example 918px on a 1080px screen.
        int width = (int) (DensityUtils.getScreenWidth() * 0.85);
        ImageView topImage = findViewById(R.id.top_img);
        Intrinsics.checkExpressionValueIsNotNull(topImage, "topImage");
        Drawable drawable = topImage.getBackground();
        ViewGroup.LayoutParams params = topImage.getLayoutParams();
        params.width = width;
        Intrinsics.checkExpressionValueIsNotNull(drawable, "drawable");
        // Height keeps the background's aspect ratio: a 600x400 drawable at width 918 gives
        // 918*400/600 = 612, with the multiply done first so integer division loses less.
        params.height = params.width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        // Both views are raised within their parent so they draw over any overlapping siblings.
        topImage.bringToFront();
        View closeBtn = findViewById(R.id.close);
        closeBtn.bringToFront();

        // Exposure event for the close button, sent once per showNotice; material_name is
        // share_more_cancel when left_time <= 0 and share_task_cancel otherwise, matching the
        // click event below.
        AnalyticsEventBuilder close = AnalyticsEventBuilder.forViewMaterial(getContext());
        close.putString("page_type", "user_center");
        close.putString("referrer_page_type", "user_center");
        close.putString("material_id", data.getTask_id());
        close.putString("material_type", "button");
        close.putString("material_name", data.getLeft_time() <= 0 ? "share_more_cancel" : "share_task_cancel");
        UserHomeBean.Panel.PanelButton button = data.getButton();
        if (button == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        close.putString("material_link", button.getLink());
        close.track();

        // The click tracks the same fields as the exposure above, then dismisses, which runs the
        // cleanup listener.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AnalyticsEventBuilder close = AnalyticsEventBuilder.forClickMaterial(FanLiNoticeDialog.this.getContext());
                close.putString("page_type", "user_center");
                close.putString("referrer_page_type", "user_center");
                close.putString("material_id", data.getTask_id());
                close.putString("material_type", "button");
                close.putString("material_name", data.getLeft_time() <= 0 ? "share_more_cancel" : "share_task_cancel");
                UserHomeBean.Panel.PanelButton button = data.getButton();
                if (button == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                close.putString("material_link", button.getLink());
                close.track();
                FanLiNoticeDialog.this.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // left_time selects the body: 0 or below shows the finished layout with the recent list,
        // while a value such as 120 shows the countdown layout and starts a timer from 120.
        if (data.getLeft_time() <= 0) {
            View view = mActiveLayout;
            if (view == null) {
                // This throws only if binding never ran, and every field read below repeats the
                // same guard.
                Intrinsics.throwUninitializedPropertyAccessException("mActiveLayout");
                throw null;
            }
            view.setVisibility(View.VISIBLE);
            View view2 = mCountDownLayout;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCountDownLayout");
                throw null;
            }
            view2.setVisibility(View.GONE);
            View view3 = mActiveLayout;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActiveLayout");
                throw null;
            }
            View title = view3.findViewById(R.id.title);
            Intrinsics.checkExpressionValueIsNotNull(title, "mActiveLayout.findViewById<TextView>(R.id.title)");
            ((TextView) title).setText(data.getTitle());
            // Only the finished layout gets the recent-entries list.
            setScrollData(data.getRecently_open());
        } else {
            View view = mActiveLayout;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActiveLayout");
                throw null;
            }
            view.setVisibility(View.GONE);
            View view2 = mCountDownLayout;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCountDownLayout");
                throw null;
            }
            view2.setVisibility(View.VISIBLE);
            View view3 = mCountDownLayout;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCountDownLayout");
                throw null;
            }
            View title = view3.findViewById(R.id.title);
            Intrinsics.checkExpressionValueIsNotNull(title, "mCountDownLayout.findVie…yId<TextView>(R.id.title)");
            ((TextView) title).setText(data.getTitle());
            View view4 = mCountDownLayout;
            if (view4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCountDownLayout");
                throw null;
            }
            View subTile = view4.findViewById(R.id.sub_title);
            Intrinsics.checkExpressionValueIsNotNull(subTile, "mCountDownLayout.findVie…TextView>(R.id.sub_title)");
            ((TextView) subTile).setText(data.getSub_title());
            View view5 = mCountDownLayout;
            if (view5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCountDownLayout");
                throw null;
            }
            View money = view5.findViewById(R.id.money);
            Intrinsics.checkExpressionValueIsNotNull(money, "mCountDownLayout.findVie…yId<TextView>(R.id.money)");
            ((TextView) money).setText(data.getAmount());

            // Cancels any timer left from an earlier showNotice call, so two helpers never write
            // to the same count_down view.
            CountDownHelper helper = countDownTimer;
            if (helper != null) {
                helper.cancel();
            }
            View countLayout = mCountDownLayout;
            if (countLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCountDownLayout");
                throw null;
            }
            TextView countDown = (TextView) countLayout.findViewById(R.id.count_down);
            // The helper receives the count_down TextView and left_time, is started just below,
            // and keeps running until dismiss cancels it.
            countDownTimer = new CountDownHelper(getContext(), countDown, data.getLeft_time());
            CountDownHelper helper2 = countDownTimer;
            if (helper2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            helper2.start();
        }
        // The share button appears only when both a button and share_info are present; otherwise
        // it is hidden, with no listener, event or animation.
        TextView shareBtn = findViewById(R.id.share);
        if (data.getButton() != null && data.getShare_info() != null) {
            Intrinsics.checkExpressionValueIsNotNull(shareBtn, "shareBtn");
            shareBtn.setVisibility(View.VISIBLE);
            if (data.getButton() == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            shareBtn.setText(data.getButton().getText());

            shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Dismissing first stops the timer and the pulse before sharing or navigating.
                    FanLiNoticeDialog.this.dismiss();
                    if (data.getButton() == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // areEqual accepts a null action, which counts as not "share" and falls
                    // through to routing the button link.
                    if (Intrinsics.areEqual((Object) "share", (Object) data.getButton().getAction())) {
                        Intrinsics.checkExpressionValueIsNotNull(shareBtn, "shareBtn");
                        // Sharing goes through the presenter, with the share button view and
                        // share_info passed in.
                        presenter.shareDetail(shareBtn, data.getShare_info());
                    } else {
                        if (data.getButton() == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        AmberRouteBuilder.open(data.getButton().getLink()).start(FanLiNoticeDialog.this.getContext());
                    }

                    // The click event is sent after the action; material_name is share_more_submit
                    // for left_time <= 0 and share_task_view otherwise.
                    AnalyticsEventBuilder close = AnalyticsEventBuilder.forClickMaterial(FanLiNoticeDialog.this.getContext());
                    close.putString("page_type", "user_center");
                    close.putString("referrer_page_type", "user_center");
                    close.putString("material_id", data.getTask_id());
                    close.putString("material_type", "button");
                    close.putString("material_name", data.getLeft_time() <= 0 ? "share_more_submit" : "share_task_view");
                    if (data.getButton() == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    close.putString("material_link", data.getButton().getLink());
                    close.track();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Exposure for the share button, sent once when it is shown, using the same names as
            // its click event.
            AnalyticsEventBuilder shareExposure = AnalyticsEventBuilder.forViewMaterial(getContext());
            shareExposure.putString("page_type", "user_center");
            shareExposure.putString("referrer_page_type", "user_center");
            shareExposure.putString("material_id", data.getTask_id());
            shareExposure.putString("material_type", "button");
            shareExposure.putString("material_name", data.getLeft_time() <= 0 ? "share_more_submit" : "share_task_view");
            if (data.getButton() == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            shareExposure.putString("material_link", data.getButton().getLink());
            shareExposure.track();

            // Endless pulse on the share button
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // The button scales between 80% and 100% around its centre, 500 ms each way; REVERSE
            // with a repeat count of -1 (infinite) makes it grow and shrink until cancelled.
            scaleAnimation.setDuration(500);
            scaleAnimation.setRepeatCount(-1);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            // Kept in the field so the dismiss listener can cancel it.
            shareAnimation = scaleAnimation;
            shareBtn.startAnimation(shareAnimation);
        } else {
            Intrinsics.checkExpressionValueIsNotNull(shareBtn, "shareBtn");
            shareBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the recent list as a vertical list sized by entry count: 3 entries wrap their
     * content, while 8 get a fixed 150dp and scroll. A null list leaves the RecyclerView
     * untouched.
     */
    private final void setScrollData(final List<String> list) {
        if (list != null) {
            RecyclerView recyclerView = mRecycleView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRecycleView");
                throw null;
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            RecyclerView recyclerView1 = mRecycleView;
            if (recyclerView1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRecycleView");
                throw null;
            }
            ViewGroup.LayoutParams params = recyclerView1.getLayoutParams();
            int size = list.size();
            // More than five entries scroll inside a fixed height
            params.height = size <= 5 ? ViewGroup.LayoutParams.WRAP_CONTENT : DensityUtils.dp2px(150f);
            RecyclerView recyclerView2 = mRecycleView;
            if (recyclerView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRecycleView");
                throw null;
            }
            // The adapter reads the captured list on every call, so its count and entries follow
            // that list.
            recyclerView2.setAdapter(new RecyclerView.Adapter<BaseVHolder<String, Object>>() {
                @Override
                public void onBindViewHolder(final BaseVHolder<String, Object> holder, final int position) {
                    Intrinsics.checkParameterIsNotNull(holder, "holder");
                    holder.bind(position, list.get(position));
                }

                @Override
                public int getItemCount() {
                    return list.size();
                }

                @Override
                public BaseVHolder<String, Object> onCreateViewHolder(final ViewGroup parent, final int itemType) {
                    Intrinsics.checkParameterIsNotNull(parent, "parent");
                    return new BaseVHolder<String, Object>(FanLiNoticeDialog.this.getContext(), R.layout.fanli_notice_item, null) {

                        @Override
                        protected void bindData() {
                            // The row text is expected at android.R.id.text1, and binding is
                            // skipped if the view is absent.
                            TextView textView = itemView.findViewById(android.R.id.text1);
                            if (textView != null) {
                                // A single entry is centred, while two or more are left-aligned.
                                textView.setGravity(list.size() == 1 ? Gravity.CENTER : Gravity.LEFT);
                                String itemData = list.get(position);
                                // Entries are parsed as HTML markup, and a null entry clears the
                                // text.
                                textView.setText(itemData == null ? null : Html.fromHtml(itemData));
                            }
                        }
                    };
                }
            });
        }
    }
}
