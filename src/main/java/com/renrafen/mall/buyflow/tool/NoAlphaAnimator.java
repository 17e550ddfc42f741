package com.renrafen.mall.buyflow.tool;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * 条目内容变化时不做淡入淡出（避免刷新时闪烁），增删移动仍使用默认动画
 */
public class NoAlphaAnimator extends DefaultItemAnimator {

    public NoAlphaAnimator() {
        setSupportsChangeAnimations(false);
    }
}
