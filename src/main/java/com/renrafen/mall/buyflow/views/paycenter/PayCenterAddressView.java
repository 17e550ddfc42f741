/*
 * Shows the delivery address block on the order confirmation page, or an "add address" layout when
 * none is present. The constructors inflate the layout into this view and bind its children
 * through ButterKnife. bindAddress then chooses which layout to show and fills in the address,
 * receiver name and phone. Clicks reach click, which reports analytics and calls dismissLoading on
 * the PayCenterView listener. Clicks do nothing until setActionListener has supplied a listener.
 */
package com.renrafen.mall.buyflow.views.paycenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrafen.mall.baselib.analytics2.EventBuilder;
import com.renrafen.mall.buyflow.callback.PayCenterView;
import com.renrafen.mall.buyflow.bean.paycenter.ConfirmationShowBean;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.buyflowbiz.R2;
import com.renrafen.mall.sensors.AnalyticsEventBuilder;

public class PayCenterAddressView extends LinearLayout {
	@BindView(R2.id.user_address)
	TextView receiver_address;
	@BindView(R2.id.user_name)
	TextView receive_name;
	@BindView(R2.id.user_tel)
	TextView receive_tel;
	@BindView(R2.id.default_mark)
	TextView tvDefaultMark;
	@BindView(R2.id.user_address_layout)
	RelativeLayout addressLayout;
	@BindView(R2.id.user_address_empty_layout)
	LinearLayout mUserAddressEmptyLayout;
	@BindView(R2.id.update_address)
	ImageView ivUpdateAddress;
	@BindView(R2.id.tv_not_support_address)
	TextView unReachableNote;

	/**
	 * Kept for building analytics events after construction.
	 */
	private Context context;
	private PayCenterView listener;

	public PayCenterAddressView(Context context) {
		this(context, null);
	}

	public PayCenterAddressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PayCenterAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		// Inflates with this view as parent, so the layout's children are found when binding.
		View view = View.inflate(context, R.layout.bf_layout_paycenter_order_address, this);
		ButterKnife.bind(this, view);

		// Sends a view-material event each time one of these views is constructed.
		EventBuilder builder = EventBuilder.reporter.viewMaterial();
		builder.withMaterialId("button_add_address");
		builder.withMaterialPage("page_submit");
		builder.send();
	}

	@OnClick({R2.id.user_address_empty_layout, R2.id.user_address_layout, R2.id.tv_not_support_address})
	public void click(View view){
		if(listener == null){
			return;
		}
		int id = view.getId();
		// Both layouts call dismissLoading, but only a tap on the empty layout sends a click
		// event.
		if(id == R.id.user_address_empty_layout){
			trackAddressClick(true);
			listener.dismissLoading();
		}else if(id == R.id.user_address_layout){
			trackAddressClick(false);
			listener.dismissLoading();
		}
	}

	/**
	 * Only the first listener is stored; later calls still pass the new one to bindCashierView.
	 */
	public void setActionListener(PayCenterView listener) {
		if (this.listener == null) {
			this.listener = listener;
		}
		listener.bindCashierView(this);
	}

	public void bindAddress(ConfirmationShowBean order) {
		ConfirmationShowBean.Address address = order.address;
		if (address != null) {
			// The edit icon shows only when is_disable_edit is 0, and it is left unchanged when
			// address is null.
			ivUpdateAddress.setVisibility(address.is_disable_edit == 0 ? VISIBLE : GONE);
		}
		// A missing address or missing address_info both show the empty layout and report that it
		// was shown.
		if (address == null || address.address_info == null) {
			mUserAddressEmptyLayout.setVisibility(VISIBLE);
			addressLayout.setVisibility(GONE);

			AnalyticsEventBuilder builder = AnalyticsEventBuilder.forViewMaterial(context);
			builder.putString("material_name", "app_confirm_addr_click");
			builder.putString("material_id", "app_confirm_addr_click");
			builder.track();

		} else {
			mUserAddressEmptyLayout.setVisibility(GONE);
			addressLayout.setVisibility(VISIBLE);
			receiver_address.setText(address.address_info.structured_address);

			// An empty name is written as "" so text from an earlier binding does not stay on
			// screen.
			if (TextUtils.isEmpty(address.address_info.receiver_name)) {
				receive_name.setText("");
			} else {
				String name = address.address_info.receiver_name;
				receive_name.setText(name);
			}

			// The phone line is hidden entirely when the phone value is empty.
			if (TextUtils.isEmpty(address.address_info.hp)) {
				receive_tel.setVisibility(GONE);
			} else {
				String tel = address.address_info.hp;
				receive_tel.setText(tel);
				receive_tel.setVisibility(VISIBLE);
			}
		}
		// Every binding hides the unsupported-address note.
		unReachableNote.setVisibility(GONE);
	}

	/**
	 * Only the empty-address case sends a click event; a false argument does nothing.
	 */
	private void trackAddressClick(boolean emptyAddress){
		if(emptyAddress){
			AnalyticsEventBuilder builder = AnalyticsEventBuilder.forClickMaterial(context);
			builder.putString("material_name", "app_confirm_addr_click");
			builder.putString("material_id", "app_confirm_addr_click");
			builder.track();
		}
	}
}
