/*
 * Callback taking a title, a sub title and a show flag.
 */
package com.renrafen.mall.addcart.view;

public interface TitleChangeListener {
    public void onTitleChanged(String title, String sub, boolean show);
}
