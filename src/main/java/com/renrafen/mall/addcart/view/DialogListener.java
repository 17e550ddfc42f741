/*
 * Callback interface with two hooks, onConfirm and onDismiss2.
 */
package com.renrafen.mall.addcart.view;

public interface DialogListener {
    public void onConfirm();
    public void onDismiss2();
}
