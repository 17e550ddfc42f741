/*
 * Collects what a share action needs and hands it to a ShareDispatcher. The dispatcher receives
 * this object as its ShareWindow. Through that interface it gets the context and the listener and
 * can dismiss the popup. The share info is decoded once at construction, before any share call
 * uses it.
 */
package com.renrafen.mall.share;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.renrafen.mall.share.channel.ShareDispatcher;
import com.renrafen.mall.share.entity.ShareInfo;
import com.renrafen.mall.share.entity.SharePlatform;
import com.renrafen.mall.share.listener.ShareListener;

public class SharePopup implements ShareWindow {
    private Context context;
    private ShareInfo shareInfo;

    private PopupWindow popupWindow;
    private ShareDispatcher dispatcher;
    private ShareListener listener;

    private SharePopup(Context context){
        this.context=context;
    }

    public SharePopup(Context context,@NonNull ShareInfo shareInfo){
        this(context);
        this.shareInfo=shareInfo;
        // A null info is tolerated here despite @NonNull; decode then is skipped.
        if(shareInfo!=null){
            // Decoding runs on the caller's ShareInfo object, at construction time.
            shareInfo.decode();
        }
        // The dispatcher is created last, after context and shareInfo are set.
        dispatcher=new ShareDispatcher(this);
    }

    public SharePopup setListener(ShareListener listener){
        // Returns this for chaining. Until a listener is set, getListener returns null.
        this.listener=listener;
        return this;
    }

    public void shareToWhatsApp(View view) {
        // Passes the decoded info along with the fixed WHATSAPP platform.
        dispatcher.share(SharePlatform.WHATSAPP,shareInfo);
    }

    @Override
    public Context getContext() {

        return context;
    }

    @Override
    public ShareListener getListener() {
        return listener;
    }

    @Override
    public void dismiss() {
        // With no popup window present, dismiss does nothing.
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
    }
}
