/*
 * Drives the shopping cart screen: it loads the cart through CartApi, sends select, quantity and
 * delete requests, and starts direct buy through ConfirmApi. Each network callback posts a
 * numbered message to uiHandler, and handleMessage turns it into view calls. Those calls happen
 * only while the presenter is not destroyed and the view reports isEditing(). A full load replaces
 * cartData. A partial response goes into newCartData, and applyCartData merges it using the groups
 * that selectGoods or deleteItems saved earlier in the ShopCarHelper cache. Selection state is
 * kept in the "shopcart_choose" preferences, whose "unselect" JSON is sent back on the next load.
 */
package com.renrafen.mall.buyflow.shopcar.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.renrafen.mall.addcart.data.DirectBuyBean;
import com.renrafen.mall.sensors.AnalyticsEventBuilder;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.baselib.util.UserSession;
import com.renrafen.mall.buyflow.api.CartApi;
import com.renrafen.mall.buyflow.api.ConfirmApi;
import com.renrafen.mall.buyflow.bean.shopcar.CartItemsBean;
import com.renrafen.mall.buyflow.bean.shopcar.GroupsBean;
import com.renrafen.mall.buyflow.bean.shopcar.RecommendProductData;
import com.renrafen.mall.buyflow.bean.shopcar.ShopCarBaseBean;
import com.renrafen.mall.buyflow.bean.shopcar.ShowShopCarData;
import com.renrafen.mall.buyflow.bean.shopcar.SuitsBean;
import com.renrafen.mall.buyflow.tool.PriceFormatter;
import com.renrafen.mall.buyflow.tool.ShopCarHelper;
import com.renrafen.mall.buyflow.views.shopcar.ShopCartView;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.presenter.BasePresenter;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.networksdk.callback.ApiCallback.ApiError;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.uiwidget.dimen.DialogUtils;
import com.lzh.compiler.parceler.Parceler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShopCarPresenter extends BasePresenter<ShopCartView> {

    /**
     * Guards against a second direct-buy submit while one is in flight. It is set in
     * submitDirectBuy and cleared by each of its callbacks, by message 16 and by onPageShow.
     */
    private boolean isSubmitting;

    /**
     * Last recommendation data received through message 15, kept after it is shown.
     */
    private RecommendProductData recommendData;

    /**
     * Set by onDestroy so that a message already being dispatched, or one posted later by an
     * in-flight callback, is ignored.
     */
    private boolean isDestroyed = false;

    /**
     * Shared cart cache set by initCartCache. It holds the groups, items and select-all flag saved
     * before a select or delete request so the response can be merged and persisted.
     */
    private ShopCarHelper cartCache;

    /**
     * Time in milliseconds of the last accepted pull-to-refresh, read by isClickAllowed.
     */
    private long lastClickTime = 0;

    // 是否刷新请求结束
    private boolean isRequestIdle = true;

    /**
     * Latest partial response from a select, quantity or delete request, merged into cartData by
     * applyCartData(true).
     */
    private ShowShopCarData newCartData;

    /**
     * Cart currently on screen. Most public methods read it without a null check, so a cart load
     * must have completed before they are called.
     */
    private ShowShopCarData cartData;

    /**
     * Created with the no-argument Handler constructor, so messages are handled on the looper of
     * the thread that builds the presenter. Each message's what code names the network outcome
     * that a callback posts.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Pending messages are removed in onDestroy, but callbacks still in flight can post
            // new ones, so this flag is checked as well.
            if (isDestroyed) {
                return;
            }
            // Every message code is dropped unless the view exists and reports isEditing(),
            // including cart loads and hide-loading.
            if (view == null || !view.isEditing()) {
                return;
            }
            switch (msg.what) {
                case 1: // 网络请求失败
                    if (msg.obj != null) {
                        view.onConfirm();
                        if (msg.obj instanceof ResultHolder) {
                            ResultHolder holder = (ResultHolder) msg.obj;
                            // extra carries true from the select, quantity and delete callbacks,
                            // which makes the view show loading after the error toast. The
                            // direct-buy callbacks pass no extra, so they skip this.
                            if (holder.extra != null && (boolean) holder.extra) {
                                view.showLoading();
                            }
                            if (!TextUtils.isEmpty(holder.message)) {
                                ToastUtils.showShort(holder.message);
                            }
                        }
                    }
                    break;
                case 2: // 接口返回失败
                    if (msg.obj != null) {
                        view.onConfirm();
                        String defaultMessage = view.getActivity().getString(R.string.bf_shopcar_errorcontent);
                        if (msg.obj instanceof ResultHolder) {
                            ResultHolder holder = (ResultHolder) msg.obj;
                            // The response message is preferred, and the generic cart error string
                            // is used when it is empty.
                            ToastUtils.showShort(TextUtils.isEmpty(holder.message) ? defaultMessage : holder.message);
                            if (holder.extra != null && (boolean) holder.extra) {
                                view.showLoading();
                            }
                        }
                    }
                    break;
                case 3: // 修改商品数量成功
                    if (msg.obj != null && msg.obj instanceof ShowShopCarData) {
                        newCartData = (ShowShopCarData) msg.obj;
                        if (checkResponse(newCartData)) {
                            // A subCode of 302 means the partial data is not applied. Message 23
                            // reloads the whole cart instead.
                            if (newCartData.subCode == 302) {
                                sendEmptyMessage(23);
                            } else {
                                view.onConfirm();
                                applyCartData(true);
                            }
                        }
                    }
                    break;
                case 4: // 商品选中成功
                    if (msg.obj != null && msg.obj instanceof ShowShopCarData) {
                        newCartData = (ShowShopCarData) msg.obj;
                        if (checkResponse(newCartData)) {
                            if (newCartData.subCode == 302) {
                                sendEmptyMessage(23);
                            } else {
                                view.onConfirm();
                                // Persists the selection flag for the items cached by selectGoods
                                // before the merge replaces the cached groups in cartData.
                                saveSelectionPreferences();
                                applyCartData(true);
                            }
                        }
                    }
                    break;
                case 5: // 商品删除成功
                    if (msg.obj != null && msg.obj instanceof ShowShopCarData) {
                        newCartData = (ShowShopCarData) msg.obj;
                        if (checkResponse(newCartData)) {
                            if (newCartData.subCode == 302) {
                                sendEmptyMessage(23);
                            } else {
                                view.onConfirm();
                                applyCartData(true);
                            }
                        }
                    }
                    break;
                case 6: // 获取购物车数据成功
                    if (msg.obj != null) {
                        // Message 6 comes from a normal load and message 7 from a pull refresh.
                        // The boolean decides whether onRequestFinished only hides loading.
                        showCartData((ShowShopCarData) msg.obj, false);
                    }
                    break;
                case 7: // 下拉刷新获取购物车数据成功
                    if (msg.obj != null) {
                        showCartData((ShowShopCarData) msg.obj, true);
                    }
                    break;
                case 8: // 获取购物车数据请求失败
                    if (msg.obj != null) {
                        // On a failed load the view's price is refreshed and editing is
                        // re-enabled. The current cartData is left unchanged.
                        view.refreshPrice();
                        onRequestFinished(false, false);
                        String error = (String) msg.obj;
                        if (!TextUtils.isEmpty(error)) {
                            ToastUtils.showShort(error);
                        }
                    }
                    break;
                case 9: // 下拉刷新请求失败
                    if (msg.obj != null && msg.obj instanceof ResultHolder) {
                        ResultHolder holder = (ResultHolder) msg.obj;
                        if (!TextUtils.isEmpty(holder.message)) {
                            ToastUtils.showShort(holder.message);
                        }
                    }
                    // Runs even when the holder is missing, so the pull-refresh loading always
                    // ends.
                    onRequestFinished(false, true);
                    break;
                case 10: // 购物车初始化错误
                    if (msg.obj != null) {
                        onRequestFinished(false, false);
                        String error = (String) msg.obj;
                        // The error dialog reloads the cart when it is dismissed, so an initial
                        // load failure retries on dismissal.
                        showErrorDialog(TextUtils.isEmpty(error) ?
                                view.getActivity().getString(R.string.bf_shopcar_errorcontent) : error);
                    }
                    break;
                case 11: // 下拉刷新返回错误
                    if (msg.obj != null && msg.obj instanceof ResultHolder) {
                        String error = ((ResultHolder) msg.obj).message;
                        showErrorDialog(TextUtils.isEmpty(error) ?
                                view.getActivity().getString(R.string.bf_shopcar_errorcontent) : error);
                    }
                    onRequestFinished(false, true);
                    break;
                case 14:// 加载推荐
                    refreshRecommend();
                    break;
                case 16:// 数据被修改，提示后刷新
                    view.onConfirm();
                    String msgError = (String) msg.obj;
                    // The marker "price_changed" is replaced by the localized need-refresh text,
                    // and any other text is shown as it is. isSubmitting is cleared so the user
                    // can submit again after the reload.
                    msgError = "price_changed".equals(msgError) ? view.getActivity().getString(R.string.bf_shopcar_need_refresh) : msgError;
                    showErrorDialog(msgError);
                    isSubmitting = false;
                    break;
                case 15:
                    if (msg.obj != null && msg.obj instanceof RecommendProductData) {
                        recommendData = (RecommendProductData) msg.obj;
                        view.showRecommendProducts(recommendData, true);
                    }
                    break;
                case 20: // 下拉刷新隐藏 loading
                    view.hideLoading();
                    break;
                case 23: // 重新请求购物车
                    // A false argument makes this a full reload that clears the view first, not a
                    // pull refresh.
                    requestCartData(false);
                    break;
            }
        }
    };

    public ShopCarPresenter(ShopCartView view) {
        super(view);
        // Assigned again after super, so the field is set even if the base constructor does not
        // keep it.
        this.view = view;
    }

    /**
     * Merges newCartData into cartData when isRefreshing is true, then pushes the item count and
     * data to the view. With false it only re-renders cartData, which is how a full load is shown.
     */
    private void applyCartData(boolean isRefreshing) {
        if (view == null || view.getActivity() == null) {
            return;
        }
        int total = 0;

        if (isRefreshing) {
            /******************** 替换最新接口中的数据 ********************/
            if ("all".equalsIgnoreCase(cartData.getCalType())) {
                // 此处拿回来的是所有的数据，先替换推荐数据，再替换所有信息
                ShowShopCarData defaultData = cartData;
                if (defaultData.data != null && newCartData.data != null) {
                    newCartData.data.recommend = defaultData.data.recommend;
                    newCartData.replaceDataBasicInfo(defaultData);
                }
                cartData = newCartData;
            } else {
                // Otherwise only the groups cached before the request are touched. For example,
                // with cached groups [A, B] and response groups [A], A is replaced and B is
                // deleted from cartData. An empty response deletes every cached group.
                cartData.replaceCartBasicInfo(newCartData);
                List<GroupsBean> newBeans = newCartData.getGroupBeans();
                if (newBeans != null && !newBeans.isEmpty() && cartCache.getSelectedGroups() != null) {
                    List<GroupsBean> oldBeans = cartCache.getSelectedGroups();
                    for (GroupsBean beanFour : oldBeans) {
                        boolean isShopFour = false;
                        for (GroupsBean groupsFive : newBeans) {
                            // Matching is by group_key, so each cached group is replaced by a
                            // response group with the same key.
                            if (groupsFive.group_key.equals(beanFour.group_key)) {
                                cartData.replaceGroupsBean(beanFour, groupsFive);
                                isShopFour = true;
                            }
                        }
                        if (!isShopFour) {
                            cartData.deleteCacheData(beanFour);
                        }
                    }
                } else {
                    cartData.deleteCacheData(cartCache.getSelectedGroups());
                }
            }
        }

        // 设置购物车全部商品数量
        List<GroupsBean> beans = cartData.getGroupBeans();
        // With no groups the title shows 0. Otherwise it shows the count without expired goods.
        if (beans != null && !beans.isEmpty()) {
            total = getTotalCount();
        }
        view.setTitleRes(total);
        view.showCartData(cartData, isRefreshing);
    }


    /**
     * 刷新推荐数据
     */
    private void refreshRecommend() {
        if (view == null) {
            return;
        }
        // Reads recommendations from the shared cache, not from the recommendData field. The false
        // flag differs from message 15's call.
        RecommendProductData recommendData = cartCache.getRecommendData();
        if (recommendData != null) {
            view.showRecommendProducts(recommendData, false);
        }
    }

    /**
     * 获取选择的商品item key
     */
    private StringBuilder buildSelectedItemKeys() {
        // Returns null only when the view is gone. An empty builder means nothing qualifies, and
        // submitDirectBuy treats that case separately.
        if (view == null) {
            return null;
        }
        StringBuilder items = new StringBuilder();
        // Uses normal-mode selection, so items ticked only in edit mode are not bought.
        List<CartItemsBean> itemBeans = getSelectedItems(true);
        if (itemBeans != null) {
            for (CartItemsBean beanZero : itemBeans) {
                // Skips null beans, empty keys, expired items and items whose group key is
                // "upcoming". Kept keys are joined with a trailing comma, for example "k1,k2,".
                if (beanZero != null && !TextUtils.isEmpty(beanZero.item_key) && !beanZero.isExpired
                        && !"upcoming".equals(beanZero.parent.group_key)) {
                    items.append(beanZero.item_key).append(",");
                }
            }
        }
        return items;
    }

    /**
     * Allows at most one call per 1500 ms. A denied call does not move the window. Clicks at
     * 10000, 11000 and 11600 ms are allowed, denied (gap 1000) and allowed (gap 1600).
     */
    private boolean isClickAllowed() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1500) {
            return false;
        }
        lastClickTime = time;
        return true;
    }

    /**
     * Sends the selected normal-mode item keys to ConfirmApi.initConfirm. Depending on the result
     * it opens the returned route, shows a notice, or posts an error message.
     */
    private void submitDirectBuy() {
        if (view.getActivity() == null) {
            return;
        }
        view.onDismiss2();

        if (isSubmitting) {
            ToastUtils.showShort(view.getActivity().getString(R.string.bf_shopcar_jumpping_text));
            return;
        }

        StringBuilder items = buildSelectedItemKeys();
        if (items == null) {
            return;
        }
        String it = items.toString();
        // Any kept key adds a comma, so a length below 1 means no item qualified.
        if (items.length() < 1) {
            view.onConfirm();
            ToastUtils.showShort(view.getActivity().getString(R.string.bf_shopcar_no_selected_text));
            return;
        }

        // Set only after every early return, so an aborted attempt never blocks the next one. Each
        // of the three callbacks clears it first.
        isSubmitting = true;
        ApiCallback<ApiResponseData<DirectBuyBean>> callback = new ApiCallback<ApiResponseData<DirectBuyBean>>() {
            @Override
            public void onError(ApiError error) {
                isSubmitting = false;
                String message = error.message;
                uiHandler.sendMessage(uiHandler.obtainMessage(1, new ResultHolder(message)));
            }

            @Override
            public void onFailure(ApiResponseData<DirectBuyBean> data) {
                isSubmitting = false;
                String message = data.message;
                uiHandler.sendMessage(uiHandler.obtainMessage(2, new ResultHolder(message)));
            }

            @Override
            public void onSuccess(ApiResponseData<DirectBuyBean> data) {
                isSubmitting = false;
                if (view == null || view.getActivity() == null) {
                    return;
                }
                view.onConfirm();
                boolean success = data != null && data.data != null;
                String msg = "";
                if (data != null) {
                    msg = data.message;
                }
                if (success) {
                    // An empty status means the order can go ahead, and the returned url is opened
                    // as a route. Any status shows the notice instead, and only "refresh" also
                    // reloads the cart through message 23.
                    if (TextUtils.isEmpty(data.data.status)) {
                        AmberRouteBuilder.open(data.data.url).start(view.getActivity());
                    } else {
                        ToastUtils.showShort(data.data.notice);
                        if ("refresh".equals(data.data.status)) {
                            uiHandler.sendEmptyMessage(23);
                        }
                    }
                }
            }
        };
        ConfirmApi.initConfirm(view.getActivity(), it, callback);
    }

    /**
     * 保存选择情况到 sharedpreference
     */
    private void saveSelectionPreferences() {
        // Writes the cached select-all flag under each item_key of the beans that selectGoods
        // cached.
        if (view.getActivity() == null) {
            return;
        }
        List<ShopCarBaseBean> beans = cartCache.getCartItems();
        List<CartItemsBean> childs = new ArrayList<>();
        boolean hasSelect = cartCache.isSelectAll();
        if (beans != null) {
            // Groups are flattened through their suits into items. Any non-group bean is cast to
            // CartItemsBean, so the cache must hold only these two kinds.
            for (ShopCarBaseBean beanZero : beans) {
                if (beanZero instanceof GroupsBean) {
                    GroupsBean bean = (GroupsBean) beanZero;
                    List<SuitsBean> beanOnes = bean.suits;
                    if (beanOnes != null) {
                        for (SuitsBean beanTwo : beanOnes) {
                            for (CartItemsBean beanThree : beanTwo.items) {
                                childs.add(beanThree);
                            }
                        }
                    }
                } else {
                    childs.add((CartItemsBean) beanZero);
                }
            }
        }

        SharedPreferences prefer = view.getActivity().getSharedPreferences("shopcart_choose", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefer.edit();
        for (CartItemsBean bean : childs) {
            editor.putBoolean(bean.item_key, hasSelect);
        }
        editor.apply();
    }

    /**
     * 是否全选
     */
    public boolean isAllSelected(boolean isEditing) {
        // An empty group list yields true, because no group fails the check.
        if (cartData == null || cartData.getGroupBeans() == null) {
            return false;
        }
        List<GroupsBean> list = cartData.getGroupBeans();
        for (GroupsBean beanZero : list) {
            if (!beanZero.isSelectedAll(isEditing)) {
                return false;
            }
        }
        return true;
    }


    /**
     * 去支付事件
     */
    public void onSubmitClicked() {
        if (view == null || view.getActivity() == null) {
            return;
        }
        // The click is tracked before the login check, so it is counted even when the user is sent
        // to login.
        AnalyticsEventBuilder eventBuilder = AnalyticsEventBuilder.forClickMaterial(getContext());
        eventBuilder.putString("material_id", "app_cart_submit");
        eventBuilder.putString("material_name", "app_cart_submit");
        eventBuilder.track();
        if (!UserSession.isLoggedIn(view.getActivity())) {
            AmberRouteBuilder build = AmberRouteBuilder.open("ambermall://page/login");
            // The login route gets a bundle with showGuideDialog set to false.
            Bundle bundle = Parceler.a(new Bundle())
                    .a("showGuideDialog", false)
                    .a();
            build.putExtras(bundle);
            build.start(view.getActivity());
        } else {
            submitDirectBuy();
        }
    }

    /**
     * 获取购物车数据
     */
    public void requestCartData(boolean isRefreshCall) {
        // Loads the whole cart. A false isRefreshCall clears the view and disables editing first.
        // true leaves the list visible for pull-to-refresh. Each outcome is posted to uiHandler as
        // 6 or 7 on success, 10 or 11 on failure and 8 or 9 on error.
        if (view == null || view.getActivity() == null) {
            return;
        }
        // Stays false until one of the callbacks runs. onPageShow skips its reload while a request
        // is outstanding.
        isRequestIdle = false;
        SharedPreferences prefer = view.getActivity().getSharedPreferences("shopcart_choose", Context.MODE_PRIVATE);
        String unSelectJson = "";
        try {
            // Sends back the group-to-unselected-keys JSON that saveSelectionState wrote, so the
            // server keeps the user's unticked items.
            unSelectJson = prefer.getString("unselect", "");
        } catch (Exception e) {
            // ignore
        }
        final Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(unSelectJson)) {
            params.put("un_select", unSelectJson);
        }

        if (!isRefreshCall) {
            view.showEmpty();// 清数据
            view.onDismiss2();
            view.setEditable(false);
        }

        CartApi.sendCartRequest(getContext(), params, CartApi.CartEndpoint.TYPE_CART_SHOW,
                new ShowShopCarData(), new ApiCallback<ShowShopCarData>() {
                    @Override
                    public void onFailure(ShowShopCarData data) {
                        isRequestIdle = true;
                        // A refused request (code != 0) leads to the error dialog paths 10/11; the
                        // cart data itself arrives through onSuccess as 6 or 7.
                        if (isViewAttached(data)) {
                            if (isRefreshCall) {
                                uiHandler.sendMessage(uiHandler.obtainMessage(11, new ResultHolder(data.message, isRefreshCall)));
                            } else {
                                uiHandler.sendMessage(uiHandler.obtainMessage(10, data.message));
                            }
                        } else if (isRefreshCall) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        isRequestIdle = true;
                        if (isViewAttached(error)) {
                            if (isRefreshCall) {
                                uiHandler.sendMessage(uiHandler.obtainMessage(9, new ResultHolder(error.message, isRefreshCall)));
                            } else {
                                uiHandler.sendMessage(uiHandler.obtainMessage(8, error.message));
                            }
                        } else if (isRefreshCall) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onSuccess(ShowShopCarData data) {
                        isRequestIdle = true;
                        // A response with a non-zero code is toasted by checkResponse and never
                        // reaches the handler.
                        if (checkResponse(data)) {
                            uiHandler.sendMessage(uiHandler.obtainMessage(isRefreshCall ? 7 : 6, data));
                        }
                    }
                });
    }

    public void initCartCache() {
        // Must run before selectGoods, applyCartData, refreshRecommend, saveSelectionPreferences
        // or syncSelectedToCache, which use cartCache directly.
        cartCache = ShopCarHelper.getInstance();
    }


    /**
     * 下拉刷新购物车事件
     */
    public void onPullRefresh() {
        // A throttled pull refresh sends no request and only hides the loading after 100 ms
        // through message 20.
        if (isClickAllowed()) {
            requestCartData(true);
        } else {
            uiHandler.sendEmptyMessageDelayed(20, 100);
        }
    }


    /**
     * 保存商品选中和反选状态
     * 记录不选中的商品keys，请求购物车数据时使用
     */
    public void saveSelectionState() {
        // Rewrites the whole "shopcart_choose" file, so keys written earlier, such as per-item
        // flags from saveSelectionPreferences, are dropped. Only "key_pre_close_promo_notice"
        // survives the clear.
        if (view.getActivity() == null) {
            return;
        }

        SharedPreferences prefernces = view.getActivity().getSharedPreferences("shopcart_choose", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefernces.edit();
        String promotionCloseNoticeKey = prefernces.getString("key_pre_close_promo_notice", null);
        editor.clear();
        if (!TextUtils.isEmpty(promotionCloseNoticeKey)) {
            editor.putString("key_pre_close_promo_notice", promotionCloseNoticeKey);
        }

        Map<String, List<String>> unSelectedMap = new HashMap<>();

        if (cartData.hasGroup()) {
            List<GroupsBean> SuitsBeans = cartData.getGroupBeans();
            for (GroupsBean SuitsBean : SuitsBeans) {
                // Records, for each group, the keys getSelectStatusList(false, true) returns, for
                // example {"g1":["k2"]}. requestCartData later sends this as un_select.
                List<String> unSelectedkeys = SuitsBean.getSelectStatusList(false, true);
                unSelectedMap.put(SuitsBean.group_key, unSelectedkeys);
                List<CartItemsBean> allChildren = SuitsBean.getAllChildren();
                if (allChildren != null) {
                    for (CartItemsBean cartItemsBean : allChildren) {
                        // Per-item normal-mode flags are stored only for items whose check_type is
                        // not 0.
                        if (cartItemsBean.check_type != 0) {
                            editor.putBoolean(cartItemsBean.item_key, cartItemsBean.selectedNormalModel);
                        }
                    }
                }
            }
        }
        String saveJson = JSON.toJSONString(unSelectedMap);
        editor.putString("unselect", saveJson);
        editor.apply();
    }


    /**
     * requestClearData is true when the loaded response passed checkResponse, and the data is then
     * rendered. justHideLoading is true for pull refresh. Otherwise editing is re-enabled and the
     * view is confirmed.
     */
    private void onRequestFinished(boolean requestClearData, boolean justHideLoading) {
        if (view == null || view.getActivity() == null) {
            return;
        }
        if (requestClearData) {
            applyCartData(false);
            resetPendingState();
        }
        if (justHideLoading) {
            view.hideLoading();
        } else {
            view.setEditable(true);
            view.onConfirm();
        }
    }

    private void resetRefreshState() {
    }

    private void resetPendingState() {
    }

    /**
     * 构建取消选中的 JSON
     */
    private String buildUnselectJson(List<CartItemsBean> items) {
        Map<String, List<String>> params = new HashMap<>();

        for (CartItemsBean beanZero : items) {
            if (params.containsKey(beanZero.parent.group_key)) {
                continue;
            }
            GroupsBean bean = beanZero.parent;
            params.put(bean.group_key, bean.getSelectStatusList(false, true));
        }
        // 补全缺失的分组数据
        params = fillMissingGroups(params);
        return JSON.toJSONString(params);
    }

    /**
     * 获取购物车商品总数（不含失效商品）
     */
    public int getTotalCount() {
        if (cartData == null) {
            return 0;
        }
        return cartData.getTotalCountExcludeExpiredGoods();
    }

    /**
     * 转换成接口所需的对象
     */
    private String buildUnselectJsonFromBeans(List<ShopCarBaseBean> items, boolean selectAll) {
        Map<String, List<String>> params = new HashMap<>();
        for (ShopCarBaseBean itemBean : items) {
            if (itemBean instanceof GroupsBean) {
                GroupsBean item = (GroupsBean) itemBean;
                params.put(item.group_key, selectAll ? new ArrayList<String>() : item.getAllChildrenKeys());
            } else if (itemBean instanceof CartItemsBean) {
                CartItemsBean item = (CartItemsBean) itemBean;
                // An item starts from its group's current unselected keys. Selecting removes it
                // and deselecting adds it. With group g unselected [k1], deselecting k2 gives [k1,
                // k2], and selecting k1 gives [].
                GroupsBean bean = item.parent;
                List<String> keys = bean.getSelectStatusList(false, true);
                if (selectAll) {
                    if (keys.contains(item.item_key)) {
                        keys.remove(item.item_key);
                    }
                } else {
                    if (!keys.contains(item.item_key)) {
                        keys.add(item.item_key);
                    }
                }
                params.put(bean.group_key, keys);
            }
        }
        params = fillMissingGroups(params);

        return JSON.toJSONString(params);
    }

    /**
     * 删除无货商品
     */
    public void removeUnavailableItems(List<CartItemsBean> beans) {
        // Splits the passed items. Those that cannot be added to favorites are taken out and
        // handed to the view. Only when none are found is the whole list deleted with the
        // add-to-favorites flag.
        if (view == null || beans == null || beans.isEmpty()) {
            return;
        }
        List<CartItemsBean> unavalibles = null;
        // 去掉不可加收藏的无货商品
        for (int i = beans.size() - 1; i >= 0; i--) {
            CartItemsBean bean = beans.get(i);
            if (bean.is_show_add_fav_button != 1) {
                if (unavalibles == null) {
                    unavalibles = new ArrayList<>();
                }
                unavalibles.add(bean);
                beans.remove(i);
            }
        }
        if (unavalibles != null && unavalibles.size() > 0) {
            view.updateCartItems(unavalibles, beans);
        } else {
            deleteItems(beans, true);
        }
    }

    /**
     * 展示购物车接口通信获取的数据
     */
    private void showCartData(ShowShopCarData newCartData, boolean isRefreshing) {
        // cartData is replaced even when the response failed the check. Only rendering depends on
        // the check.
        cartData = newCartData;
        onRequestFinished(checkResponse(newCartData), isRefreshing);
    }

    /**
     * 校验接口返回结果，失败时提示
     */
    private boolean checkResponse(ApiResponseData rb) {
        // Only code 0 counts as success. Otherwise the view is confirmed and the server message is
        // toasted, or the generic error when the response is null.
        if (rb != null && rb.code == 0) {
            return true;
        }
        if (view.getActivity() != null) {
            view.onConfirm();
            ToastUtils.showShort(rb == null ? view.getActivity().getString(R.string.bf_shopcar_errorcontent) : rb.message);
        }
        return false;
    }

    /**
     * 页面显示时刷新
     */
    public void onPageShow(boolean isHidden) {
        if (view == null || view.getActivity() == null) {
            return;
        }
        if (isHidden) {
            return;
        }
        DialogUtils.hideKeyboard(view.getActivity().getCurrentFocus());
        view.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        isSubmitting = false;
        resetRefreshState();
        if (view.isSubmitting()) {
            view.deselectAll();
        }
        view.onConfirm();
        if (isRequestIdle) {
            // 重新请求购物车接口
            requestCartData(false);
        }
    }

    /**
     * 页面被销毁
     */
    public void onDestroy() {
        // Removing callbacks and messages with a null token clears every pending message,
        // including a delayed message 20.
        isDestroyed = true;
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Payload for handler messages. message is the text to toast, and extra, when it holds Boolean
     * true, makes cases 1 and 2 show loading.
     */
    private static class ResultHolder {
        String message;
        Object extra;

        public ResultHolder(String msg, Object extra) {
            this.message = msg;
            this.extra = extra;
        }

        public ResultHolder(String msg) {
            this.message = msg;
        }
    }

    /**
     * 显示一个错误dialog
     */
    private void showErrorDialog(String message) {
        if (view == null || view.getActivity() == null) {
            return;
        }
        view.showDialog(view.getActivity().getString(R.string.tips), message,
                null, null,
                view.getActivity().getString(R.string.uc_confirm),
                null,
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Dismissing the dialog in any way reloads the cart, so the error paths
                        // for messages 10, 11 and 16 all end with a full reload.
                        requestCartData(false);
                    }
                });
    }

    /**
     * 取消/选中单个套装商品
     */
    public void selectGoods(final List<ShopCarBaseBean> beans, final boolean isEditing) {
        if (beans == null || beans.isEmpty() || view.getActivity() == null) {
            return;
        }

        // 存储选中商品所在的分组
        List<GroupsBean> selectGroups = new ArrayList<>();
        for (ShopCarBaseBean bean : beans) {
            if (bean instanceof GroupsBean) {
                selectGroups.add((GroupsBean) bean);
            } else if (bean instanceof CartItemsBean) {
                selectGroups.add(((CartItemsBean) bean).parent);
            }
        }
        cartCache.saveSelectedGroups(selectGroups);
        cartCache.saveCartItems(beans);
        cartCache.setSelectAll(isEditing);
        view.onDismiss2();

        final Map<String, String> params = new HashMap<>();
        params.put("un_select", buildUnselectJsonFromBeans(beans, isEditing));
        // Every partial request carries the server time and cal_type of the current cart. cal_type
        // also decides how applyCartData merges the reply.
        params.put("stime", String.valueOf(cartData.getServerCurrentTime()));
        params.put("cal_type", cartData.getCalType());

        CartApi.sendCartRequest(getContext(), params, CartApi.CartEndpoint.TYPE_SELECT_GOODS,
                new ShowShopCarData(), new ApiCallback<ShowShopCarData>() {
                    @Override
                    public void onFailure(ShowShopCarData data) {
                        if (isViewAttached(data)) {
                            String message = data.message;
                            uiHandler.sendMessage(uiHandler.obtainMessage(2,
                                    new ResultHolder(message, true)));
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (isViewAttached(error)) {
                            uiHandler.sendMessage(uiHandler.obtainMessage(1,
                                    new ResultHolder(error.message, true)));
                        }
                    }

                    @Override
                    public void onSuccess(ShowShopCarData data) {
                        // The activity is checked directly here, so view.getActivity() must still
                        // be non-null when the callback runs.
                        if (checkResponse(data) && uiHandler != null && !view.getActivity().isFinishing()) {
                            uiHandler.sendMessage(uiHandler.obtainMessage(4, data));
                        }
                    }
                });
    }

    /**
     * 修改商品数量
     */
    public void modifyQuantity(String itemKey, CartItemsBean bean) {
        if (view == null || TextUtils.isEmpty(itemKey) || view.getActivity() == null) {
            return;
        }

        final Map<String, String> params = new HashMap<>();
        params.put("items", itemKey);
        List<CartItemsBean> items = new ArrayList<>();
        items.add(bean);
        params.put("un_select", buildUnselectJson(items));
        params.put("stime", String.valueOf(cartData.getServerCurrentTime()));
        params.put("cal_type", cartData.getCalType());
        view.onDismiss2();

        CartApi.sendCartRequest(getContext(), params, CartApi.CartEndpoint.TYPE_MODIFY_QUANTITY,
                new ShowShopCarData(), new ApiCallback<ShowShopCarData>() {
                    @Override
                    public void onFailure(ShowShopCarData data) {
                        if (isViewAttached(data)) {
                            String message = data.message;
                            uiHandler.sendMessage(uiHandler.obtainMessage(2,
                                    new ResultHolder(message, true)));
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (isViewAttached(error)) {
                            uiHandler.sendMessage(uiHandler.obtainMessage(1,
                                    new ResultHolder(error.message, true)));
                        }
                    }

                    @Override
                    public void onSuccess(ShowShopCarData data) {
                        if (checkResponse(data)) {
                            uiHandler.sendMessage(uiHandler.obtainMessage(3, data));
                        }
                    }
                });
    }

    /**
     * 重新加载购物车
     */
    public void reloadCart() {
        requestCartData(false);
    }

    /**
     * 计算选中商品价格
     */
    public double getSelectedAmount() {
        double amount = 0;
        if (cartData == null || !cartData.hasGroup()) {
            return amount;
        }
        List<GroupsBean> beans = cartData.getGroupBeans();
        for (GroupsBean bean : beans) {
            // Summed group by group with PriceFormatter.add; a missing or empty group list gives 0.
            amount = PriceFormatter.add(amount, bean.getSelectedAmountNormalModel());
        }
        return amount;
    }

    /**
     * 删除选中的商品
     */
    public void deleteItems(List<CartItemsBean> beans) {
        // Plain deletion without the add-to-favorites flag.
        deleteItems(beans, false);
    }

    /**
     * 删除选中的商品
     */
    public void deleteItems(final List<CartItemsBean> beans, boolean addToFav) {
        if (view == null || beans == null || beans.isEmpty() || view.getActivity() == null) {
            return;
        }

        // 存储待删除商品所在的分组
        List<GroupsBean> deleteGroups = new ArrayList<>();
        for (CartItemsBean bean : beans) {
            // A contains check keeps each parent group once. That list is cached so
            // applyCartData(true) can replace or drop exactly these groups.
            if (!deleteGroups.contains(bean.parent)) {
                deleteGroups.add(bean.parent);
            }
        }
        ShopCarHelper.getInstance().saveSelectedGroups(deleteGroups);

        Map<String, List<String>> itemsMap = new HashMap<>();
        // Groups item keys by parent, without repeats. Items k1 and k2 in g1 and k3 in g2 give
        // {"g1":["k1","k2"],"g2":["k3"]}.
        for (CartItemsBean bean : beans) {
            List<String> items;
            if (itemsMap.containsKey(bean.parent.group_key)) {
                items = itemsMap.get(bean.parent.group_key);
                if (!items.contains(bean.item_key)) {
                    items.add(bean.item_key);
                }
            } else {
                items = new ArrayList<>();
                items.add(bean.item_key);
            }
            itemsMap.put(bean.parent.group_key, items);
        }

        String itemKey = JSON.toJSONString(itemsMap);
        Map<String, String> params = new HashMap<>();
        params.put("items", itemKey);
        params.put("un_select", buildUnselectJson(beans));
        params.put("stime", String.valueOf(cartData.getServerCurrentTime()));
        params.put("cal_type", cartData.getCalType());
        if (addToFav) {
            // Sent only from removeUnavailableItems, when every remaining item can be added to
            // favorites.
            params.put("add_fav_flag", "1");
        }

        view.onDismiss2();
        CartApi.sendCartRequest(getContext(), params, CartApi.CartEndpoint.TYPE_DELETE_GOODS,
                new ShowShopCarData(), new ApiCallback<ShowShopCarData>() {
                    @Override
                    public void onError(ApiError error) {
                        if (isViewAttached(error)) {
                            uiHandler.sendMessage(uiHandler.obtainMessage(1,
                                    new ResultHolder(error.message, true)));
                        }
                    }

                    @Override
                    public void onFailure(ShowShopCarData data) {
                        if (isViewAttached(data)) {
                            String message = data.message;
                            uiHandler.sendMessage(uiHandler.obtainMessage(2,
                                    new ResultHolder(message, true)));
                        }
                    }

                    @Override
                    public void onSuccess(ShowShopCarData data) {
                        if (checkResponse(data)) {
                            uiHandler.sendMessage(uiHandler.obtainMessage(5, data));
                        }
                    }
                });
    }


    /**
     * 获取对应状态下选中的 items 集合
     *
     * @param isNormalModel true 取普通模式下的选中状态，false 取编辑模式下的选中状态
     * @return 已选中的 items
     */
    public List<CartItemsBean> getSelectedItems(boolean isNormalModel) {
        List<CartItemsBean> selectedItems = new ArrayList<>();

        if (cartData != null && cartData.hasGroup()) {
            List<GroupsBean> beans = cartData.getGroupBeans();
            for (GroupsBean bean : beans) {
                List<CartItemsBean> items = bean.getAllChildren();
                if (items == null) {
                    continue;
                }
                // In edit mode, when every group passes isSelectedAll(false), each group's
                // children are taken whole, without reading per-item flags.
                if (!isNormalModel && isAllSelected(isNormalModel)) {
                    selectedItems.addAll(items);
                } else {
                    for (CartItemsBean itemsBean : items) {
                        // Normal mode reads selectedNormalModel and edit mode reads
                        // selectedEditModel. The two selections are tracked separately on each
                        // item.
                        boolean isTarget = isNormalModel ? itemsBean.selectedNormalModel : itemsBean.selectedEditModel;
                        if (isTarget) {
                            selectedItems.add(itemsBean);
                        }
                    }
                }
            }
        }

        return selectedItems;
    }


    /**
     * 列表数据更新或退出编辑模式后：重算各分组选中数，并保存普通模式的选中状态
     */
    public void refreshData() {
        if (cartData == null || !cartData.hasGroup()) {
            return;
        }
        for (GroupsBean group : cartData.getGroupBeans()) {
            group.buildSelectedCount();
        }
        saveSelectionState();
    }

    /**
     * 刷新缓存中的购物车
     */
    public void syncSelectedToCache() {
        // Does nothing unless the view reports isSubmitting(). The keys from
        // getSelectStatusList(true, false) of all groups are collected into one list and stored in
        // the cache.
        if (!view.isSubmitting()) {
            return;
        }

        if (cartData == null || cartData.getGroupBeans() == null) {
            return;
        }
        List<GroupsBean> groups = cartData.getGroupBeans();
        List<String> unSelectKeys = new ArrayList<>();
        for (GroupsBean group : groups) {
            unSelectKeys.addAll(group.getSelectStatusList(true, false));
        }
        cartCache.saveSelectedKeys(unSelectKeys);
    }


    /**
     * 计算方式为 all 时，补全未包含的分组的未选中数据
     */
    private Map<String, List<String>> fillMissingGroups(Map<String, List<String>> params) {
        // Applies only when cal_type is "all". The server then expects every group, so groups not
        // yet in the map are added with their current unselected keys. For example, {g1} with cart
        // groups g1 and g2 gains g2.
        if (params == null || cartData == null || !"all".equalsIgnoreCase(cartData.getCalType()) || cartData.getGroupBeans() == null) {
            return params;
        }
        Set<String> keySet = params.keySet();
        for (GroupsBean group : cartData.getGroupBeans()) {
            if (!keySet.contains(group.group_key)) {
                params.put(group.group_key, group.getSelectStatusList(false, true));
            }
        }
        return params;
    }

    /**
     * 判断页面是否仍可用
     */
    private boolean isViewAttached(Object obj) {
        // Requires a handler, a non-null payload and an activity that is present and not
        // finishing. The view itself must be non-null.
        return uiHandler != null && obj != null && view.getActivity() != null && !view.getActivity().isFinishing();
    }

    /**
     * With isRefreshCall true, a check version of "check" sends all groups through selectGoods and
     * returns before showing loading. "all" selects every group locally and persists it. Any other
     * value only shows loading. With false every group is deselected locally and synced to the
     * cache.
     */
    public void selectAll(boolean isEditing, boolean isRefreshCall) {
        if (cartData.getGroupBeans() != null) {
            if (isRefreshCall) {
                String checkVersion = cartData != null ? cartData.getCheckVersion() : null;
                if (!TextUtils.isEmpty(checkVersion)) {
                    if ("check".equals(checkVersion)) {
                        List<ShopCarBaseBean> beanFours = new ArrayList<>();
                        beanFours.addAll(cartData.getGroupBeans());
                        view.getPresenter().selectGoods(beanFours, isEditing);
                        return;
                    } else if ("all".equals(checkVersion)) {
                        for (GroupsBean bean : cartData.getGroupBeans()) {
                            bean.selectAll(true, isEditing);
                        }
                        saveSelectionState();
                    }
                }

            } else {
                for (GroupsBean bean : cartData.getGroupBeans()) {
                    bean.selectAll(false, isEditing);
                }
                syncSelectedToCache();
            }
        }
        view.showLoading();
    }

    /**
     * 获取选中和选择商品的个数
     */
    public int getSelectedCount(boolean isEditing) {
        int count = 0;
        if (cartData == null || !cartData.hasGroup()) {
            return count;
        }

        List<GroupsBean> groups = cartData.getGroupBeans();
        for (GroupsBean g : groups) {
            // Sums each group's own count for the chosen mode. No groups gives 0.
            count += g.getSelectedCount(isEditing);
        }
        return count;
    }

    public boolean hasSelectable(boolean isEditing) {
        if (cartData == null || !cartData.hasGroup()) {
            return false;
        }

        List<GroupsBean> groups = cartData.getGroupBeans();
        for (GroupsBean g : groups) {
            // true as soon as any group has something selectable in the chosen mode.
            if (g.getCanSelectStatus(isEditing)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 处理登录等页面返回结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (view.getActivity() == null) {
            return;
        }

        // Request code 1026 with RESULT_OK reloads the cart only if the user is now logged in.
        // Request code 1025 with RESULT_OK retries the direct-buy submit.
        if (requestCode == 1026 && resultCode == Activity.RESULT_OK) {
            if (UserSession.isLoggedIn(view.getActivity())) {
                requestCartData(false);
            }
        } else if (requestCode == 1025 && resultCode == Activity.RESULT_OK) {
            submitDirectBuy();
        }
    }
}
