/*
 * One shop group in the cart. It owns its suits and, through them, the CartItemsBean rows, and it
 * keeps per-group selection counts for two modes, normal and edit. initGoodsSelectStatus sets each
 * item's flags from check_type, switch_selected, the shopcart_choose SharedPreferences and the
 * edit keys held by ShopCarHelper. It then calls buildSelectedCount, which sums the quantities of
 * the selected items, and isSelectedAll compares that sum with the selectable total. selectAll
 * changes the flags and recounts, but the selectable totals and the canCheck flags are computed
 * only in initGoodsSelectStatus.
 */
package com.renrafen.mall.buyflow.bean.shopcar;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrafen.mall.baselib.util.StringUtils;
import com.renrafen.mall.buyflow.tool.PriceFormatter;
import com.renrafen.mall.buyflow.tool.ShopCarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车中的店铺分组
 */
public class GroupsBean extends ShopCarBaseBean {

    public  String group_key;
    public  String title;           // 品牌行
    // 组头条目内容
    public  String type;
    public  String link;

    public String title_type;

    /**
     * Suits in display order, each holding CartItemsBean rows in its items list.
     */
    public  List<SuitsBean> suits;  // 产品列表
    public PostageBean delivery_info; // 包邮提示
    public String right_desc;
    public String obtain_btn_label;
    public int show_obtain_btn;


    // 普通状态下店铺内已选数量
    private int selectedCountNormalModel;
    // 编辑状态下店铺内已选数量
    private int selectedCountEditModel;

    // 店铺内是否有可选中的商品
    private boolean canCheckNormalModel;
    /**
     * Set to true when any non-type-5 item exists, because every such item is editable.
     */
    private boolean canCheckEditModel;
    // 店铺内可选商品的总件数
    private int totalCanSelectCountNormalModel;
    /**
     * The sum of the quantities of non-type-5 items, which is the target for edit-mode select-all.
     */
    private int totalCanSelectCountEditModel;


    @Override
    public int getItemType() {
        // A type of "sale_out" gives row type 10, and anything else gives 2. Calling equals on the
        // literal makes a null type fall to 2.
        return  "sale_out".equals(type) ? 10 : 2;
    }

    //构建选中个数
    public void buildSelectedCount() {
        // The counts are quantities, not rows: two selected items with quantities 3 and 2 give 5.
        // Both counters are reset first, so repeated calls do not accumulate.
        selectedCountNormalModel = 0;
        selectedCountEditModel = 0;
        if(suits != null){
            for (SuitsBean suit : suits) {
                if(suit.items != null){
                    for (CartItemsBean goods : suit.items) {
                        if(goods.selectedNormalModel){
                            selectedCountNormalModel += goods.quantity;
                        }
                        if(goods.selectedEditModel){
                            selectedCountEditModel += goods.quantity;
                        }
                    }
                }
            }
        }
    }

    //所有子元素
    public List<CartItemsBean> getAllChildren() {
        if(suits == null){
            // Returns null, not an empty list, when suits is null, so callers must tell the two
            // cases apart.
            return null;
        }
        // Flattens the suits in order, skipping any suit whose items list is null.
        List<CartItemsBean> children = new ArrayList<>();
        for (SuitsBean suit : suits) {
            if(suit.items != null){
                for (CartItemsBean child : suit.items) {
                    children.add(child);
                }
            }
        }
        return children;
    }

    //所有子元素的Key集合
    public List<String> getAllChildrenKeys() {
        // Returns null when suits is null. The keys keep suit and item order, and duplicate or
        // null item_key values are added as they are.
        if(suits == null){
            return null;
        }
        List<String> keys = new ArrayList<>();
        for (SuitsBean suit : suits) {
            if(suit.items != null){
                for (CartItemsBean child : suit.items) {
                    keys.add(child.item_key);
                }
            }
        }
        return keys;
    }

    //可选中状态
    public boolean getCanSelectStatus(boolean normalModel) {
        // Reflects the last initGoodsSelectStatus run, because selectAll does not update these
        // flags.
        return normalModel ? canCheckNormalModel : canCheckEditModel;
    }

