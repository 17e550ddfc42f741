/*
 * Shares a ShareInfo to Facebook as a link post through the SDK's ShareDialog. The quote joins
 * title and description, and an image URL is added when one is present. share stops quietly when
 * the context check fails or the link is missing. It shows a not-installed toast when the dialog
 * cannot show link content.
 */
package com.renrafen.mall.share.channel

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.renrafen.mall.baselib.util.ToastUtils
import com.renrafen.mall.share.R
import com.renrafen.mall.share.entity.ShareInfo
import com.renrafen.mall.share.entity.SharePlatform
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog

class FacebookSharer(context: Context) : ShareChannel(context) {

    private fun showNotInstalled() {
        ToastUtils.showLong(context.getString(R.string.share_fail_not_install, "Facebook"))
    }

    override fun share(info: ShareInfo) {
        if (!checkActivityContext()) return

        // A missing or empty link ends the share with no toast, unlike the not-installed case
        // below.
        if (info.link.isNullOrEmpty()) return

        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            // For example, title "Sale" and description "Half off" give the quote "Sale\nHalf
            // off"; with an empty description the quote is just "Sale".
            val quote = StringBuilder().append(info.title)
                    .append(if (info.description.isNullOrEmpty()) "" else "\n${info.description}").toString()

            val shareBuilder = ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(info.link!!)).setQuote(quote)
            if (!info.image.isNullOrEmpty()) {
                shareBuilder.setImageUrl(Uri.parse(info.image!!))
            }
            ToastUtils.showShortResource(R.string.prepare_share_content)

            ShareDialog(context as Activity)
                    .show(shareBuilder.build(), ShareDialog.Mode.AUTOMATIC)
            // The listener is notified as soon as the dialog is shown, not after the user finishes
            // posting.
            notifyListener(SharePlatform.FACEBOOK)
        } else {
            showNotInstalled()
        }
    }
}
