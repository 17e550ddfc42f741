/*
 * Builds the checkout confirmation requests: initialising a confirmation from item keys, listing,
 * applying and cancelling promo cards, showing the confirmation for an address, changing an item's
 * quantity, toggling points, creating the order and reading an activity state. Every method fills
 * a new HashMap of parameters and creates a new RequestBuilder. It sets the endpoint's path, a
 * response container, the map and the callback, then calls send. Every method except initConfirm
 * and getHorse sends a confirm_id parameter. Unlike CartApi, no base URL or HTTP method is set, so
 * those come from the builder's own settings.
 */
package com.renrafen.mall.buyflow.api;

import android.content.Context;
import android.text.TextUtils;

import com.renrafen.mall.addcart.data.DirectBuyBean;
import com.renrafen.mall.buyflow.bean.paycenter.CancelUseTicketBean;
import com.renrafen.mall.buyflow.bean.paycenter.ConfirmationShowBean;
import com.renrafen.mall.buyflow.bean.paycenter.HorseBean;
import com.renrafen.mall.buyflow.bean.paycenter.PayCenterCreateOrder;
import com.renrafen.mall.buyflow.bean.paycenter.PayCenterTicketsBean;
import com.renrafen.mall.buyflow.bean.paycenter.UseTicketBean;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.networksdk.callback.ApiCallback;

import java.util.HashMap;

public class ConfirmApi {
    private static final String URL_CART_BASE_PART = "/cartapi";
    /**
     * Resolves to "/cartapi/api/confirm", so TYPE_CONFIRM_INIT.getPath() returns
     * "/cartapi/api/confirm/init".
     */
    private static final String URL_CONFIRM_PART = URL_CART_BASE_PART + "/api/confirm";

    /**
     * Holds paths only; unlike CartEndpoint, this enum carries no base URL or HTTP method.
     */
    public enum ConfirmEndpoint {
        TYPE_CONFIRM_INIT() {
            @Override
            public String getPath() {
                return URL_CONFIRM_PART + "/init";
            }
        },
        TYPE_CONFIRM_SHOW() {   //确认
            @Override
            public String getPath() {
                return URL_CONFIRM_PART + "/show";
            }
        },
        TYPE_PROMO_CARD_LIST(){
            @Override
            public String getPath() {
                return URL_CONFIRM_PART + "/promo_card_list";
            }
        },
        TYPE_USER_PROMO() {
            @Override
            public String getPath() {
                return URL_CONFIRM_PART + "/use_promo_card";
            }
        },
        TYPE_CREATE_ORDER() {
            @Override
            public String getPath() {
                return URL_CONFIRM_PART + "/create_order";
            }
        },
        TYPE_CANCEL_USE_PROMO() {
            @Override
            public String getPath() {
                return URL_CONFIRM_PART + "/cancel_promo_card";
            }
        },
        TYPE_MODIFY_GOODS_QUANTITY() {
            @Override
            public String getPath() {
                return URL_CONFIRM_PART + "/update_quantity";
            }
        },
        TYPE_USE_POINTS() {
            @Override
            public String getPath() {
                return URL_CONFIRM_PART + "/use_points";
            }
        },
        TYPE_CANCEL_USE_POINTS() {
            @Override
            public String getPath() {
                return URL_CONFIRM_PART + "/cancel_points";
            }
        },
        /**
         * The one path not built from URL_CONFIRM_PART; it is returned as a complete path of its
         * own.
         */
        TYPE_HORSE() {
            @Override
            public String getPath() {
                return "/rapi/act/state";
            }
        };

        public abstract String getPath();
    }

    /**
     * 初始化
     */
    public static void initConfirm(Context context,
                                   String itemKeys,
                                   ApiCallback<ApiResponseData<DirectBuyBean>> callback) {
        // itemKeys is sent unchanged as item_keys; no splitting or joining is done here.
        HashMap<String, String> map = new HashMap<>();
        map.put("item_keys", itemKeys);
        RequestBuilder builder = new RequestBuilder();
        builder.setPath(ConfirmEndpoint.TYPE_CONFIRM_INIT.getPath());
        // A fresh container typed with DirectBuyBean is made for each call, whereas
        // showConfirmation and modifyGoodsQuantity use a container passed in by the caller.
        builder.setData(new ApiResponseData<>(DirectBuyBean.class));
        builder.setParams(map);
        builder.setCallback(callback);
        builder.send();
    }

    /**
     * 被动获取优惠卡列表
     */
    public static void getPromoCardList(Context context,
                                              String itemId,
                                              String confirmId,
                                              boolean hasPoint,
                                              ApiCallback<ApiResponseData<PayCenterTicketsBean>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("confirm_id", confirmId);
        // The itemId argument is sent under the order_key name. usePromoCard and cancelPromoCard
        // fill the same key from orderKey and orderKeys.
        map.put("order_key", itemId);
        String url = ConfirmEndpoint.TYPE_PROMO_CARD_LIST.getPath();
        RequestBuilder builder = new RequestBuilder();
        builder.setPath(url);
        builder.setData(new ApiResponseData<>(PayCenterTicketsBean.class));
        builder.setParams(map);
        builder.setCallback(callback);
        builder.send();
    }

    /**
     * 使用优惠卡
     */
    public static void usePromoCard(Context context,
                                              String orderKey,
                                              String confirmId,
                                              String ticketId,
                                              boolean hasPoint,
                                              ApiCallback<ApiResponseData<UseTicketBean>> callback){
        HashMap<String, String> map = new HashMap<>();
        map.put("confirm_id", confirmId);
        map.put("order_key", orderKey);
        // The chosen ticket's id is sent as card_no, alongside the same confirm_id and order_key
        // pair used for listing the cards.
        map.put("card_no", ticketId);
        String url = ConfirmEndpoint.TYPE_USER_PROMO.getPath();
        RequestBuilder builder = new RequestBuilder();
        builder.setPath(url);
        builder.setData(new ApiResponseData<>(UseTicketBean.class));
        builder.setParams(map);
        builder.setCallback(callback);
        builder.send();
    }

