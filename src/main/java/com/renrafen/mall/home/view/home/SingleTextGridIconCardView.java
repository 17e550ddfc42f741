/*
 * Shows a card's material list as horizontally swiped pages of grid icons with a row of dot
 * indicators under them. Each constructor calls initViews, which inflates the pager and indicator
 * row and makes page changes highlight the matching dot. bindCard then builds a new adapter for
 * each card, resets to the first page and rebuilds the dots, or hides the view when the card has
 * no materials. Subclasses can replace createAdapter to supply other pages.
 */
package com.renrafen.mall.home.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renrafen.mall.home.R;
import com.renrafen.mall.home.adapter.home.SingleTextGridIconCardAdapter;
import com.renrafen.mall.home.bean.home.CardBean;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 可水平滑动的宫格卡片容器
 */
public class SingleTextGridIconCardView extends LinearLayout {

    /**
     * adapter stays null until the first bindCard with a non-empty list; highlightIndicator checks
     * it for that reason.
     */
    protected PureWrapContentHeightViewPager viewPager;
    protected PagerAdapter adapter;

    protected LinearLayout indicatorLayout;

    private View contentView;

    public SingleTextGridIconCardView(Context context) {
        this(context, null);
    }

    public SingleTextGridIconCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so initViews runs once whichever one is used.
     */
    public SingleTextGridIconCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    protected void initViews() {
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(android.R.color.white));
        // Inflated with no parent, so the layout root's own layout_ attributes are not used;
        // addView gives it this LinearLayout's default params.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.card_grid_single_text_metro_layout, null);
        addView(contentView);

        viewPager = contentView.findViewById(R.id.new_metro_view_pager);
        indicatorLayout = contentView.findViewById(R.id.new_metro_indicator);

        // Only page selection matters: it moves the highlighted dot to the new page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                highlightIndicator(position);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * A null or empty material list hides the card and leaves the old adapter in place; otherwise
     * it shows the card with a fresh adapter on page 0.
     */
    public void bindCard(CardBean bean) {
        if (bean.materialList == null || bean.materialList.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        adapter = createAdapter(bean);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        updateIndicators(adapter.getCount(), 0);
    }

    /**
     * Hook for subclasses to give a different pager adapter for the same card data.
     */
    protected PagerAdapter createAdapter(CardBean bean) {
        return new SingleTextGridIconCardAdapter(getContext(), bean);
    }

    /**
     * 更新指示器，如果只有一页,则隐藏指示器
     */
    private void updateIndicators(int count, int defaultSelectedPosition) {
        // With one page the old dots are kept but hidden, since the method returns before
        // removeAllViews.
        if (count == 1) {
            // 只有1页的情况，隐藏指示器
            indicatorLayout.setVisibility(View.GONE);
            return;
        }
        indicatorLayout.setVisibility(View.VISIBLE);
        // Clears the dots from an earlier binding so rebinding does not add more of them.
        indicatorLayout.removeAllViews();
        // For 3 pages with 0 selected: three 6dp dots, each with 3dp side margins so their centres
        // are 12dp apart, and only the first uses the pressed drawable.
        for (int i = 0; i < count; i++) {
            View indicator = new View(getContext());
            indicator.setBackgroundResource(i == defaultSelectedPosition ? R.drawable.new_metro_viewpager_indicator_pressed
                    : R.drawable.new_metro_viewpager_indicator);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(6f), DensityUtils.dp2px(6f));
            params.setMargins(DensityUtils.dp2px(3f), 0, DensityUtils.dp2px(3f), 0);
            indicator.setLayoutParams(params);
            indicatorLayout.addView(indicator);
        }
    }

    /**
     * Repaints every dot child, marking only the one at position as pressed; the number of dots,
     * not the page count, sets how far it loops.
     */
    private void highlightIndicator(int position) {
        if (adapter != null) {
            int size = indicatorLayout.getChildCount();
            for (int i = 0; i < size; i++) {
                indicatorLayout.getChildAt(i).setBackgroundResource(
                        i == position ? R.drawable.new_metro_viewpager_indicator_pressed : R.drawable.new_metro_viewpager_indicator);
            }
        }
    }

}
