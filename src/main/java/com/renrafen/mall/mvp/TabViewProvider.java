/*
 * Lets a caller get a tab's view by its type string, which HomeActivity answers from its tab bar.
 */
package com.renrafen.mall.mvp;

import android.view.View;

public interface TabViewProvider {

    View getTabView(String type);
}
