package com.renrafen.mall.home.view.home;

import com.renrafen.mall.home.bean.productdetail.ProductCommentList;
import com.renrafen.mall.mvp.PageHost;

/**
 * PageHost of the paged review list: it also takes each loaded page.
 */
public interface HomeBaseView extends PageHost {

    /**
     * seq is the page number ("1" first); data is null when that page failed or was refused.
     */
    void showCommentPage(String seq, ProductCommentList data);
}
