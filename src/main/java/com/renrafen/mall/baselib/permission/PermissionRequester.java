package com.renrafen.mall.baselib.permission;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.renrafen.mall.baselib.R;
import com.renrafen.mall.baselib.util.ToastUtils;
import com.yanzhenjie.permission.a_2;
import com.yanzhenjie.permission.b_2;
import com.yanzhenjie.permission.d;
import com.yanzhenjie.permission.e;
import com.yanzhenjie.permission.f;
import com.yanzhenjie.permission.g;

import java.util.List;

public class PermissionRequester {

    /**
     * Same as requestWithRationale with showRationale set to true.
     */
    public static void request(Context context, String[] permissions, a_2<List<String>> onGranted, a_2<List<String>> onDenied) {
        requestWithRationale(context, permissions, true, onGranted, onDenied);
    }

    /**
     * The rationale handler is always attached. showRationale only controls the settings dialog
     * shown after a denial. A denial always shows a toast. onDenied may be null, while onGranted
     * is handed to the library as given.
     */
    public static void requestWithRationale(final Context context, String[] permissions, final boolean showRationale, final a_2<List<String>> onGranted, final a_2<List<String>> onDenied) {
        b_2.a(context).b().a(permissions).a(newRationaleHandler()).a(onGranted)
                .b(new a_2<List<String>>() {
                    @Override
                    public void a(final List<String> list) {
                        ToastUtils.showShort(context.getString(R.string.privileges_denied));
                        // Only when b_2.a returns true can the settings dialog appear. Otherwise
                        // onDenied is reported at once.
                        boolean userRefused = b_2.a(context, list);
                        if (userRefused) {
                            if (showRationale) {
                                // onDenied fires after either button. Continue also opens settings
                                // first.
                                showSettingsDialog(context, list, new ResultCallback() {
                                    @Override
                                    public void onContinue() {
                                        if (onDenied != null) {
                                            onDenied.a(list);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        if (onDenied != null) {
                                            onDenied.a(list);
                                        }
                                    }
                                });
                            } else if (onDenied != null) {
                                onDenied.a(list);
                            }
                        } else {
                            if (onDenied != null) {
                                onDenied.a(list);
                            }
                        }
                    }
                })
                .start();
    }

    public static RationaleHandler newRationaleHandler() {
        return new RationaleHandler();
    }

    /**
     * The continue button resumes the request and the cancel button cancels it. create(false)
     * blocks back and outside touches, since closing that way would call neither executor method.
     */
    public final static class RationaleHandler implements e<List<String>> {
        @Override
        public void a(Context context, List<String> permissions, final f executor) {
            d.a(context, permissions);

            String message = context.getString(R.string.following_privileges);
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

    public static void showSettingsDialog(final Context context, List<String> deniedList, final ResultCallback callback) {
        // Casts to Activity, so any other context type throws ClassCastException. If the context
        // is null or finishing, nothing is shown and the callback never runs, so onDenied is not
        // reported.
        if (context != null && !((Activity) context).isFinishing()) {
            List<String> permissionNames = d.a(context, deniedList);
            String message = context.getString(R.string.open_permissions_in_the_setting);
            // The string resource must take one %s. It receives the permission names, one per
            // line.
            message = String.format(message, TextUtils.join("\n", permissionNames));


            SettingsDialog.Builder dialog = new SettingsDialog.Builder(context)
                    .setMessage(message).setCommitText(context.getString(R.string.bf_btn_continue))
                    .setCommitCallback(new SettingsDialog.CommitCallback() {
                        @Override
                        public void commit() {
                            // Settings are opened before the caller is told to continue.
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

            // Because the dialog is not cancelable, it closes only through a button, so one
            // callback always runs.
            dialog.create(false).show();
        }
    }

    public static void openSettings(Context context) {
        g setting = b_2.a(context).b().a();
        setting.a(new g.a_2() {
            @Override
            public void a() {

            }
        });
        setting.start();
    }

    public interface ResultCallback {
        public void onContinue();

        public void onCancel();
    }
}
