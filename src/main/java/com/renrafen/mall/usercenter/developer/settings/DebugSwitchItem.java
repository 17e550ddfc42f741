/*
 * A settings row whose switch mirrors Config.debug. Toggling it updates Config and saves the value
 * under the preference key BackdoorDebuggable.
 */
package com.renrafen.mall.usercenter.developer.settings;

import android.content.Context;
import android.widget.CompoundButton;

import com.renrafen.mall.ambersdk.common.Config;
import com.renrafen.mall.baselib.util.PreferenceHelper;
import com.renrafen.mall.uiwidget.dimen.ResourceUtils;
import com.renrafen.mall.usercenter.R;

public class DebugSwitchItem extends SettingItem {

    public DebugSwitchItem(Context context) {
        super(context);
        setItemName(ResourceUtils.getString(R.string.turn_on_the_debug_switch));
        showSwitch(true, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Config.debug = isChecked;
                PreferenceHelper.getInstance().putBoolean("BackdoorDebuggable", Config.debug);
            }
        });
        // The state is set after the listener is in place, so if setChecked fires the listener, it
        // only writes back the value just read.
        setSwitchChecked(Config.debug);
    }

}
