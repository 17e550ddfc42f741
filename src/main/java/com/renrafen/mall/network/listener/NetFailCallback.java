/*
 * Empty marker interface for network failure callbacks; it declares no methods.
 */
package com.renrafen.mall.network.listener;

public interface NetFailCallback {
}
