/*
 * An ImageView whose setOnClickListener wraps the given listener behind this view's own
 * ClickIntervalGuard. Clicks arriving too soon after the last accepted one are dropped with a
 * toast, and accepted ones reach the delegate.
 */
package com.renrafen.mall.uiwidget.quickclick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class UnableQuickClickImageView extends ImageView {

    /**
     * Each instance has its own guard, so rapid taps on two different images are judged
     * separately.
     */
    private ClickIntervalGuard clickGuard = new ClickIntervalGuard();

    public UnableQuickClickImageView(Context context) {
        super(context);
    }

    public UnableQuickClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        // The wrapper is installed even for a null listener, which keeps the view clickable and
        // still lets the guard toast.
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (clickGuard.isClickAllowed()) {
                    if (clickListener != null) {
                        // The delegate is handed this image view itself.
                        clickListener.onClick(UnableQuickClickImageView.this);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
