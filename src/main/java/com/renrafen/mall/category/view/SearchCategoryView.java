/*
 * Callbacks a search-category screen implements through PageHost: it receives the flattened
 * category list (flagged when it is the recommended list), keyword suggestions, plain messages and
 * the currently chosen category item.
 */
package com.renrafen.mall.category.view;

import com.renrafen.mall.category.bean.SearchCategoryItem;
import com.renrafen.mall.category.bean.SearchCategoryListData;
import com.renrafen.mall.category.bean.SearchSuggestionListData;
import com.renrafen.mall.mvp.PageHost;

public interface SearchCategoryView extends PageHost {

    /**
     * 显示拉平的分类列表
     */
    void showCategoryList(SearchCategoryListData categoryListData, boolean isRecommendedList);

    /**
     * 关键字搜索显示搜索建议词或者商品分类
     */
    void showSuggestions(SearchSuggestionListData suggestionData);

    void showMessage(String message);

    /**
     * 显示当前选中的分类
     */
    void showCategoryItem(SearchCategoryItem item, boolean forceShowList);
}
