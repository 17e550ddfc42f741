/*
 * Implements Navigator for push handling. finishAll() registers with
 * AmberFirebaseMessagingService, and navigateWithParams returns 0 without using its arguments.
 */
package com.renrafen.mall.home.push;

import android.content.Context;

import com.renrafen.mall.route.Navigator;
import com.renrafen.mall.home.fcm.AmberFirebaseMessagingService;

import java.util.Map;

public class FcmPushCallback implements Navigator {

    @Override
    public void finishAll() {
        AmberFirebaseMessagingService.register();
    }

    @Override
    public int navigateWithParams(Context context, String link, Map<String, String> params,
            Map<String, String> campaignParams) {
        return 0;
    }


}