    /**
     * 取消优惠卡
     */
    public static void cancelPromoCard(
            Context context,
            String orderKeys,
            String confirmId,
            boolean hasPoint,
            ApiCallback<ApiResponseData<CancelUseTicketBean>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("confirm_id", confirmId);
        map.put("order_key", orderKeys);
        String url = ConfirmEndpoint.TYPE_CANCEL_USE_PROMO.getPath();

        RequestBuilder builder = new RequestBuilder();
        builder.setPath(url);
        builder.setData(new ApiResponseData<>(CancelUseTicketBean.class));
        builder.setParams(map);
        builder.setCallback(callback);
        builder.send();
    }

    /**
     * create order; the address id is only sent when present
     */
    public static void createOrder(final Context context,final String confirmId,
                                       final String addressId,final String verifyCode,
                                   final ApiCallback<ApiResponseData<PayCenterCreateOrder>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("confirm_id", confirmId);
        // TextUtils.isEmpty treats both null and "" as empty, so in either case address_id is left
        // out of the map rather than sent blank.
        if(!TextUtils.isEmpty(addressId)) {
            map.put("address_id", addressId);
        }
        // The verification code goes in the same str_params slot that showConfirmation and
        // modifyGoodsQuantity fill from strParams.
        map.put("str_params", verifyCode);
        // api_v is fixed to "v1" here and in showConfirmation, but none of the other requests in
        // this class send it.
        map.put("api_v", "v1");


        RequestBuilder builder = new RequestBuilder();
        builder.setPath(ConfirmEndpoint.TYPE_CREATE_ORDER.getPath());
        builder.setData(new ApiResponseData<>(PayCenterCreateOrder.class));
        builder.setParams(map);
        builder.setCallback(callback);
        builder.send();
    }

    /**
     * 根据地址，支付方式拉取支付中心
     */
    public static void showConfirmation(final Context context,
                                              final ApiResponseData<ConfirmationShowBean> confirmation,
                                              final String addressId,
                                              final String confirmId,
                                              final String strParams,
                                              final ApiCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        // Unlike createOrder, this puts address_id in the map unconditionally, so a null or empty
        // addressId is still stored under that key.
        map.put("address_id", addressId);
        map.put("confirm_id", confirmId);
        map.put("str_params", strParams);
        map.put("api_v", "v1");


        RequestBuilder builder = new RequestBuilder();
        builder.setPath(ConfirmEndpoint.TYPE_CONFIRM_SHOW.getPath());
        // The caller's container is used as the data target. This lets the caller pass the same
        // ConfirmationShowBean wrapper to both showConfirmation and modifyGoodsQuantity.
        builder.setData(confirmation);
        builder.setParams(map);
        builder.setCallback(callback);
        builder.send();
    }

    /**
     * Changes the quantity of an item on the confirmation page.
     */
    public static void modifyGoodsQuantity(final Context context,
                                           final ApiResponseData<ConfirmationShowBean> confirmation,
                                           final String confirmId,
                                           final String addressId,
                                           final String strParams,
                                           String orderKey,
                                           String itemKey,
                                           int num,
                                           final ApiCallback callback){
        // This map is raw, so the compiler does not check its key and value types. Every value put
        // below is a String.
        HashMap map = new HashMap();
        map.put("order_key", orderKey);
        map.put("item_key", itemKey);
        // Concatenating with "" turns the int into its decimal text, so 3 is sent as "3". No range
        // check is made, so 0 or a negative count is sent as is.
        map.put("item_quantity", "" + num);
        // Along with the order and item keys, this sends the same address_id, confirm_id and
        // str_params values that showConfirmation sends.
        map.put("address_id", addressId);
        map.put("confirm_id", confirmId);
        map.put("str_params", strParams);

        RequestBuilder builder = new RequestBuilder();
        builder.setPath(ConfirmEndpoint.TYPE_MODIFY_GOODS_QUANTITY.getPath());
        builder.setData(confirmation);
        builder.setParams(map);
        builder.setCallback(callback);
        builder.send();
    }

    /**
     * Uses or cancels the points for the given confirmation.
     */
    public static void togglePoints(Context context,
                                    String confirmId,
                                    boolean isUse,
                                    ApiCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("confirm_id", confirmId);
        String url;
        // isUse picks between two endpoints that take the same confirm_id parameter: true goes to
        // use_points and false to cancel_points.
        if(isUse) {
            url = ConfirmEndpoint.TYPE_USE_POINTS.getPath();
        } else {
            url = ConfirmEndpoint.TYPE_CANCEL_USE_POINTS.getPath();
        }

        RequestBuilder builder = new RequestBuilder();
        builder.setPath(url);
        // Unlike every other method here, the container is built with a null class instead of a
        // bean class.
        builder.setData(new ApiResponseData<>(null));
        builder.setParams(map);
        builder.setCallback(callback);
        builder.send();
    }

    /**
     * api: /rapi/act/state
     */
    public static void getHorse(
            Context context,
            ApiCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        // The only parameter is fixed: pos is always "confirm", so callers supply nothing but a
        // callback.
        map.put("pos", "confirm");

        RequestBuilder builder = new RequestBuilder();
        builder.setPath(ConfirmEndpoint.TYPE_HORSE.getPath());
        builder.setData(new ApiResponseData<>(HorseBean.class));
        builder.setParams(map);
        builder.setCallback(callback);
        builder.send();
    }
}
