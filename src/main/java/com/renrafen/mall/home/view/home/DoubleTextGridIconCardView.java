/*
 * Grid icon card that reuses SingleTextGridIconCardView but paints a light gray background and
 * pages its content with DoubleTextGridIconCardAdapter. After the parent builds its views, the
 * page indicator is moved from below the pager to overlay the pager's bottom edge.
 */
package com.renrafen.mall.home.view.home;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.renrafen.mall.home.R;
import com.renrafen.mall.home.adapter.home.DoubleTextGridIconCardAdapter;
import com.renrafen.mall.home.bean.home.CardBean;

public class DoubleTextGridIconCardView extends SingleTextGridIconCardView {


    public DoubleTextGridIconCardView(Context context) {
        super(context);
    }

    public DoubleTextGridIconCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoubleTextGridIconCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setBackgroundColor(Color.parseColor("#f2f2f2"));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicatorLayout.getLayoutParams();
        // A subject of 0 clears the BELOW rule, so the next rule alone places the indicator at the
        // pager's bottom.
        params.addRule(RelativeLayout.BELOW, 0);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.new_metro_view_pager);
        // Any gap above the indicator is removed.
        params.topMargin = 0;
    }


    @Override
    protected PagerAdapter createAdapter(CardBean card){
        return new DoubleTextGridIconCardAdapter(getContext(), card);
    }
}
