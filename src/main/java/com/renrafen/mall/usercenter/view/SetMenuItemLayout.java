/*
 * Builds one row of a settings list: it inflates a fixed item layout, binds its title, subtitle,
 * switch, seek bar, red dot and arrow views, then shows or hides each of them from XML attributes.
 * Clicks pass through a wrapper that drops repeat taps arriving within 200 ms of an accepted one.
 * It does this with a lock flag that a delayed task, posted on this view, clears again.
 */
package com.renrafen.mall.usercenter.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.R2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 设置页面列表
 */
public class SetMenuItemLayout extends LinearLayout {


    /**
     * Bound from the inflated item layout during init; all six fields are null until
     * ButterKnife.bind runs.
     */
    @BindView(R2.id.set_item_tv_title)
    TextView mTvTitle;
    @BindView(R2.id.set_item_tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R2.id.set_item_switch)
    Switch mSwitch;
    @BindView(R2.id.set_item_seekbar)
    SeekBar mSeekBar;
    @BindView(R2.id.set_item_img_red_point)
    ImageView mImgRedPoint;
    @BindView(R2.id.set_item_img_arrow)
    ImageView mImgArrow;

    /**
     * Set by the click wrapper when a click is accepted and cleared by mResetClickTask 200 ms
     * later.
     */
    private boolean mClickLocked = false;

    private Runnable mResetClickTask = new Runnable() {
        @Override
        public void run() {
            mClickLocked = false;
        }
    };

    public SetMenuItemLayout(Context context) {
        super(context);
        init(context, null);
    }

    public SetMenuItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SetMenuItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SetMenuItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Width fills the parent and height comes from the item-height dimension resource.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.jmwidget_setting_item_height)));
        LayoutInflater.from(context).inflate(R.layout.jmwidget_setting_menu_item_layout, this);
        ButterKnife.bind(this);
        // Rows created in code without attributes keep the child visibilities defined in the item
        // layout.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SetMenuItemLayout);
        String title = typedArray.getString(R.styleable.SetMenuItemLayout_menuTitle);
        String subTitle = typedArray.getString(R.styleable.SetMenuItemLayout_menuSubTitle);
        boolean hasSecondaryMenu = typedArray.getBoolean(R.styleable.SetMenuItemLayout_hasSecondaryMenu, false);
        boolean hasSeekBar = typedArray.getBoolean(R.styleable.SetMenuItemLayout_hasSeekBar, false);
        boolean hasSwitch = typedArray.getBoolean(R.styleable.SetMenuItemLayout_hasSwitch, false);
        boolean hasRedPoint = typedArray.getBoolean(R.styleable.SetMenuItemLayout_hasRedPoint, false);
        // All values are read before recycling, since the TypedArray must not be used afterwards.
        typedArray.recycle();
        // An empty or missing title leaves the text view's visibility as the layout sets it rather
        // than hiding it.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(subTitle)) {
            mTvSubTitle.setText(subTitle);
            mTvSubTitle.setVisibility(View.VISIBLE);
        }
        // A missing flag reads as false, so each of these four widgets is GONE unless its
        // attribute is true.
        mImgArrow.setVisibility(hasSecondaryMenu ? View.VISIBLE : View.GONE);
        mSeekBar.setVisibility(hasSeekBar ? View.VISIBLE : View.GONE);
        mSwitch.setVisibility(hasSwitch ? View.VISIBLE : View.GONE);
        mImgRedPoint.setVisibility(hasRedPoint ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        // A null listener is ignored, so a wrapper set earlier stays installed.
        if (listener == null) {
            return;
        }
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Example: taps at 0 ms and 150 ms run the listener once; a tap at 250 ms runs it
                // again, because the reset posted at 0 ms fired at 200 ms.
                boolean clickLocked = mClickLocked;
                if (clickLocked) {
                    // The early return still calls the exit hook, so every enter call is paired
                    // with an exit.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                mClickLocked = true;
                postDelayed(mResetClickTask, 200);
                listener.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
