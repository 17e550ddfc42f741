package com.renrafen.mall.home.view.home;

import com.renrafen.mall.mvp.PageHost;

/**
 * Marker interface that adds nothing beyond PageHost.
 */
public interface HomeBaseView extends PageHost {

}
