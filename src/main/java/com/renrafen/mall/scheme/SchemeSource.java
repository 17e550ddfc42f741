/*
 * Adds no members; it only inherits the scheme prefix array from SchemeConstants.
 */
package com.renrafen.mall.scheme;

public interface SchemeSource extends SchemeConstants {

}
