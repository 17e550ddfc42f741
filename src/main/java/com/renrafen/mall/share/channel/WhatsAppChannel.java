/*
 * Shares a ShareInfo to the WhatsApp app. Without an image it sends text at once. With one, it
 * first deletes the cached image file, asks for storage permissions, downloads the image into that
 * fixed file, and then sends the text with the file attached. Permission denial, a failed download
 * and a successful one all end in the same shareText call, which attaches the file only if it
 * exists. The nested action and callback classes reach the channel's private state through the two
 * static helpers at the end.
 */
package com.renrafen.mall.share.channel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.renrafen.mall.baselib.util.FileDownloader;
import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.share.R;
import com.renrafen.mall.share.entity.ShareInfo;
import com.renrafen.mall.share.entity.SharePlatform;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.List;

public final class WhatsAppChannel extends ShareChannel {

    private String imagePath;

    public WhatsAppChannel(@NotNull Context context) {
        super(context);
        // The cached image always lives at whatsapp_share.png in the public Pictures directory, so
        // each share overwrites the previous one.
        File pictureFileDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        imagePath = pictureFileDir.getAbsolutePath()+ File.separator + "whatsapp_share.png";
    }

    @Override
    public void share(@NotNull final ShareInfo info) {
        // A null or empty image means a text-only share with no permission request.
        if((info.image ==null || info.image.length() == 0)) {
            shareText(info);
        } else {
            try {
                // The old file is removed before downloading. If the download fails or permission
                // is denied, shareText then finds no file and attaches no image left from an
                // earlier share. Any error while deleting is ignored.
                File file = new File(imagePath);
                file.delete();
            } catch (Exception e) {
            }

            // download the image first; share text only if storage access is denied
            Context context = this.context;
            AndPermission.with(context).runtime()
                    .permission(new String[][]{{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}})
                    .onGranted(new PermissionGrantedAction(this, info))
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public final void onAction(List<String> list) {
                            WhatsAppChannel.shareWithInfo(WhatsAppChannel.this, info);
                        }
                    })
                    .start();
        }
    }

    /**
     * The text is the title, then a newline and the description if non-empty, then a newline and
     * the link if non-empty. For example, title "Sale", description "Half price" and an empty link
     * give "Sale\nHalf price". EXTRA_TITLE carries the title alone.
     */
    private void shareText(ShareInfo info) {
        String title = info.title;
        String description = info.description;
        description = (description == null || description.length() == 0) ? "" : "\n" + info.description;
        String what = title + description;
        CharSequence link = (CharSequence)info.link;
        what += (link == null || link.length() == 0) ? "" : "\n" + info.link;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, what);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.setType("text/plain");
        File shareImageFile = new File(this.imagePath);
        // When the downloaded file exists, it is attached as a content URI obtained from
        // AndPermission, and the MIME type is switched from text to image.
        if (shareImageFile.exists() == true) {
            Uri imageUri = AndPermission.getFileUri(context, shareImageFile);
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.setType("image/jpeg");
        }
        // The intent is limited to the WhatsApp package, so startActivity throws when that app is
        // absent. The catch then shows the not-installed toast, and the listener is notified only
        // after a successful start.
        intent.setPackage("com.whatsapp");

        try {
            context.startActivity(intent);
            notifyListener(SharePlatform.WHATSAPP);
        } catch (Exception e) {
            ToastUtils.showLong(context.getString(R.string.share_fail_not_install, "WhatsApp"));
        }
    }

    /**
     * Runs once permissions are granted: it downloads info.image into the channel's image path,
     * and ImageCacheCallback shares when the download ends, whatever its outcome.
     */
    static final class PermissionGrantedAction<T> implements Action<List<String>> {
        final WhatsAppChannel channel;
        final ShareInfo info;
        static final class ImageCacheCallback implements FileDownloader.DownloadListener {
            final PermissionGrantedAction action;

            ImageCacheCallback(PermissionGrantedAction action) {
                this.action = action;
            }

            @Override
            public void onSuccess(String source, String target) {
                WhatsAppChannel.shareWithInfo(action.channel, action.info);
            }

            @Override
            public void onFailure(String error) {
                WhatsAppChannel.shareWithInfo(action.channel, action.info);
            }
        }

        PermissionGrantedAction(WhatsAppChannel channel, ShareInfo info) {
            this.channel = channel;
            this.info = info;
        }

        @Override
        public final void onAction(List<String> permissions) {
            FileDownloader.download(info.image, WhatsAppChannel.getImagePath(channel), new ImageCacheCallback(this));
        }
    }

    /**
     * Static helpers that let the nested classes read the private image path and call the private
     * shareText.
     */
    private static String getImagePath(WhatsAppChannel channel) {
        return channel.imagePath;
    }

    private static void shareWithInfo(WhatsAppChannel channel, ShareInfo info) {
        channel.shareText(info);
    }
}
