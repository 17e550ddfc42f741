/*
 * Marker interface with no methods; NetworkLogRegistry implements it.
 */
package com.renrafen.mall.networksdk.monitor;

public interface Monitorable {

}
