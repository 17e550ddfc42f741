package com.renrafen.mall.uiwidget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrafen.mall.uiwidget.R;
import com.renrafen.mall.uiwidget.dimen.DialogUtils;

/**
 * Dialog with a title, a list and up to two buttons. Built through ListDialogBuilder.
 */
public class ListDialog extends Dialog {

    ListDialog(Context context) {
        super(context, R.style.sr_default_dialog);
    }

    @Override
    public void show() {
        super.show();
        DialogUtils.addDialog(this);
    }

    public static class ListDialogBuilder {
        private final Context context;
        private String title;
        private ListAdapter adapter;
        private AdapterView.OnItemClickListener itemClickListener;
        private boolean cancelable = true;
        private String positiveText;
        private String negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;

        public ListDialogBuilder(Context context) {
            this.context = context;
        }

        public ListDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * A tap on an item runs the listener, which may be null, and dismisses the dialog.
         */
        public ListDialogBuilder setAdapter(ListAdapter adapter, AdapterView.OnItemClickListener listener) {
            this.adapter = adapter;
            this.itemClickListener = listener;
            return this;
        }

        /**
         * One plain text row per item.
         */
        public ListDialogBuilder setItems(String[] items, AdapterView.OnItemClickListener listener) {
            return setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items), listener);
        }

        public ListDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ListDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public ListDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public ListDialog create() {
            final ListDialog dialog = new ListDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.jmwidget_dialog_tips, null);
            TextView titleView = view.findViewById(R.id.title);
            titleView.setText(title);
            titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
            view.findViewById(R.id.message).setVisibility(View.GONE);

            ListView listView = new ListView(context);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(parent, itemView, position, id);
                    }
                    dialog.dismiss();
                }
            });
            ((FrameLayout) view.findViewById(R.id.content)).addView(listView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            boolean hasButtons = negativeText != null || positiveText != null;
            view.findViewById(R.id.view_line).setVisibility(hasButtons ? View.VISIBLE : View.GONE);
            CommonDialog.bindButton(dialog, (Button) view.findViewById(R.id.cancel), negativeText, negativeListener);
            CommonDialog.bindButton(dialog, (Button) view.findViewById(R.id.commit), positiveText, positiveListener);

            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
