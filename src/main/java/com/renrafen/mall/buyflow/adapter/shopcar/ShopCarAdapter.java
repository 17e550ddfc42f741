/*
 * Flattens the cart response into one list of ShopCarBaseBean rows for a RecyclerView. Each group
 * contributes a header, a marker row for suits of type 1, its goods, and either a delivery row or
 * a rounded last row, so each group reads as one card. An empty-state row stands in when there are
 * no groups, and recommended products with their titles follow. Row types come from each bean's
 * getItemType and holders from ViewHolderFactory. Changes to cart data, recommendations or module
 * all go through rebuildItems and then notifyDataSetChanged.
 */
package com.renrafen.mall.buyflow.adapter.shopcar;

import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.buyflow.bean.shopcar.CartItemsBean;
import com.renrafen.mall.buyflow.bean.shopcar.GroupsBean;
import com.renrafen.mall.buyflow.bean.shopcar.RecommendProductData;
import com.renrafen.mall.buyflow.bean.shopcar.RecommendProductObj;
import com.renrafen.mall.buyflow.bean.shopcar.RecommendTitleObj;
import com.renrafen.mall.buyflow.bean.shopcar.ShopCarBaseBean;
import com.renrafen.mall.buyflow.bean.shopcar.ShowShopCarData;
import com.renrafen.mall.buyflow.bean.shopcar.SuitsBean;
import com.renrafen.mall.buyflow.tool.ShopCarHelper;
import com.renrafen.mall.buyflow.views.shopcar.ShopCartView;
import com.renrafen.mall.buyflowbiz.R;

import java.util.ArrayList;
import java.util.List;

public class ShopCarAdapter extends RecyclerView.Adapter<SCBaseVHolder> {
    private final ShopCartView view;
    private List<ShopCarBaseBean> items;
    private RecommendProductData recommendData;
    private ShowShopCarData shopCarData;
    private boolean allSelected;
    private boolean hasRecommend;
    /**
     * Holds up to two inclusive [first, last] adapter positions of recommended products. A slot
     * stays null when its module was skipped or recommendations are off. For example, 10 rows
     * before, a title at index 10 and 4 products give (11, 14).
     */
    private Pair<Integer, Integer>[] recommendRanges;
    /**
     * The currently selected recommendation module, read by the title holder. In the single-title
     * mode, rebuildItems replaces it with the result of recommendData.checkModule.
     */
    String recommendModule = "v2";
    private final ShopCarHelper helper;

    public ShopCarAdapter(ShopCartView host, ShowShopCarData data) {
        items = new ArrayList<>();
        allSelected = false;
        this.view = host;
        helper = ShopCarHelper.getInstance();
        // Builds the rows without notifying, since no observer can be attached yet. Non-null data
        // still triggers the presenter's refreshData, so the host must already have its presenter.
        updateData(data, false);
    }

