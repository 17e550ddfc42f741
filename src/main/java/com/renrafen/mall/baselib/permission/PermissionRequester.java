/*
 * Requests Android runtime permissions through AndPermission. A SettingsDialog explains the
 * permissions before the system prompt, and after a denial the code shows a toast and, optionally,
 * a second dialog that leads to the app's system settings. request forwards to
 * requestWithRationale with showRationale set to true, and requestWithRationale wires in a fresh
 * RationaleHandler and its own denial action. Every denial path hands the denied list to the
 * caller's onDenied. When a permission is permanently refused and showRationale is true, onDenied
 * waits until the user taps a button in the settings dialog.
 */
package com.renrafen.mall.baselib.permission;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.renrafen.mall.baselib.R;
import com.renrafen.mall.baselib.util.ToastUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.Setting;

import java.util.List;

public class PermissionRequester {

    /**
     * Because showRationale is fixed to true, a permanently refused permission brings up the
     * settings dialog before onDenied runs.
     */
    public static void request(Context context, String[] permissions, Action<List<String>> onGranted, Action<List<String>> onDenied) {
        requestWithRationale(context, permissions, true, onGranted, onDenied);
    }

    /**
     * showRationale does not control the explanation shown before the request, since the rationale
     * handler is attached either way. It only decides whether a permanent refusal opens the
     * settings dialog. onDenied may be null; onGranted is passed straight to the library.
     */
    public static void requestWithRationale(final Context context, String[] permissions, final boolean showRationale, final Action<List<String>> onGranted, final Action<List<String>> onDenied) {
        AndPermission.with(context).runtime().permission(permissions).rationale(newRationaleHandler()).onGranted(onGranted)
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(final List<String> list) {
                        // The toast appears on every denial, before any dialog and whatever
                        // showRationale is.
                        ToastUtils.showShort(context.getString(R.string.privileges_denied));
                        // Only when hasAlwaysDeniedPermission returns true can the settings dialog
                        // appear. Otherwise onDenied is reported at once.
                        boolean userRefused = AndPermission.hasAlwaysDeniedPermission(context, list);
                        if (userRefused) {
                            if (showRationale) {
                                // Both buttons forward the same denied list to onDenied.
                                // onContinue fires right after openSettings starts the settings
                                // screen, not when the user comes back, so the permission may
                                // still be missing at that point.
                                showSettingsDialog(context, list, new ResultCallback() {
                                    @Override
                                    public void onContinue() {
                                        if (onDenied != null) {
                                            onDenied.onAction(list);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        if (onDenied != null) {
                                            onDenied.onAction(list);
                                        }
                                    }
                                });
                            } else if (onDenied != null) {
                                onDenied.onAction(list);
                            }
                        } else {
                            if (onDenied != null) {
                                onDenied.onAction(list);
                            }
                        }
                    }
                })
                .start();
    }

    /**
     * Each call returns a new handler; it keeps no state between requests.
     */
    public static RationaleHandler newRationaleHandler() {
        return new RationaleHandler();
    }

    public final static class RationaleHandler implements Rationale<List<String>> {
        @Override
        public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
            // transformText turns permission strings into readable names. They are joined one per
            // line into the format placeholder of the following_privileges string.
            List<String> permissionNames = Permission.transformText(context, permissions);

            String message = context.getString(R.string.following_privileges);
            message = String.format(message, TextUtils.join("\n", permissionNames));
            // create(false) stops the back key and outside taps from closing the dialog. The user
            // must press a button, so the request either continues or is cancelled; both buttons
            // then dismiss the dialog.
            SettingsDialog dialog = new SettingsDialog.Builder(context)
                    .setMessage(message).setCommitText(context.getString(R.string.bf_btn_continue))
                    .setCommitCallback(new SettingsDialog.CommitCallback() {
                        @Override
                        public void commit() {
                            executor.execute();
                        }
                    }).setCancelText(context.getString(R.string.cancel)).setCancelCallback(new SettingsDialog.CancelCallback() {
                        @Override
                        public void cancel() {
                            executor.cancel();
                        }
                    }).create(false);
            dialog.show();
        }
    }

    /**
     * The context must be an Activity, because it is cast inside the guard. If it is null or
     * finishing, no dialog appears and callback is never called, so the caller's onDenied is not
     * reported on this path.
     */
    public static void showSettingsDialog(final Context context, List<String> deniedList, final ResultCallback callback) {
        if (context != null && !((Activity) context).isFinishing()) {
            List<String> permissionNames = Permission.transformText(context, deniedList);
            String message = context.getString(R.string.open_permissions_in_the_setting);
            message = String.format(message, TextUtils.join("\n", permissionNames));


            SettingsDialog.Builder dialog = new SettingsDialog.Builder(context)
                    .setMessage(message).setCommitText(context.getString(R.string.bf_btn_continue))
                    .setCommitCallback(new SettingsDialog.CommitCallback() {
                        @Override
                        public void commit() {
                            // The settings screen is launched before the callback runs.
                            openSettings(context);
                            if (callback != null) {
                                callback.onContinue();
                            }
                        }
                    }).setCancelText(context.getString(R.string.cancel)).setCancelCallback(new SettingsDialog.CancelCallback() {
                        @Override
                        public void cancel() {
                            if (callback != null) {
                                callback.onCancel();
                            }
                        }

                    });

            dialog.create(false).show();
        }
    }

    /**
     * Opens the app's permission settings through AndPermission. The comeback action is empty, so
     * nothing happens when the user returns.
     */
    public static void openSettings(Context context) {
        Setting setting = AndPermission.with(context).runtime().setting();
        setting.onComeback(new Setting.Action() {
            @Override
            public void onAction() {

            }
        });
        setting.start();
    }

    /**
     * onContinue follows the continue button, after settings were opened; onCancel follows the
     * cancel button.
     */
    public interface ResultCallback {
        public void onContinue();

        public void onCancel();
    }
}
