/*
 * View contract for the pay-center page, extending PageHost: it hides loading, shows toasts and
 * errors, attaches a cashier view, adds or removes tagged product items, and sets agreement state.
 */
package com.renrafen.mall.buyflow.callback;

import android.view.View;

import com.renrafen.mall.buyflow.bean.paycenter.ProductItem;
import com.renrafen.mall.mvp.PageHost;

public interface PayCenterView extends PageHost {

    void dismissLoading();

    void showToast(String msg);

    void bindCashierView(View cashierView);

    void addProductItem(String tag,ProductItem productItem);

    void removeProductItem(String tag,ProductItem productItem);

    void showErrorMessage(String msg);

    void setAgreementChecked(boolean checked);
}
