/*
 * Opens the address list page behind a login check and hands the chosen address id back through a
 * callback.
 */
package com.renrafen.mall.usercenter.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renrafen.mall.baselib.bundle.BaseActivityResultCallback;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.protocol.pipe.core.PipeCallback;
import com.renrafen.mall.route.TargetRouter;
import com.renrafen.mall.scheme.LoginUriBuilder;

public class AddressPickerImpl implements TargetRouter {
    @Override
    public void openPage(Context context, PageType biz, String defaultId, final PipeCallback<String> callback) {
        Bundle b = new Bundle();
        // The default id and the path of biz are passed as extras under the keys default_id and
        // from.
        b.putString("default_id", defaultId);
        b.putString("from", biz.getPath());

        AmberRouteBuilder builder = AmberRouteBuilder.open(LoginUriBuilder.withNeedLogin("ambermall://page/address_list"));
        builder.putExtras(b);
        builder.setResultCallback(new BaseActivityResultCallback() {
            @Override
            public void onActivityResult(int code, Intent data) {
                // A cancelled result or missing data reaches neither branch, so the callback is
                // not invoked at all. On success, an empty or absent address_id is reported as
                // null, and a null callback is skipped.
                if (code == Activity.RESULT_OK && data != null) {

                    String addressId = data.getStringExtra("address_id");
                    if (callback != null) {
                        if (!TextUtils.isEmpty(addressId)) {
                            callback.onSuccess(addressId);
                        } else {
                            callback.onSuccess(null);
                        }
                    }
                }
            }
        });
        builder.start(context);
    }
}
