/*
 * Screen contract for the search filter panel: it shows the price range and sets one filter
 * value's selected state, returning a boolean result.
 */
package com.renrafen.mall.category.view;

import com.renrafen.mall.category.bean.SearchFilterData;
import com.renrafen.mall.mvp.PageHost;

public interface SearchFilterView extends PageHost {

    /**
     * 显示筛选价格范围
     */
    void showPriceRange(SearchFilterData.PriceRange priceRange);

    /**
     * 更新筛选的单个item选中状态
     */
    boolean selectFilterValue(SearchFilterData.FilterItemValue filterItem, boolean isSelected);
}
