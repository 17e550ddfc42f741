/*
 * Screen contract for the search result list; SearchSortView calls refreshList after each sort or
 * filter change, and the other methods show the list states.
 */
package com.renrafen.mall.category.view;

import com.renrafen.mall.category.bean.SearchFilterData;
import com.renrafen.mall.category.bean.SearchListData;
import com.renrafen.mall.mvp.PageHost;

public interface SearchListView extends PageHost {

  void refreshList();

  void showRefreshing();

  void showFilter(SearchFilterData filter);

  void showList(SearchListData searchList);

  void showEmpty();

  void showError();
}
