/*
 * Provides a two-button message dialog assembled through its Builder. The Builder inflates
 * jmwidget_dialog_tips once in its constructor, its setters fill in the message, button labels and
 * callbacks, and create wraps that inflated view in a SettingsDialog themed sr_default_dialog. The
 * Builder is also the click listener for both buttons: it runs the matching callback first and
 * then dismisses the dialog it created. Builder and dialog point at each other, so one Builder
 * should back one dialog.
 */
package com.renrafen.mall.baselib.permission;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renrafen.mall.baselib.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class SettingsDialog extends Dialog {

    private Builder builder;

    public interface CommitCallback {
        void commit();
    }

    public interface CancelCallback {
        void cancel();
    }

    /**
     * Private, so instances come only from Builder.create.
     */
    private SettingsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @NBSInstrumented
    public static class Builder implements View.OnClickListener {

        SettingsDialog dialog;
        CommitCallback commitCallback;
        CancelCallback cancelCallback;
        boolean autoDismiss = true;
        Context context;
        View contentView;

        TextView messageView;
        Button cancelButton;
        Button commitButton;

        public Builder(Context context) {
            this.context = context;
            contentView = LayoutInflater.from(context).inflate(R.layout.jmwidget_dialog_tips, null);
            FrameLayout content = (FrameLayout) contentView.findViewById(R.id.content);
            TextView titleView = (TextView) contentView.findViewById(R.id.title);
            View lineView = contentView.findViewById(R.id.view_line);
            messageView = (TextView) contentView.findViewById(R.id.message);

            cancelButton = (Button) contentView.findViewById(R.id.cancel);
            commitButton = (Button) contentView.findViewById(R.id.commit);

            // Only the cancel button is wired here. The commit button gets its listener in
            // setCommitCallback, so without that call tapping it does nothing.
            cancelButton.setOnClickListener(this);
        }

        /**
         * Null or empty text keeps the label the layout already gives the button.
         */
        public Builder setCancelText(String btnText) {
            if (!TextUtils.isEmpty(btnText)) {
                cancelButton.setText(btnText);
            }

            return this;
        }

        public Builder setCommitText(String btnText) {
            if (!TextUtils.isEmpty(btnText)) {
                commitButton.setText(btnText);
            }

            return this;
        }

        /**
         * Unlike the button setters, any text, including null or empty, is applied as given.
         */
        public Builder setMessage(String message) {
            messageView.setText(message);
            return this;
        }

        @Override
        public void onClick(View v) {
            // Click-tracing instrumentation wraps the handler, and the exit call must be reached
            // on every path.
            NBSActionInstrumentation.onClickEventEnter(v, this);
            int id = v.getId();
            if (id == R.id.cancel) {
                if (cancelCallback != null) {
                    cancelCallback.cancel();
                }

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } else if (id == R.id.commit) {

                if (commitCallback != null) {
                    commitCallback.commit();
                }

                if (dialog != null && dialog.isShowing() && autoDismiss) {
                    dialog.dismiss();
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        public Builder setCancelCallback(CancelCallback callback) {
            this.cancelCallback = callback;
            // Setting a callback also makes its button visible; otherwise the button keeps the
            // layout's visibility.
            cancelButton.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setCommitCallback(CommitCallback callback) {
            this.commitCallback = callback;
            commitButton.setVisibility(View.VISIBLE);
            commitButton.setOnClickListener(this);
            return this;
        }

        /**
         * The dialog keeps Dialog's default cancelable state, so the back key can close it without
         * either callback running.
         */
        public SettingsDialog create() {
            dialog = new SettingsDialog(context, R.style.sr_default_dialog);
            dialog.setContentView(contentView);
            dialog.builder = this;
            return dialog;
        }

        /**
         * With cancelable false, only the two buttons can close the dialog.
         */
        public SettingsDialog create(boolean cancelable) {
            dialog = new SettingsDialog(context, R.style.sr_default_dialog);

            dialog.setContentView(contentView);

            dialog.setCancelable(cancelable);

            dialog.builder = this;
            return dialog;
        }

    }
}
