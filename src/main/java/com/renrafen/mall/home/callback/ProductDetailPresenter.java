/*
 * Loads a product's detail, its review preview and its sku stock list, and sends the results to
 * the ProductDetailView it was built with. It also adds or removes the product as a favourite,
 * records the product view, and opens the AddCart sku selector with click tracking. initParams
 * must run first, because every request except the scan-history one is built from its params map.
 * Once loadProductDetail succeeds it stores the product, which loadComments, toggleFavorite,
 * saveScanHistory and the tracking step need. Once loadSkuList succeeds it stores the sku list,
 * which findDefaultSku and showSkuSelector read.
 */
package com.renrafen.mall.home.callback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.renrafen.mall.addcart.api.CartApi;
import com.renrafen.mall.addcart.callback.SkuSelectListener;
import com.renrafen.mall.addcart.data.SkuListBean;
import com.renrafen.mall.addcart.data.SkuSelectEvent;
import com.renrafen.mall.addcart.presenter.AddCart;
import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.baselib.util.UserSession;
import com.renrafen.mall.home.R;
import com.renrafen.mall.home.api.ProductApiType;
import com.renrafen.mall.home.bean.SimpleResultResp;
import com.renrafen.mall.home.bean.productdetail.ProductCommentList;
import com.renrafen.mall.home.bean.productdetail.ProductDetailBean;
import com.renrafen.mall.home.view.home.ProductDetailView;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.presenter.BasePresenter;
import com.renrafen.mall.sensors.AnalyticsEventBuilder;

import java.util.HashMap;
import java.util.Map;

public class ProductDetailPresenter extends BasePresenter<ProductDetailView> {
    /**
     * Request parameters built by initParams from the launch extras. loadComments and
     * toggleFavorite copy this map before adding keys, so their extra keys never end up in it.
     */
    private HashMap<String, String> params;

    /**
     * Set only by a successful loadProductDetail. The methods that read it return early or skip
     * their work while it is still null.
     */
    private ProductDetailBean product;
    /**
     * Set only by a successful loadSkuList. findDefaultSku and showSkuSelector read it.
     */
    private SkuListBean skuList;

    public ProductDetailPresenter(ProductDetailView view) {
        super(view);
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    /**
     * Scans the list for the entry whose sku equals the list's default sku. Returns null when the
     * list has not loaded, when no default is given, or when no entry matches.
     */
    public SkuListBean.SkuDetail findDefaultSku() {
        if (skuList == null || skuList.getList() == null
                || TextUtils.isEmpty(skuList.getDefault_sku())) {
            return null;
        }

        for (SkuListBean.SkuDetail sku : skuList.getList()) {
            if (skuList.getDefault_sku().equals(sku.getSku())) {
                return sku;
            }
        }

        return null;
    }

    public void loadComments() {
        // Reviews are requested only after the detail has loaded and its show_reviews flag is "1".
        // Any other value, including null, skips the call.
        if (product == null || !"1".equals(product.show_reviews)) {
            return;
        }

        String productId = product.product_id;
        // Copying params keeps the paging and filter keys below out of the shared map. initParams
        // must have run first, because copying a null map throws.
        HashMap<String, String> map = new HashMap<>(params);
        // Asks for the first page only, limited to three reviews.
        map.put("page", "1");
        map.put("page_size", "3");
        map.put("product_id", productId);
        // uid is added only when a user is signed in, so a guest's request has no uid key.
        String uid = UserSession.getUid(view.getContext());
        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", uid);
        }
        map.put("attribute", "");
        map.put("average_score", "5");
        map.put("type", "all");
        map.put("rate", "");
        map.put("order", "image");
        map.put("is_pop", "2");

        RequestBuilder builder = new RequestBuilder();
        builder.setParams(map);
        builder.setPath(ProductApiType.TYPE_DETAIL_COMMENT_AND_PRAISE.getPath());
        builder.setData(new ApiResponseData<ProductCommentList>(ProductCommentList.class));
        // Only success reaches the view. On a failure or an error nothing is shown.
        ApiCallback<ApiResponseData<ProductCommentList>> call = new ApiCallback<ApiResponseData<ProductCommentList>>() {
            @Override
            public void onSuccess(ApiResponseData<ProductCommentList> responseData) {
                view.showComments(responseData.data);
            }

            @Override
            public void onFailure(ApiResponseData<ProductCommentList> responseData) {

            }

            @Override
            public void onError(ApiCallback.ApiError apiError) {

            }
        };
        builder.setCallback(call);
        builder.send();
    }

