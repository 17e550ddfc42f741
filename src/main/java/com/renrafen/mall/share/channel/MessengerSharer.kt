/*
 * Sends a ShareInfo to Messenger as a generic template card through MessageDialog. The card has a
 * title, an optional subtitle and an optional URL button, and its page id is read from the ext map
 * under "page_id". share first checks the Activity context, then shows either the dialog or a
 * not-installed toast. The class is open, so subclasses may override share.
 */
package com.renrafen.mall.share.channel

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.renrafen.mall.baselib.util.ToastUtils
import com.renrafen.mall.share.R
import com.renrafen.mall.share.entity.ShareInfo
import com.renrafen.mall.share.entity.SharePlatform
import com.facebook.share.model.ShareMessengerGenericTemplateContent
import com.facebook.share.model.ShareMessengerGenericTemplateElement
import com.facebook.share.model.ShareMessengerURLActionButton
import com.facebook.share.widget.MessageDialog

open class MessengerSharer(context: Context) : ShareChannel(context) {

    override fun share(info: ShareInfo) {
        if (!checkActivityContext()) return

        // Unlike the Facebook channel, a missing link does not stop the share; the card is just
        // built without a button.
        if (MessageDialog.canShow(ShareMessengerGenericTemplateContent::class.java)) {
            val builder = ShareMessengerGenericTemplateElement.Builder()
                    .setTitle(info.title)
            if (!info.description.isNullOrEmpty()) {
                builder.setSubtitle(info.description)
            }
            if (!info.link.isNullOrEmpty()) {
                builder.setButton(ShareMessengerURLActionButton.Builder()
                        .setTitle("Visit Example Store").setUrl(Uri.parse(info.link!!)).build())
            }
            MessageDialog.show(context as Activity,
                    ShareMessengerGenericTemplateContent.Builder()
                    .setGenericTemplateElement(builder.build())
                    .setPageId(info.ext?.get("page_id")).build())
            // This runs right after MessageDialog.show returns, whatever the user then does in the
            // dialog.
            notifyListener(SharePlatform.MESSENGER)
        } else {
            ToastUtils.showLong(context.getString(R.string.share_fail_not_install, "Messenger"))
        }

    }
}
