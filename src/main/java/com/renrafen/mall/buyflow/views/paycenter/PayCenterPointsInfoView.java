/*
 * Shows the points row of the pay center: an HTML usage description, a points description, an
 * on/off switch and a help icon. bindPoints fills these views from a Points bean, or hides the
 * whole row when given null. A tap on the switch sends its new checked state to the PayCenterView
 * listener. A tap on the help icon builds a dialog that lists each message group's title and
 * content lines. toggleSwitch flips the switch from code.
 */
package com.renrafen.mall.buyflow.views.paycenter;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.buyflow.callback.PayCenterView;
import com.renrafen.mall.buyflow.bean.paycenter.ConfirmationShowBean;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.buyflowbiz.R2;
import com.renrafen.mall.uiwidget.SwitchButton;
import com.renrafen.mall.uiwidget.dialog.CommonDialog;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PayCenterPointsInfoView extends RelativeLayout {
	@BindView(R2.id.fanli_use_desc)
	public TextView mUseDesc;
	@BindView(R2.id.fanli_help)
	public View mIvRule;
	@BindView(R2.id.fanli_use)
	public SwitchButton mIvSwitch;
	@BindView(R2.id.fanli_point_desc)
	public TextView mPointDesc;
	/**
	 * May be null; the click handlers check it before use.
	 */
	PayCenterView listener;

	public PayCenterPointsInfoView(Context context) {
		super(context);
		init();
	}

	public PayCenterPointsInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PayCenterPointsInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		View view = inflate(getContext(), R.layout.bf_layout_paycenter_order_points, this);
		ButterKnife.bind(this, view);
	}

	public void setActionListener(PayCenterView listener) {
		this.listener = listener;
	}

	public void bindPoints(final ConfirmationShowBean.Points points) {
		if (points != null) {
			setVisibility(VISIBLE);
			mUseDesc.setText(Html.fromHtml(points.use_desc));
			mPointDesc.setText(Html.fromHtml(points.points_desc));
			// The switch is enabled only when show_selector is 1; otherwise its checked state and
			// click listener are left as they were.
			mIvSwitch.setEnabled(points.show_selector == 1);
			if (points.show_selector == 1) {
				if (points.default_select == 1) {
					mIvSwitch.setChecked(true);
				} else {
					mIvSwitch.setChecked(false);
				}
				// Reads isChecked when the click is handled, so it reports the state after the
				// tap.
				mIvSwitch.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						NBSActionInstrumentation.onClickEventEnter(view, this);
						if (listener != null) {
							listener.setAgreementChecked(mIvSwitch.isChecked());
						}
						NBSActionInstrumentation.onClickEventExit();
					}
				});
			}
			// The help dialog opens only once a listener is set, though the dialog itself does not
			// use it.
			mIvRule.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);
					if (listener != null) {
						showPointsDialog(points);
					}
					NBSActionInstrumentation.onClickEventExit();
				}
			});
		} else {
			setVisibility(GONE);
		}
	}

	private void showPointsDialog(ConfirmationShowBean.Points points) {
		// A null or empty message list shows no dialog.
		if (points.message == null || points.message.size() <= 0) return;
		View view =
				LayoutInflater.from(getContext()).inflate(R.layout.bf_paycenter_points_dialog, null);
		LinearLayout layout = view.findViewById(R.id.content_layout);
		for (int i = 0; i < points.message.size(); i++) {
			ConfirmationShowBean.PointsMessage pointsMessage = points.message.get(i);
			// A group with no content lines is skipped entirely, title included.
			if (pointsMessage.content == null || pointsMessage.content.size() <= 0) continue;
			TextView title = new TextView(getContext());
			title.setTextSize(14);
			title.getPaint().setFakeBoldText(true);
			// Top padding depends on the index in the list, not on how many groups were shown: if
			// group 0 is skipped, group 1 still gets 5dp on top.
			int top = 0;
			if (i > 0) {
				top = DensityUtils.dpToPx(5);
			}
			title.setPadding(0, top, 0, DensityUtils.dpToPx(5));
			title.setText(Html.fromHtml(pointsMessage.title));
			layout.addView(title);
			for (int j = 0; j < pointsMessage.content.size(); j++) {
				TextView content = new TextView(getContext());
				content.setTextSize(12);
				content.setText(Html.fromHtml(pointsMessage.content.get(j)));
				layout.addView(content);
			}
		}
		CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
		builder.setContentView(view);
		final Dialog dialog = builder.create();
		// A touch outside the dialog dismisses it, as the close icon does.
		dialog.setCanceledOnTouchOutside(true);
		View close = view.findViewById(R.id.iv_close_points_dialog);
		// Brought to front so the close icon is drawn above the content.
		close.bringToFront();
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				dialog.dismiss();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		dialog.show();
	}

	public void toggleSwitch() {
		if (mIvSwitch.isChecked()) {
			mIvSwitch.setChecked(false);
		} else {
			mIvSwitch.setChecked(true);
		}
	}
}
