/*
 * Adapter contract: convert a T into display data and create its AdapterItem, both kept by @Keep.
 */
package kale.adapter.util;

import androidx.annotation.Keep;

import kale.adapter.item.AdapterItem;

public interface IAdapter<T> {

    @Keep
    Object getConvertedData(T data, Object convertData);

    @Keep
    AdapterItem createItem(Object obj);
}
