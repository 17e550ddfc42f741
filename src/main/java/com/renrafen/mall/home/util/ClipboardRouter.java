/*
 * Sends the clipboard's text to the server and opens the returned jump link as an in-app route.
 * readClipboard takes the first item of the primary clip and wraps the caller's callback, so the
 * clipboard is cleared once a link is found. route then starts a ClipboardRouter for non-empty
 * text. The router posts the text and arms a two-second timeout. The response or the timeout,
 * whichever comes first, ends in finish: this opens the route, reports to the callback and
 * releases the context.
 */
package com.renrafen.mall.home.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.home.bean.CommandCheckResult;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.networksdk.callback.ApiCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ClipboardRouter {

    private WeakReference<Context> contextRef;
    private ResultCallback callback;

    private String clipboardText;

    /**
     * Set only by the timeout, so a response that arrives later neither routes nor reports a
     * second time.
     */
    private Boolean handled = false;

    /**
     * A Handler made with no arguments binds to the current thread's Looper, so a router must be
     * created on a thread that has one. Message -1 is the timeout.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -1) {
                onTimeout();
            }
        }
    };

    private ClipboardRouter(Context context, ResultCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
    }

    /**
     * The single exit point. It cancels the pending timeout, so a response that arrives first
     * prevents onTimeout from running. The context passed to the callback may be null if it has
     * been garbage-collected.
     */
    private void finish(String command) {
        handler.removeCallbacksAndMessages(null);

        if (!TextUtils.isEmpty(command) && contextRef.get() != null) {
            AmberRouteBuilder.open(command).start(contextRef.get());
        }

        if (callback != null) {
            callback.onResult(contextRef.get(), clipboardText, command);
        }

        contextRef.clear();
    }

    /**
     * Posts the text as mixed_text, and the response's jump_link becomes the command to open.
     */
    private void checkCommand(String text) {
        HashMap<String,String> map = new HashMap<>(1);
        map.put("mixed_text", text);
        RequestBuilder builder = new RequestBuilder();
        builder.setPath("/Common/Clipboard");
        builder.setParams(map);
        builder.setCallback(new ApiCallback<ApiResponseData<CommandCheckResult>>() {

            @Override
            public void onFailure(@NonNull ApiResponseData<CommandCheckResult> responseData) {
                if (!handled) {
                    finish(null);
                }
            }

            @Override
            public void onSuccess(@NonNull ApiResponseData<CommandCheckResult> responseData) {
                if (!handled) {
                    // A success with no data counts as no link and finishes with a null command.
                    finish(responseData.data != null ? responseData.data.jump_link : null);
                }
            }

            @Override
            public void onError(@NonNull ApiCallback.ApiError apiError) {
                if (!handled) {
                    finish(null);
                }
            }
        });
        builder.setData(new ApiResponseData<CommandCheckResult>(CommandCheckResult.class));
        builder.send();
    }

    public void start(String command) {
        clipboardText = command;
        // Empty text finishes at once with a null command and sends no request.
        if (!TextUtils.isEmpty(command)) {
            checkCommand(command);
            // Stop waiting for the server after two seconds
            handler.sendEmptyMessageDelayed(-1, 2000);
        } else {
            finish(null);
        }
    }

    private void onTimeout() {
        handled = true;
        finish(null);
    }

    /**
     * Any exception while reading is only logged. Routing still runs with whatever text was read,
     * which may be null.
     */
    public static void readClipboard(Context context, ResultCallback callback) {
        String clipboardText = null;
        try {
            final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip() != null
                    && clipboard.getPrimaryClip().getItemCount() > 0) {
                final ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                if (item != null && !TextUtils.isEmpty(item.getText())) {
                    clipboardText = item.getText().toString();
                }

                if (!TextUtils.isEmpty(clipboardText)) {
                    // The original callback is kept so the wrapper can call it after the clipboard
                    // step.
                    final ResultCallback originCallback = callback;
                    // Clear the clipboard once its text was resolved to a link
                    callback = new ResultCallback() {
                        @Override
                        public void onResult(Context context, String commandText, String command) {
                            if (!TextUtils.isEmpty(command)) {
                                // Replaces the clip with empty plain text only when a link was
                                // found, so text that matches nothing stays on the clipboard.
                                clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
                            }
                            if (originCallback != null) {
                                originCallback.onResult(context, commandText, command);
                            }
                        }
                    };
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        route(context, clipboardText, callback);
    }

    /**
     * Non-empty text starts a new router. Empty or null text reports straight back with a null
     * command and sends no request.
     */
    public static void route(Context context, String clipboardText, ResultCallback callback) {
        try {
            if (!TextUtils.isEmpty(clipboardText)) {
                new ClipboardRouter(context, callback).start(clipboardText);
            } else {
                if (callback != null) {
                    callback.onResult(context, clipboardText, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ResultCallback {
        void onResult(Context context, String commandText, String command);
    }

}
