/*
 * Callback for ticket UI: check a ticket by tag, select one with its CheckBox, show a message, or
 * disable a card.
 */
package com.renrafen.mall.buyflow.callback;

import android.widget.CheckBox;

import com.renrafen.mall.buyflow.bean.paycenter.DisableCardItem;
import com.renrafen.mall.buyflow.bean.paycenter.PayCenterTicketBean;

public interface PayCenterTicketCallback {

    void setTicketChecked(String tag, boolean checked);

    void selectTicket(PayCenterTicketBean ticketBean, CheckBox checkBox);

    void showTicketMessage(String msg);

    void disableCard(DisableCardItem disableCardItem);
}
