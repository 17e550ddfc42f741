/*
 * Callbacks through which the collection list page receives its list data or an error message,
 * updates one item's removed state and supplies its content view.
 */
package com.renrafen.mall.usercenter.view;

import android.view.View;

import com.renrafen.mall.mvp.PageHost;
import com.renrafen.mall.usercenter.bean.CollectionListResp;

/**
    CollectionListView
 */
public interface CollectionListView extends PageHost {

  void showCollectionList(CollectionListResp collectionListResp);

  void showError(String msg);

  void updateItemState(String itemId, boolean removed);

  View getContentView();

}
