/*
 * Callback for requests answered with a JsonResponseHandler, reporting success, failure, or a
 * NetError when the request errs.
 */
package com.renrafen.mall.network.listener;

import com.renrafen.mall.network.NetError;
import com.jm.android.jumeisdk.newrequest.JsonResponseHandler;

public interface ApiMultiListener {

    void onSuccess(JsonResponseHandler response);

    void onFailure(JsonResponseHandler response);

    void onError(NetError error);
}