    //按状态取得元素key的集合
    public List<String> getSelectStatusList(boolean status, boolean normalModel) {
        // Returns an empty list, never null, even when suits is null.
        List<String> keys = new ArrayList<>();
        if(suits != null){
            for (SuitsBean suit : suits) {
                if(suit.items != null){
                    for (CartItemsBean child : suit.items) {
                        // A status of true collects the selected keys, and false collects the
                        // unselected ones, for the chosen mode.
                        if(status == (normalModel ? child.selectedNormalModel : child.selectedEditModel)){
                            keys.add(child.item_key);
                        }
                    }
                }
            }
        }
        return keys;
    }

    //选中的商品的总价
    public double getSelectedAmountNormalModel() {
        // Sums quantity times item_buy_price through PriceFormatter, for normal-mode selected
        // items only. For example, quantity 2 at "10.5" plus quantity 1 at "3" gives 24.0.
        double price = 0;
        if(suits != null){
            for (SuitsBean suit : suits) {
                if(suit.items != null){
                    for (CartItemsBean child : suit.items) {
                        if(child.selectedNormalModel){
                            price = PriceFormatter.add(price, PriceFormatter.multiply(child.quantity, StringUtils.toDouble(child.item_buy_price)));
                        }
                    }
                }
            }
        }
        return price;
    }

    //已勾选的商品个数
    public int getSelectedCount(boolean normalModel) {
        // Returns the cached value from the last buildSelectedCount and does not recompute it.
        return normalModel ? selectedCountNormalModel : selectedCountEditModel;
    }

    //返回店铺下不包括失效商品的商品总数量
    public int getTotalCountExcludeExpiredGoods() {
        // Sums the quantities of items whose isExpired is false, a flag set by CartItemsBean.init
        // from sale_status. For example, quantities 2 and 3 with the second item expired give 2.
        int nGoodsCount = 0;
        if(suits != null && !suits.isEmpty()){
            for (SuitsBean suit : suits) {
                if(suit.items != null){
                    for (CartItemsBean cartItem : suit.items) {
                        //商品是否已失效
                        if (!cartItem.isExpired) {
                            //商品没有失效，将其数量添加到总数中
                            nGoodsCount += cartItem.quantity;
                        }
                    }
                }
            }
        }
        return nGoodsCount;
    }

