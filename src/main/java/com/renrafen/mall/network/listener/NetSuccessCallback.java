/*
 * Empty callback type, parameterised by a JsonResponseHandler subtype, that declares no methods.
 */
package com.renrafen.mall.network.listener;

import com.jm.android.jumeisdk.newrequest.JsonResponseHandler;

public interface NetSuccessCallback<D extends JsonResponseHandler> {
}
