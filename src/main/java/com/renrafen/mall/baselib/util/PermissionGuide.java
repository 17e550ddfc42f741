/*
 * Shows a dialog saying that the listed permissions were denied and must be turned on by hand,
 * with a button that opens the app's permission settings through AndPermission. The class is a
 * stateless singleton. Its two nested callbacks supply the dialog's actions: commit opens settings
 * and cancel does nothing.
 */
package com.renrafen.mall.baselib.util;

import android.content.Context;

import com.renrafen.mall.baselib.R;
import com.renrafen.mall.baselib.permission.SettingsDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.List;

public final class PermissionGuide {
    public static final PermissionGuide INSTANCE = new PermissionGuide();

    private PermissionGuide() {
        super();
    }

    static final class NoopCancelCallback implements SettingsDialog.CancelCallback {
        public static final NoopCancelCallback INSTANCE = new NoopCancelCallback();

        @Override
        public final void cancel() {
        }
    }

    static final class OpenSettingsCallback implements SettingsDialog.CommitCallback {
        OpenSettingsCallback(Context context) {
            this.context = context;
        }

        final Context context;

        @Override
        public final void commit() {
            PermissionGuide.INSTANCE.openSettings(context);
        }
    }

    public final void showDeniedDialog(Context context, List<String> permissions) {
        // Names are joined with the ideographic comma U+3001 and followed by the instruction text.
        // If the transformed list is empty, join returns null and the message begins with the text
        // "null".
        String message = StringUtils.join(Permission.transformText(context, permissions), '\u3001') + context.getString(R.string.privileges_denied_please_open_manually);
        SettingsDialog settingDialog = new SettingsDialog.Builder(context)
                .setMessage(message)
                .setCommitText(context.getString(R.string.to_open))
                .setCommitCallback(new OpenSettingsCallback(context))
                .setCancelCallback(NoopCancelCallback.INSTANCE)
                .create();
        settingDialog.show();
    }

    public final void openSettings(Context context) {
        // Unlike PermissionRequester.openSettings, this registers no action for when the user
        // comes back.
        AndPermission.with(context).runtime().setting().start();
    }
}