    //是否有可添加至收藏的产品
    public boolean hasCanFavGoods() {
        // Stops at the first item whose is_show_add_fav_button equals 1.
        if(suits != null){
            for (SuitsBean suit : suits) {
                if(suit.items != null){
                    for (CartItemsBean child : suit.items) {
                        // 如果当前产品可以添加到收藏，即刻返回
                        if (child.is_show_add_fav_button == 1)
                            return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 刷新店铺选中状态
     */
    public void initGoodsSelectStatus(final Context context) {
        //初始化计数
        totalCanSelectCountNormalModel = 0;
        // All counters and flags are reset before the scan. With null or empty suits, or a null
        // context, the group ends with zero selectable totals and nothing checkable, and
        // buildSelectedCount still runs.
        totalCanSelectCountEditModel = 0;
        canCheckNormalModel = false;
        canCheckEditModel = false;
        // 初始化 选中状态
        if(suits != null && !suits.isEmpty() && context != null){
            //获得SharedPreferences对象
            SharedPreferences sp = context.getSharedPreferences("shopcart_choose", Context.MODE_PRIVATE);
            // The shopcart_choose preferences file maps an item_key to the saved normal-mode
            // choice.
            for (SuitsBean suit : suits) {
                //循环遍历每个套装下的商品
                if(suit.items != null){
                    for (CartItemsBean goods : suit.items) {
                        // Cleared first, so an item that is neither checkable nor type 5 ends
                        // unselected in normal mode.
                        goods.selectedNormalModel = false;
                        //判断商品是否可以选中
                        if (goods.check_type != 0) {
                            // A non-zero check_type makes the item checkable and adds its quantity
                            // to the normal-mode selectable total.
                            canCheckNormalModel = true;
                            // A switch_selected of "0" forces the item unselected and is then set
                            // to null. A later call with no new data therefore falls back to the
                            // saved choice.
                            totalCanSelectCountNormalModel += goods.quantity;
                            // 判断服务端的select_switch值
                            if ("0".equals(goods.switch_selected)) {
                                // 该商品设置为不选中状态
                                goods.selectedNormalModel = false;
                                // 清空服务端返回值, 后续不再处理
                                goods.switch_selected = null;
                            } else {
                                // 根据item_key获取保存到SharedPreferences文件的商品选中状态
                                try {
                                    // A missing key defaults to selected.
                                    goods.selectedNormalModel = sp.getBoolean(goods.item_key, true);
                                } catch (Exception e) {
                                    // An exception from getBoolean, such as a non-boolean value
                                    // stored under that key, also counts as selected.
                                    goods.selectedNormalModel = true;
                                }
                            }
                        } else if (goods. getItemType() == 5) {
                            // A type-5 item with check_type 0 still adds its quantity and is
                            // marked selected. The same quantity reaches both sides of the
                            // comparison, so it does not stop isSelectedAll from returning true.
                            totalCanSelectCountNormalModel += goods.quantity;
                            goods.selectedNormalModel = true;
                        }
                        //判断商品是否失效
                        if (goods.getItemType() == 5) {
                            //失效商品的编辑选中状态永远都是false
                            goods.selectedEditModel = false;
                        } else {
                            // Every non-type-5 item is editable, whatever its check_type.
                            canCheckEditModel = true;
                            totalCanSelectCountEditModel += goods.quantity;
                            //非失效商品的编辑选中状态从ShopCarHelper里保存的keyList里获取
                            List<String> keyList = ShopCarHelper.getInstance().getEditSelectedKeys();
                            // When ShopCarHelper has no key list, selectedEditModel keeps its
                            // previous value, which is false on a fresh bean.
                            if (keyList != null) {
                                goods.selectedEditModel = keyList.contains(goods.item_key);
                            }
                        }
                    }
                }
            }
        }
        // The recount runs last, once every flag is settled.
        buildSelectedCount();
    }

    /**
     * 判断商品是否全选
     * 购物车页面使用
     * @return
     */
    public boolean isSelectedAll(boolean normalModel) {
        if (normalModel) {
            // Example: selectable quantities 3 + 2 = 5, with only the quantity-3 item selected,
            // give 3, which is not 5, so the result is false. A group with no selectable items has
            // 0 == 0 and counts as all selected.
            return (totalCanSelectCountNormalModel == selectedCountNormalModel);
        } else {
            return (totalCanSelectCountEditModel == selectedCountEditModel);
        }
    }

    /**
     * 全选/反选店铺下的所有商品
     *
     * @param isNormalModel
     * @param status
     */
    public void selectAll(boolean isNormalModel, boolean status) {
        if(suits != null){
            for (SuitsBean suit : suits) {
                if(suit.items != null){
                    for (CartItemsBean child : suit.items) {
                        if (isNormalModel) {
                            // Items with check_type 0 ignore status: type 5 stays selected and the
                            // rest stay unselected. This matches initGoodsSelectStatus, so
                            // isSelectedAll can still become true.
                            if (child.check_type == 0) {
                                // 不可选中的商品保持不选中, 失效商品计入总数, 保持选中
                                child.selectedNormalModel = child.getItemType() == 5;
                            } else {
                                child.selectedNormalModel = status;
                            }
                        } else {
                            //编辑状态下 , 失效商品不允许编辑
                            if (child.getItemType() == 5) {
                                // Type-5 rows can never be selected in edit mode.
                                child.selectedEditModel = false;
                            } else {
                                child.selectedEditModel = status;
                            }
                        }
                    }
                }
            }
            // The counts refresh only when suits is non-null. With null suits, the old counts
            // stay.
            buildSelectedCount();
        }
    }
}
