package com.renrafen.mall.uiwidget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrafen.mall.uiwidget.R;
import com.renrafen.mall.uiwidget.dimen.DialogUtils;

/**
 * Message dialog with up to two buttons, or a caller's own view. Built through Builder.
 */
public class CommonDialog extends Dialog {

    CommonDialog(Context context) {
        super(context, R.style.sr_default_dialog);
    }

    @Override
    public void show() {
        super.show();
        DialogUtils.addDialog(this);
    }

    /**
     * A button without text stays hidden. A click runs the listener, which may be null, and then
     * dismisses the dialog.
     */
    static void bindButton(final Dialog dialog, Button button, CharSequence text, final View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    public static class Builder {
        private final Context context;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside;
        private DialogInterface.OnDismissListener dismissListener;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(int resId) {
            return setMessage(context.getText(resId));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int resId, View.OnClickListener listener) {
            return setPositiveButton(context.getText(resId), listener);
        }

        public Builder setPositiveButton(CharSequence text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int resId, View.OnClickListener listener) {
            return setNegativeButton(context.getText(resId), listener);
        }

        public Builder setNegativeButton(CharSequence text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Back dismisses the dialog unless this is false. Default true.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Default false: a touch outside does not close the dialog.
         */
        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * The view becomes the whole dialog, in place of the message and the buttons.
         */
        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context);
            View view = contentView;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.jmwidget_dialog_tips, null);
                ((TextView) view.findViewById(R.id.message)).setText(message);
                bindButton(dialog, (Button) view.findViewById(R.id.cancel), negativeText, negativeListener);
                bindButton(dialog, (Button) view.findViewById(R.id.commit), positiveText, positiveListener);
            }
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            if (cancelable) {
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            }
            dialog.setOnDismissListener(dismissListener);
            return dialog;
        }
    }
}
