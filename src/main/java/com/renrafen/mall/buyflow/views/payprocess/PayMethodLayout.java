/*
 * Builds a vertical list of payment-method rows from a PayMethod and checks the chosen one.
 * setPayMethod creates a PayMethodItemView for each item and places a dashed divider between rows.
 * It then picks the initial selection and sends it through onItemClick, the same path a row tap
 * takes. onItemClick passes the chosen item to every row through updateChecked and then notifies
 * the OnSelectionChangedListener. A listener set before setPayMethod therefore also receives the
 * initial choice.
 */
package com.renrafen.mall.buyflow.views.payprocess;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.pay.entity.sub.PayMethod;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;

public class PayMethodLayout extends LinearLayout implements PayMethodItemView.OnItemClickListener {

    private Context mContext;
    private OnSelectionChangedListener selectionListener;

    public PayMethodLayout(Context context) {
        this(context, null);
    }

    public PayMethodLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayMethodLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    private View createItemView(PayMethod.PayMethodItemBean payMethodItem) {
        PayMethodItemView paymentItemView = new PayMethodItemView(mContext);
        // Each row reports its taps back to this layout's onItemClick.
        paymentItemView.setItemClickListener(this);
        paymentItemView.bindPayMethod(payMethodItem);
        return paymentItemView;
    }

    public void setPayMethod(PayMethod payMethod) {

        // A null PayMethod or a null list leaves the layout as it is.
        if (payMethod == null || payMethod.list == null) {
            return;
        }

        PayMethod.PayMethodItemBean itemToSelect = null;
        PayMethod.PayMethodItemBean defaultItem = null;
        PayMethod.PayMethodItemBean firstEnabledItem = null;
        for (int i = 0; i < payMethod.list.size(); i++) {
            PayMethod.PayMethodItemBean item = payMethod.list.get(i);
            addView(createItemView(item));
            // Dividers go only between rows, never after the last one. Each divider is a 1dp-high
            // view with a dashed background, inset 20dp on both sides.
            if (i < payMethod.list.size() - 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(1.0F));
                params.leftMargin = DensityUtils.dp2px(20.0F);
                params.rightMargin = params.leftMargin;
                // 创建虚线
                TextView textView = new TextView(getContext());
                textView.setBackgroundResource(R.drawable.dash_line_hori);
                addView(textView, params);
            }

            // Null items and items that can't be chosen still get a row, but they never become the
            // initial selection.
            if (item == null || item.allow_choose != 1) {
                continue; // item不可选
            }

            // If several items match last_method, the later one wins.
            if (item.id.equals(payMethod.last_method)) {
                itemToSelect = item;
            }

            if (firstEnabledItem == null) {
                firstEnabledItem = item;
            }

            if (item.is_default == 1) {
                defaultItem = item;
            }
        }

        // The choice falls back in order: an item matching last_method, then the last item with
        // is_default == 1, then the first choosable item. For example, with [A not choosable, B, C
        // default] and no match, C is chosen; if C were not default, B would be.
        if (itemToSelect == null) {
            itemToSelect = defaultItem == null ? firstEnabledItem : defaultItem;
        }

        // When no item can be chosen, itemToSelect is null and onItemClick returns early, so no
        // row is checked and the listener isn't called.
        onItemClick(itemToSelect);
    }

    @Override
    public void onItemClick(PayMethod.PayMethodItemBean payMethod) {
        // Because such items are rejected here, a tap on a disabled row changes nothing.
        if (payMethod == null || payMethod.allow_choose != 1) {
            return; // method不可选
        }
        // 遍历所有view通知更新状态
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = getChildAt(i);
            // Skips the divider views that sit between the rows.
            if (!(view instanceof PayMethodItemView)) {
                continue;
            }
            PayMethodItemView itemView = (PayMethodItemView) view;
            itemView.updateChecked(payMethod);
        }
        // 通知列表更新选中项
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(payMethod);
        }
    }

    /**
     * 设置列表选中项改变的监听器
     */
    public void setSelectionListener(OnSelectionChangedListener listener) {
        selectionListener = listener;
    }

    /**
     * 列表选中项改变后的回调接口
     */
    public interface OnSelectionChangedListener {

        /**
         * 列表选中项改变后的回调接口
         * @param item 选中项
         */
        void onSelectionChanged(PayMethod.PayMethodItemBean item);
    }
}
