/*
 * Wraps a nested card: init() copies its type and id here, then runs normal card parsing on this
 * bean's own material.
 */
package com.renrafen.mall.home.bean.home;

public class CardNextPageBean extends CardBean {

    public CardBean card;

    @Override
    public void init() {

        if (card != null) {
            this.type = card.type;
            this.id = card.id;
            super.init();
        }
    }
}