    public void loadProductDetail() {
        view.onDismiss2();
        RequestBuilder builder = new RequestBuilder();
        // Sends the shared params unchanged, so initParams must have been called first.
        builder.setParams(params);
        builder.setPath(ProductApiType.TYPE_PRODUCT_DETAIL.getPath());
        builder.setData(new ApiResponseData<ProductDetailBean>(ProductDetailBean.class));
        ApiCallback<ApiResponseData<ProductDetailBean>> call = new ApiCallback<ApiResponseData<ProductDetailBean>>() {
            @Override
            public void onSuccess(ApiResponseData<ProductDetailBean> responseData) {
                // The product is stored before the view is told, so calls the view makes next
                // already see the new detail.
                product = responseData.data;
                view.showDetail(responseData.data);
            }

            @Override
            public void onFailure(ApiResponseData<ProductDetailBean> responseData) {
                // A server-side failure reaches the view as a null detail. A transport error only
                // hides the loading state.
                view.showDetail(null);
            }

            @Override
            public void onError(ApiCallback.ApiError apiError) {
                view.hideLoading();
            }
        };
        builder.setCallback(call);
        builder.send();
    }

    public void toggleFavorite() {
        if (product != null) {
            // True when the product is not currently marked, meaning is_fav is anything other than
            // 1, and true selects the add endpoint. For example, is_fav 1 gives false and the
            // delete endpoint.
            boolean isFav = (product.is_fav != 1);
            HashMap<String, String> map = new HashMap<>(params);
            map.put("type", "product");
            map.put("item_id", product.product_id);
            view.onDismiss2();
            RequestBuilder builder = new RequestBuilder();
            builder.setParams(map);
            builder.setPath((isFav ? ProductApiType.TYPE_FAV_ADD : ProductApiType.TYPE_FAV_DEL).getPath());
            builder.setData(new ApiResponseData<SimpleResultResp>(SimpleResultResp.class));
            ApiCallback<ApiResponseData<SimpleResultResp>> call = new ApiCallback<ApiResponseData<SimpleResultResp>>() {
                @Override
                public void onSuccess(ApiResponseData<SimpleResultResp> responseData) {
                    view.onConfirm();
                    // Passes the state that was just requested, not a value read back from the
                    // response.
                    view.setLoading(isFav);
                }

                @Override
                public void onFailure(ApiResponseData<SimpleResultResp> responseData) {
                    view.onConfirm();
                    // Shows the server's message, or the generic request-failed string when no
                    // response object came back.
                    ToastUtils.showShort(responseData != null ? responseData.message
                            : view.getContext().getString(R.string.data_request_failed));
                }

                @Override
                public void onError(ApiCallback.ApiError apiError) {
                    view.onConfirm();
                }
            };
            builder.setCallback(call);
            builder.send();
        }
    }

    public void loadSkuList() {
        RequestBuilder builder = new RequestBuilder();
        builder.setParams(params);
        builder.setPath(CartApi.STOCK.getPath());
        builder.setData(new ApiResponseData<SkuListBean>(SkuListBean.class));
        ApiCallback<ApiResponseData<SkuListBean>> call = new ApiCallback<ApiResponseData<SkuListBean>>() {
            @Override
            public void onSuccess(ApiResponseData<SkuListBean> responseData) {
                // Cached here, so showSkuSelector starts another load only while this is still
                // null.
                skuList = responseData.data;
                view.showSkuList(responseData.data);
            }

            @Override
            public void onFailure(ApiResponseData<SkuListBean> responseData) {

            }

            @Override
            public void onError(ApiCallback.ApiError apiError) {

            }
        };
        builder.setCallback(call);
        builder.send();
    }

