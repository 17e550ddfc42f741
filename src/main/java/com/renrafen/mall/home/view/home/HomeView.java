/*
 * Contract for a home page screen, through which a caller pushes the promo block, first or further
 * pages of cards, or the empty state, and reads back the list view and page name.
 */
package com.renrafen.mall.home.view.home;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.home.bean.home.CardBean;
import com.renrafen.mall.home.bean.home.HomePromoBean;
import com.renrafen.mall.mvp.PageHost;

import java.util.List;

public interface HomeView extends PageHost {

    void showPromo(HomePromoBean bean);

    void showCards(boolean isLoadMore, List<CardBean> list);

    void showMoreCards(boolean noMoreData, List<CardBean> list);

    void showEmpty();

    RecyclerView getRecyclerView();

    String getPageName();

}
