/*
 * A horizontal bottom tab bar built once at construction from the list TabBarModel supplies. Each
 * tab gets one equal-weight slot, either an existing child or a newly inflated tabbar_item, and
 * its type is mapped to that view. Tapping an inflated tab stores the selected index, redraws
 * every tab's text color and icon, and hands that tab's data to the listener. tabClicked(String)
 * and drawTabBadge find tabs by type through that map.
 */
package com.renrafen.mall.uiwidget.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renrafen.mall.uiwidget.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TabBar(底部导航条)
 */

public class TabBar extends LinearLayout {

    private List<TabBarData> mTabData;
    /**
     * A duplicate type would leave only the later view reachable by type.
     */
    private Map<String, View> mTabViewMap = new HashMap<>();    // each tab key related to his view
    /**
     * Starts at 0, so the first tab draws as selected before any click.
     */
    private int mSelectedIndex;
    private TabBarModel mTabBarModel;
    private OnTabBarSelectListener mListener;

    public TabBar(Context context) {
        this(context, null);
    }

    public TabBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        mTabBarModel = new TabBarModel(getContext());
        mTabData = mTabBarModel.getTabBarData();
        if (mTabData == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            int childCount = getChildCount();
            int dataCount = mTabData.size();
            // Taking the larger count lets surplus existing children be hidden by the loop.
            int len = Math.max(childCount, dataCount);
            mTabViewMap.clear();
            for (int i = 0; i < len; i++) {
                final int finalI = i;
                View view;
                if (i < childCount) {
                    view = getChildAt(i);
                } else {
                    // Inflated without a parent, then added with explicit params so every tab
                    // fills the height and shares width by weight 1.
                    view = LayoutInflater.from(getContext()).inflate(R.layout.tabbar_item, null);
                    LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    lp.weight = 1.0f;
                    addView(view, lp);
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // finalI is captured so each listener selects its own index.
                            tabClicked(finalI);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
                if (i < dataCount) {
                    view.setVisibility(VISIBLE);
                    TabBarData tabBarData = mTabData.get(i);
                    // Registered before fillView because fillView's drawTabBadge looks the view up
                    // by type in this map.
                    mTabViewMap.put(tabBarData.type, view);
                    // fillView fetches getChildAt(i), which lines up because children are reused
                    // or added in index order.
                    fillView(i);
                } else {
                    view.setVisibility(GONE);
                }
            }
            // Weight sum equals the tab count, so four tabs of weight 1 each take a quarter of the
            // width.
            setWeightSum(dataCount);
        }
    }

    /**
     * Rebinds the child at index from mTabData, so child order and data order must match. The tag
     * lets drawTabBadge write the badge text back.
     */
    private void fillView(int index) {
        View view = getChildAt(index);
        TabBarData tabBarData = mTabData.get(index);
        view.setTag(tabBarData);
        boolean isSelected = (index == mSelectedIndex);
        TextView textView = view.findViewById(R.id.text);
        textView.setText(tabBarData.title);
        textView.setTextColor(Color.parseColor(isSelected ? "#444444" : "#BFBFBF"));
        ImageView image = view.findViewById(R.id.icon);
        image.setImageResource(isSelected ? tabBarData.local_icon.selected : tabBarData.local_icon.normal);
        // Re-applies the stored bubble so a badge survives selection redraws.
        drawTabBadge(tabBarData.type, tabBarData.bubble);
    }

    private void tabClicked(int selectedIndex) {
        // Every tab is refilled rather than just the old and new ones, so only mSelectedIndex
        // decides which tab looks selected.
        mSelectedIndex = selectedIndex;
        for (int i = 0; i < mTabData.size(); i++) {
            fillView(i);
        }
        if (mListener != null) {
            mListener.onTabBarSelected(mTabData.get(selectedIndex));
        }
    }

    /**
     * Selects by type by firing the mapped view's click listener, so it takes the same path as a
     * tap; a null or unknown type does nothing.
     */
    public void tabClicked(String type) {
        if (type == null) {
            return;
        }
        View view = mTabViewMap.get(type);
        if (view != null) {
            view.callOnClick();
        }
    }

    public View getTabView(String key) {
        return mTabViewMap.get(key);
    }

    public void drawTabBadge(String type, String num) {
        View view = getTabView(type);
        if (view != null) {
            BadgeView badge = view.findViewById(R.id.num);
            badge.setText(num);
            // Shown for any non-empty text other than "0": "3" shows, while "0", "" or null hide
            // it.
            badge.setVisibility(!TextUtils.isEmpty(num) && !"0".equals(num) ? VISIBLE : GONE);
            // Writing num back into the tag's data keeps the badge when fillView redraws the tab
            // later.
            if (view.getTag() != null && view.getTag() instanceof TabBarData) {
                ((TabBarData) view.getTag()).bubble = num;
            }
        }
    }

    public void setOnTabBarSelectListener(OnTabBarSelectListener l) {
        mListener = l;
    }

    public interface OnTabBarSelectListener {
        void onTabBarSelected(TabBarData tag);
    }
}
