/*
 * Marker view contract that adds nothing to PageHost.
 */
package com.renrafen.mall.login.view;

import com.renrafen.mall.mvp.PageHost;

public interface LoginBaseView extends PageHost {
}
