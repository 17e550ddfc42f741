/*
 * Supplies TabBar's tab list: four fixed tabs, in order home, category, cart and user, built on
 * first request and cached. Later calls on the same model return that same list object, so values
 * written into its items, such as the badge text TabBar stores, are seen by later callers. The
 * context is used only to look up the home and mine titles.
 */
package com.renrafen.mall.uiwidget.tabbar;

import android.content.Context;

import com.renrafen.mall.baselib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航条数据管理类
 */

public class TabBarModel {

    /**
     * Type keys that TabBar maps views by, so these are the values tabClicked(String) and
     * drawTabBadge accept.
     */
    public static final String TAB_HOME = "home" ;
    public static final String TAB_CATEGORY = "cate" ;
    public static final String TAB_SHOPCAR = "cart" ;
    public static final String TAB_MINE = "user" ;

    private Context mContext;
    /**
     * Null until the first getTabBarData call.
     */
    private List<TabBarData> mDefaultData;

    public TabBarModel(Context ctx) {
        mContext = ctx;
    }

    /**
     * List order is the tab order and index in TabBar. The category and cart titles are literals
     * rather than resources.
     */
    private ArrayList<TabBarData> createDefault() {
        ArrayList<TabBarData> datas = new ArrayList<>();
        TabBarData su ;
        su = new TabBarData();
        su.type = TAB_HOME;
        su.title = mContext.getString(R.string.home_page);
        su.local_icon = new TabBarData.LocalTabIcon(R.drawable.jm_bottom_groupbuying_icon_normal, R.drawable.jm_bottom_groupbuying_icon_selected);
        // The route travels with the item, which TabBar hands to its select listener.
        su.url = "ambermall://page/newhome";
        datas.add(su);

        su = new TabBarData();
        su.type = TAB_CATEGORY;
        su.title = "category";
        su.local_icon = new TabBarData.LocalTabIcon(R.drawable.jm_bottom_brand_icon_normal, R.drawable.jm_bottom_brand_icon_selected);
        su.url = "ambermall://page/category";
        datas.add(su);

        su = new TabBarData();
        su.type = TAB_SHOPCAR;
        su.title = "cart";
        su.local_icon = new TabBarData.LocalTabIcon(R.drawable.jm_bottom_shopcar_icon_normal, R.drawable.jm_bottom_shopcar_icon_selected);
        su.url = "ambermall://page/shopping-cart";
        datas.add(su);

        su = new TabBarData();
        su.type = TAB_MINE;
        su.title = mContext.getString(R.string.mine);
        su.local_icon = new TabBarData.LocalTabIcon(R.drawable.jm_bottom_myjm_icon_normal, R.drawable.jm_bottom_myjm_icon_selected);
        su.url = "ambermall://page/mine";
        datas.add(su);

        return datas;
    }

    public List<TabBarData> getTabBarData() {
        // Built on the first call only; every later call on this model returns the cached list.
        if (mDefaultData == null) {
            mDefaultData = createDefault();
        }
        return mDefaultData;
    }

}
