/*
 * Renders a product's parameter table as a vertical list that sizes itself to its content.
 * bindParameters hides the whole view when there are no parameters. Otherwise it inflates a header
 * layout into this view, fills in the title, hides the "more" element, and then appends one row
 * for each name/value pair whose two parts are both present.
 */
package com.renrafen.mall.home.view.productdetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrafen.mall.home.R;
import com.renrafen.mall.home.bean.productdetail.ProductDetailBean;
import com.renrafen.mall.buyflow.views.autofittextview.AutoFitTextView;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;

public class ProductPropertiesView extends LinearLayout {

    /**
     * Chains through the two-argument constructor to the three-argument one, so initLayout runs
     * once on every construction path.
     */
    public ProductPropertiesView(Context context) {
        this(context,null);
    }

    /**
     * Gives the view full width, content height and vertical stacking. Any layout params a parent
     * assigns when adding this view take the place of these.
     */
    private void initLayout(Context context){
        LayoutParams reLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        setLayoutParams(reLayoutParams);
        setOrientation(LinearLayout.VERTICAL);

    }

    public ProductPropertiesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductPropertiesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    /**
     * The bean is read without a null check, so callers must pass a non-null bean. A bean with no
     * parameters ends with the view GONE and nothing inflated.
     */
    public void bindParameters(ProductDetailBean productDetailBean){

        // A missing wrapper, a missing list and an empty list are all handled the same way.
        if (productDetailBean.product_parameters == null
                || productDetailBean.product_parameters.parameters == null
                || productDetailBean.product_parameters.parameters.size() == 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // With this view as root and attached, the header's children are added directly to this
        // view and the returned rootView is this view itself. That is why findViewById on this and
        // on rootView search the same tree.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.product_property_layout,this);
        TextView titleTextView = findViewById(R.id.title);
        titleTextView.setText(productDetailBean.product_parameters.title);
        View more = rootView.findViewById(R.id.more);
        more.setVisibility(GONE);
        LinearLayout property_list = rootView.findViewById(R.id.property_list);
        for(int i = 0; i < productDetailBean.product_parameters.parameters.size();i++){
            ProductDetailBean.ProductParameters.ParameterItem item = productDetailBean.product_parameters.parameters.get(i);
            String name = item.name;
            String value = item.value;
            // TextUtils.isEmpty is true for null or a zero-length string, so only such pairs are
            // skipped. A value of " " passes this check, and after trimming its row shows an empty
            // value.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
                continue;
            }
            // Inflated parentless, so addView supplies row params: MATCH_PARENT,
            // WRAP_CONTENT, 10dp bottom gap.
            View propertyView = LayoutInflater.from(getContext()).inflate(R.layout.product_property_item,null);
            AutoFitTextView property = propertyView.findViewById(R.id.goods_key);
            property.setText(name);
            TextView propertyValue = propertyView.findViewById(R.id.goods_value);
            // Only the value is trimmed. The name is shown exactly as received.
            propertyValue.setText(value.trim());
            LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.bottomMargin = DensityUtils.dp2px(10.0F);
            property_list.addView(propertyView,params);
        }

    }
}
