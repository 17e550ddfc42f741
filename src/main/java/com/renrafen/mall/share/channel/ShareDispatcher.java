/*
 * Turns a platform choice into a share action. Facebook, Messenger and WhatsApp each get a new
 * channel built on the dialog's context. The dispatcher then logs a material-click analytics
 * event, passes the dialog's listener to the channel, calls share and dismisses the dialog. Copy
 * puts the link on the clipboard, and system share opens the Android chooser from a background
 * thread. The dialog is the only state held, and it supplies the context, the listener and the
 * dismissal.
 */
package com.renrafen.mall.share.channel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.renrafen.mall.ambersdk.common.Logger;
import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.sensors.AnalyticsEventBuilder;
import com.renrafen.mall.share.R;
import com.renrafen.mall.share.ShareWindow;
import com.renrafen.mall.share.entity.ShareInfo;
import com.renrafen.mall.share.entity.SharePlatform;

import java.net.URLDecoder;
import java.util.Map;

public class ShareDispatcher {

    private ShareWindow dialog;

    public ShareDispatcher(ShareWindow dialog) {
        this.dialog = dialog;
    }

    /**
     * materialPosition is the analytics label for the tapped icon, and the same string is sent as
     * both position and name.
     */
    public void share(SharePlatform platform, final ShareInfo info) {
        ShareChannel shareChannel = null;
        String materialPosition = null;
        switch (platform) {
            case FACEBOOK:
                materialPosition = "facebook_icon";
                shareChannel = new FacebookSharer(dialog.getContext());
                break;
            case MESSENGER:
                materialPosition = "messager_icon";
                shareChannel = new MessengerSharer(dialog.getContext());
                break;
            case WHATSAPP:
                materialPosition = "whatsapp_icon";
                shareChannel = new WhatsAppChannel(dialog.getContext());
                break;
            case COPY:
                // copying and the system chooser leave the dialog open
                copyLink(info);
                return;
            case SYSTEM_SHARE:
                shareViaSystem(info);
                return;
        }

        if (shareChannel != null) {
            if (!TextUtils.isEmpty(materialPosition)) {
                AnalyticsEventBuilder builder = AnalyticsEventBuilder.forClickMaterial(dialog.getContext());
                builder.putString("material_position", materialPosition);
                builder.putString("material_name", materialPosition);
                if (info != null) {
                    // Extra analytics fields come from info.saParams, but only String, Integer and
                    // Boolean values are copied, so an entry such as a Long or Double is left out
                    // of the event.
                    Map<String, Object> args = info.saParams;
                    if (args != null) {
                        for (String key : args.keySet()) {
                            Object value = info.saParams.get(key);
                            if (value instanceof String) {
                                builder.putString(key, (String) value);

                            } else if (value instanceof Integer) {
                                builder.putInt(key, (Integer) value);

                            } else if (value instanceof Boolean) {
                                builder.putBoolean(key, (Boolean) value);

                            }
                        }
                    }
                }
                builder.track();
            }

            // The listener must be set before share runs, because channels such as WhatsAppChannel
            // call notifyListener from their share path.
            shareChannel.setListener(dialog.getListener());
            shareChannel.share(info);
        }
        // Reached only for the three channel platforms, since copy and system share return
        // earlier.
        dialog.dismiss();
    }

    /**
     * A null or empty link returns before the toast, so nothing is shown; when the clipboard
     * service is missing, the toast still appears.
     */
    private void copyLink(final ShareInfo info) {
        if (TextUtils.isEmpty(info.link)) return;

        ClipboardManager cmb = (ClipboardManager) dialog.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            ClipData clipData = ClipData.newPlainText("sharelink", info.link);
            cmb.setPrimaryClip(clipData);
        }
        ToastUtils.showShortResource(R.string.copy_link);
    }

    /**
     * The chooser is started from a new thread with FLAG_ACTIVITY_NEW_TASK, which Android requires
     * when starting from a context that is not an Activity. The description is URL-decoded first,
     * so "50%25%20off" becomes "50% off". A malformed escape makes decode throw, which is caught
     * and logged, and then no chooser opens. A null info returns without doing anything.
     */
    private void shareViaSystem(final ShareInfo info) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (info == null) {
                        return;
                    }
                    String summary = info.description == null ? "" : info.description;
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "share");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, URLDecoder.decode(summary, "UTF-8"));
                    Intent it = Intent.createChooser(sendIntent, "please choose share method");
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    dialog.getContext().startActivity(it);
                } catch (Exception e) {
                    Logger.error("Share Exception", e.getMessage());
                }
            }
        }).start();
    }
}
