/*
 * Base class for a developer settings row. It inflates one shared row layout and sends clicks
 * anywhere on the row to onItemClick. It also offers setters for the name, sub name, tip
 * visibility and an optional switch. Subclasses call these setters from their constructors, and
 * callers add getView to their screen.
 */
package com.renrafen.mall.usercenter.developer.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renrafen.mall.uiwidget.SwitchButton;
import com.renrafen.mall.usercenter.R;

public abstract class SettingItem {

    private Context context;

    private View rootView;

    public SettingItem(Context context) {
        // Inflated with no parent; the caller attaches the returned view.
        rootView = LayoutInflater.from(context).inflate(R.layout.setting_item_layout, null);
        // The listener is set before context is stored, but a click can only arrive after
        // construction, so getContext is set by then.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        this.context = context;
    }

    public void setSubName(String name) {
        TextView tv = rootView.findViewById(R.id.sub_name);
        tv.setText(name);
    }

    public void setItemName(String name) {
        TextView tv = rootView.findViewById(R.id.item_name);
        tv.setText(name);
    }

    public void showSwitch(boolean isShow, CompoundButton.OnCheckedChangeListener listener) {
        SwitchButton switchButton = rootView.findViewById(R.id.item_switch);
        switchButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
        switchButton.setOnCheckedChangeListener(listener);
    }

    public void setSwitchChecked(boolean checked){
        SwitchButton switchButton = rootView.findViewById(R.id.item_switch);
        switchButton.setChecked(checked);
    }

    public View getView() {
        return rootView;
    }

    public void setTipVisible(boolean visible) {
        rootView.findViewById(R.id.item_tip).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Does nothing by default; rows with no click action leave it as is.
     */
    public void onItemClick() {

    }

}