    private void rebuildItems() {
        items.clear();
        if (shopCarData.hasGroup()) {
            for (GroupsBean bean : shopCarData.getGroupBeans()) {
                // Groups without suits contribute no rows at all.
                if (bean.suits == null || bean.suits.isEmpty()) {
                    continue;
                }
                bean.initGoodsSelectStatus(view.getActivity());
                bean.background = R.drawable.radius15_bgfff_top_bg;
                items.add(bean);
                for (int i = 0; i < bean.suits.size(); i++) {
                    SuitsBean suit = bean.suits.get(i);
                    if (null == suit.items || suit.items.isEmpty()) {
                        continue;
                    }
                    // Only suits of type 1 get their own row above their goods; other suits
                    // contribute just their goods.
                    if (suit.type == 1) {
                        items.add(suit);
                        suit.background = R.drawable.radius15_bgfff_middle_bg;
                    }
                    for (int j = 0; j < suit.items.size(); j++) {
                        CartItemsBean ciBean = suit.items.get(j);
                        ciBean.background = R.drawable.radius15_bgfff_middle_bg;
                        items.add(ciBean);
                    }
                }
                // A delivery row is added only for groups that are not "sale_out" and whose
                // fee_status is neither empty nor "none". Otherwise the bottom rounding goes to
                // the group's last row, which is the header itself when every suit was empty.
                if (null != bean.delivery_info
                        && !"sale_out".equals(bean.type)
                        && !TextUtils.isEmpty(bean.delivery_info.fee_status)
                        && !"none".equals(bean.delivery_info.fee_status)) {
                    items.add(bean.delivery_info);
                    bean.delivery_info.background = R.drawable.radius15_bgfff_bottom_bg;
                } else {
                    items.get(items.size() - 1).background = R.drawable.radius15_bgfff_bottom_bg;
                }
            }
        } else {
            // 购物车空的状态
            items.add(new ShopCarBaseBean() {

                // The empty-state row; onBindViewHolder binds the whole cart data to it instead of
                // this bean.
                @Override
                public int getItemType() {
                    return ViewHolderFactory.TYPE_EMPTY;
                }
            });
        }
        // 推荐商品
        hasRecommend = shopCarData.isRecommendEnable() && recommendData != null && !recommendData.isProductEmpty();
        // Recommendations need the cart's enable flag and non-empty recommendData. The array is
        // recreated on every rebuild, so ranges from an earlier build never linger.
        recommendRanges = new Pair[2]; // max
        if (hasRecommend) {
            ShowShopCarData.DataBean.RecommendParams recommendParams = shopCarData.getRecommendParams();
            if (null != recommendParams && recommendParams.fields_show == 1) {//字段控制
                // With fields_show equal to 1, the first two modules at most are listed one after
                // another, each with its own title. Slot i of recommendRanges belongs to module i,
                // so skipping module 0 leaves slot 0 null.
                for (int i = 0; i < recommendData.size() && i < 2; i++) {
                    RecommendProductObj obj = recommendData.recommendProducts.get(i);

                    List<RecommendProductObj.RecommendProduct> products = recommendData.getRecommendProducts(obj.module);
                    if (products == null || products.size() <= 0)
                        continue;
                    RecommendTitleObj titleObj = new RecommendTitleObj().initData(obj);
                    items.add(titleObj);

                    recommendRanges[i] = Pair.create(items.size(), items.size() + (products == null ? 0 : products.size() - 1));
                    items.addAll(products);
                    for (int j = 0; j < products.size(); j++) {
                        products.get(j).parent = titleObj;
                    }
                }
            } else {
                // Otherwise a single title built from all the data acts as a tab bar, and only the
                // selected module's products follow. With no products the range end is start - 1,
                // which is an empty range.
                recommendModule = recommendData.checkModule(recommendModule);
                items.add(new RecommendTitleObj().initData(recommendData));
                List<RecommendProductObj.RecommendProduct> products = recommendData.getRecommendProducts(recommendModule);
                recommendRanges[0] = Pair.create(items.size(), items.size() + (products == null ? -1 : products.size() - 1));
                if (null != products)
                    items.addAll(products);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    public int getItemKind(int pos) {
        return items.get(pos) instanceof RecommendProductObj.RecommendProduct ? 1 : 2;
    }

    public ShopCartView getShopCarView() {
        return view;
    }

    public Pair<Integer, Integer>[] getRecommendRanges() {
        return recommendRanges;
    }

    public ShowShopCarData getShopCarData() {
        return shopCarData;
    }

    private long lastClickTime;

    public boolean hasRecommend() {
        return hasRecommend;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    final public boolean isClickAllowed() {
        // A call within 1000 ms of the last accepted one is refused and asks the view to redraw
        // through onDataChanged. Refused calls don't move lastClickTime, so the window counts from
        // the last accepted click.
        if (lastClickTime > 0 && System.currentTimeMillis() - lastClickTime < 1000) {
            if (null != view) {
                view.onDataChanged();
            }
            return false;
        }

        lastClickTime = System.currentTimeMillis();
        return true;
    }

    @Override
    public SCBaseVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolderFactory.create(view, this, viewType);
    }

    public void setRecommendData(RecommendProductData recommendData) {
        this.recommendData = recommendData;
        // The list is rebuilt only once cart data exists, but observers are notified either way.
        if (null != shopCarData) {
            rebuildItems();
        }
        notifyDataSetChanged();
    }

    public void setShopCarData(ShowShopCarData data) {
        updateData(data, true);
    }

    private void updateData(ShowShopCarData data, boolean notify) {
        // With null data the list stays empty, so getItemCount returns 0.
        items.clear();
        shopCarData = data;
        if (null != shopCarData) {
            rebuildItems();
            getShopCarView().getPresenter().refreshData();
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(SCBaseVHolder holder, int position) {
        // Recommended-product rows first receive the current isRecommendShown value as showPraise,
        // then fall through to the shared bind below.
        switch (getItemViewType(position)) {
            case ViewHolderFactory.TYPE_RECOMMEND_PRODUCT_ITEM:
                SCRecommendItemVHolder recommendItemVH = (SCRecommendItemVHolder) holder;
                boolean showPraise = isRecommendShown();
                recommendItemVH.setShowPraise(showPraise);
            case 1:
            case ViewHolderFactory.TYPE_NORMAL_GROUP:
            case ViewHolderFactory.TYPE_GIFT_GOODS:
            case ViewHolderFactory.TYPE_GIFT_MARKER:
            case ViewHolderFactory.TYPE_NORMAL_GOODS:
            case ViewHolderFactory.TYPE_POSTAGE:
            case ViewHolderFactory.TYPE_RECOMMEND_TITLE:
            case ViewHolderFactory.TYPE_EXPIRED_GROUP:
                holder.bind(position, items.get(position));
                break;
            case ViewHolderFactory.TYPE_EMPTY:
                holder.bind(position, shopCarData);
                break;
            default:
                break;
        }
    }

    // 全选相关

    public void setAllSelected(boolean selected) {
        // Selecting calls selectAll on every group, while deselecting clears the helper's
        // selections and refreshes the presenter. Both paths then call the view's deselectAll and
        // redraw all rows.
        allSelected = selected;
        if (null != shopCarData.getGroupBeans()) {
            if (allSelected) {
                for (GroupsBean groupsBean : shopCarData.getGroupBeans()) {
                    groupsBean.selectAll(false, false);
                }
            } else {
                helper.clearSelections(null);
                getShopCarView().getPresenter().refreshData();
            }
        }

        view.deselectAll();
        notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public boolean isRecommendShown() {
        // This is the same fields_show == 1 test that rebuildItems uses to choose the multi-module
        // layout.
        ShowShopCarData.DataBean.RecommendParams recommendParams = shopCarData.getRecommendParams();
        return null != recommendParams && recommendParams.fields_show == 1;//字段控制
    }

    public void setRecommendModule(String module) {
        // This only affects the single-title mode, where rebuildItems reads the module; the whole
        // list is rebuilt.
        recommendModule = module;
        rebuildItems();
        notifyDataSetChanged();
    }
}
