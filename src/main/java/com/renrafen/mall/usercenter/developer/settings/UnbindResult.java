/*
 * Holds the code field that the unbind callback in ThirdAccountItem compares with zero.
 */
package com.renrafen.mall.usercenter.developer.settings;

class UnbindResult {
    int code; // 0 成功
}