    public void saveScanHistory() {
        if (product == null) {
            return;
        }

        // Uses a fresh map rather than a copy of params, so none of the launch parameters are sent
        // with this request.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "product");
        map.put("item_id", product.product_id);
        RequestBuilder builder = new RequestBuilder();
        builder.setParams(map);
        builder.setPath(ProductApiType.TYPE_SAVE_SCAN_HISTORY.getPath());
        builder.setData(new ApiResponseData<SimpleResultResp>(SimpleResultResp.class));
        // Fire-and-forget: every outcome is ignored.
        ApiCallback<ApiResponseData<SimpleResultResp>> call = new ApiCallback<ApiResponseData<SimpleResultResp>>() {
            @Override
            public void onSuccess(ApiResponseData<SimpleResultResp> responseData) {

            }

            @Override
            public void onFailure(ApiResponseData<SimpleResultResp> responseData) {

            }

            @Override
            public void onError(ApiCallback.ApiError apiError) {

            }
        };
        builder.setCallback(call);
        builder.send();
    }

    public void initParams(Bundle extras) {
        // Replaced on each call, so keys from an earlier bundle do not survive. Null extras leave
        // the map empty with no item_id key.
        params = new HashMap<>();
        if (extras != null) {
            // Collect all parameters into a map
            String itemId = null;
            for (String key : extras.keySet()) {
                // The router's raw-URI entry is never forwarded as a request parameter.
                if (key.equals("_ROUTER_RAW_URI_KEY_")) {
                    continue;
                }

                // String.valueOf turns each extra into text, whatever its type. A null extra
                // becomes the string "null".
                String value = String.valueOf(extras.get(key));
                // Both spellings count as the item id. The first non-empty one met wins, so the
                // bundle's key order decides between them.
                if ("itemid".equals(key) || "item_id".equals(key)) {
                    if (TextUtils.isEmpty(itemId)) {
                        itemId = value;
                    }
                } else {
                    params.put(key, value);
                }
            }
            // Always stored under the key item_id, with a null value when neither spelling was
            // present.
            params.put("item_id", itemId);
        }
    }

    public void showSkuSelector(String action, Map<String, String> extras, ImageView imageView, View view) {
        if (skuList == null) {
            // The load is asynchronous, so this call still hands AddCart the current, possibly
            // null, list. Only later calls get the loaded list.
            loadSkuList();
        }

        if (extras == null) {
            extras = new HashMap<>();
        }
        // Writes into the caller's map. Params overwrite any keys with the same name, and "from"
        // is set last, so it always reads Detail.
        extras.putAll(params);
        extras.put("from", "Detail");
        AddCart addCart = AddCart.Companion.init(getContext());
        addCart.withExtras(extras);
        addCart.withImage(imageView);
        addCart.withView(view);
        addCart.withSku(skuList);
        addCart.withAction(action);
        // The sku chosen in the selector is sent back to the view through this listener.
        addCart.withInterceptor(new SkuSelectListener() {
            @Override
            public void onSkuSelected(SkuSelectEvent skuSelectEvent) {
                ProductDetailPresenter.this.view.showSkuSelected(skuSelectEvent);
            }
        });
        addCart.execute();

        // Only these two actions are tracked, and only once product is loaded, since its id is
        // read below.
        if (product != null && ("add_cart".equals(action) || "direct_pay".equals(action))) {
            // add_cart maps to click_add_cart and direct_pay maps to click_add_submit. The same
            // string is sent as both the material id and the material name.
            String material_id = "add_cart".equals(action) ? "click_add_cart" : "click_add_submit";
            String material_attr = "";
            // Uses the default sku, or, when that is empty and exactly one sku exists, that sku's
            // code. For example, no default with the single sku "S1" gives "S1", while two skus
            // and no default give "".
            if (skuList != null) {
                material_attr = skuList.getDefault_sku();
                if (TextUtils.isEmpty(material_attr) && skuList.getList() != null
                        && skuList.getList().size() == 1) {
                    material_attr = skuList.getList().get(0).getSku();
                }
            }
            AnalyticsEventBuilder eventBuilder = AnalyticsEventBuilder.forClickMaterial(getContext());
            eventBuilder.putString("page_type", "Detail");
            eventBuilder.putString("item_id", product.product_id);
            eventBuilder.putString("material_id", material_id);
            eventBuilder.putString("material_name", material_id);
            eventBuilder.putString("material_attr", material_attr);
            eventBuilder.track();

        }
    }

}
