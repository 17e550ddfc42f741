/*
 * Shares the shopping-cart item count within the app. publishQuantity saves the count to the AMBER
 * settings store and sends a local broadcast. Subclasses registered through register receive the
 * new value in onQuantityChanged. getStoredQuantity reads the saved value back for screens that
 * were not listening when it changed.
 */
package com.renrafen.mall.protocol.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renrafen.mall.ambersdk.settings.SettingsStore;
import com.renrafen.mall.ambersdk.settings.SettingsUris;
import com.renrafen.mall.baselib.util.AppGlobals;

public abstract class CartQuantityChangeReceiver extends BroadcastReceiver {

    public static final String ACTION_CART_QUANTITY_CHANGED = "com.renrafen.mall.ACTION_CART_QUANTITY_CHANGED";

    private static final String KEY_SHOPCARTNUM = "KEY_SHOPCARTNUM";

    public static void register(Context context, CartQuantityChangeReceiver receiver) {
        // LocalBroadcastManager keeps the broadcast inside this app's process. Each registered
        // receiver should later be passed to unregister with the same instance.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION_CART_QUANTITY_CHANGED));
    }

    public static void unregister(Context context, CartQuantityChangeReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!intent.getAction().equals(ACTION_CART_QUANTITY_CHANGED)) {
            return;
        }
        // An intent without the "quantity" extra reports 0.
        onQuantityChanged(intent.getIntExtra("quantity", 0), intent);
    }

    public static void publishQuantity(final int quantity) {
        SettingsStore store = new SettingsStore(AppGlobals.getAppContext());
        store.setKey(SettingsUris.SettingKey.AMBER);
        // Negative counts are stored as 0. The broadcast below still carries the raw value, so
        // publishing -3 stores 0 but delivers -3 to receivers.
        store.putInt(KEY_SHOPCARTNUM, quantity > 0 ? quantity : 0);
        Intent intent = new Intent(ACTION_CART_QUANTITY_CHANGED);
        intent.putExtra("quantity", quantity);
        // Delivery uses the application context's LocalBroadcastManager, the same one register
        // uses when given any context of this app.
        LocalBroadcastManager.getInstance(AppGlobals.getAppContext()).sendBroadcast(intent);
    }

    public static final int getStoredQuantity() {
        SettingsStore store = new SettingsStore(AppGlobals.getAppContext());
        store.setKey(SettingsUris.SettingKey.AMBER);
        // Returns 0 if no quantity has been published yet.
        return store.getInt(KEY_SHOPCARTNUM, 0);
    }

    protected abstract void onQuantityChanged(int newQuantity, Intent intent);
}
