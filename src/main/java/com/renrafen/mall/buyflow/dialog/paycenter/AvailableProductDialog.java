/*
 * Shows a fixed-width dialog listing the item details of one card, with a title, a footer tip and
 * a button that closes it. The constructor and setTipText only store values. onCreate, run when
 * the dialog is first shown, inflates the layout and pushes those values into the views, so
 * setTipText has to be called before show. After its first layout, the list is capped in height.
 */
package com.renrafen.mall.buyflow.dialog.paycenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.buyflow.adapter.paycenter.AvailableProductDialogListAdapter;
import com.renrafen.mall.buyflow.bean.paycenter.DisableCardItemDetail;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class AvailableProductDialog extends Dialog {
    private Context context;
    List<DisableCardItemDetail> details;
    String title;
    String tipText;

    public AvailableProductDialog(@NonNull Context context, List<DisableCardItemDetail> details, String title) {
        // The translucent style is applied at construction, before any content view exists.
        super(context, R.style.bf_dialog_translucent);
        this.context = context;
        this.details = details;
        this.title = title;

    }

    /**
     * Only read in onCreate, so a call after the dialog has been created leaves the shown tip
     * unchanged.
     */
    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    @Override
    public void dismiss() {
        // Any exception from the base dismiss is swallowed, so a late dismiss call never
        // propagates to the caller.
        try {
            super.dismiss();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.bf_paycenter_ticket_available_dialig, null);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 315 dp converted to pixels; height wraps the content, which the list cap below
        // bounds.
        params.width = DensityUtils.dp2px(315.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.lv_available_products);
        AvailableProductDialogListAdapter adapter = new AvailableProductDialogListAdapter(context);
        adapter.setItems(details);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // 当 recyclerView 监测到内部的子项变化的时候就会调用 onGlobalLayout 方法，但刷新一次该方法会调用多次
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Example: a list measuring the pixel equivalent of 400 dp gets its height
                // parameter set to 280 dp, while a list of 200 dp keeps its wrapped height.
                if (recyclerView.getMeasuredHeight() > DensityUtils.dp2px(280.0F)) {
                    recyclerView.getLayoutParams().height = DensityUtils.dp2px(280.0F);
                }
                // Removing the listener after the first call means the cap is checked only once,
                // at the first layout, not on later item changes.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        TextView knowTextView = view.findViewById(R.id.tv_i_know_available);
        knowTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        TextView titleTextview = view.findViewById(R.id.tv_available_title);
        titleTextview.setText(title);
        TextView tipTextView = view.findViewById(R.id.iv_available_tip);
        tipTextView.setText(tipText);
    }
}
