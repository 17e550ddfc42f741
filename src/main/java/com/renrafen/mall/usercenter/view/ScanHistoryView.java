/*
 * Callbacks for the scan history page: show the history data or a message, update one item's
 * removed state, and return the page's content view.
 */
package com.renrafen.mall.usercenter.view;

import android.view.View;

import com.renrafen.mall.mvp.PageHost;
import com.renrafen.mall.usercenter.bean.ScanHistoryBean;

public interface ScanHistoryView extends PageHost {

    void showScanHistory(ScanHistoryBean response);

    void showMessage(String message);

    void updateItemState(String itemId, boolean removed);

    View getContentView();
}
