/*
 * A TextView whose setOnClickListener routes every click through this view's own
 * ClickIntervalGuard before the given listener. Clicks arriving inside the guard's interval are
 * dropped with a toast, and the rest reach the delegate.
 */
package com.renrafen.mall.uiwidget.quickclick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class UnableQuickClickTextView extends TextView {

    /**
     * A separate guard per text view keeps each one's click timing independent.
     */
    private ClickIntervalGuard clickGuard = new ClickIntervalGuard();

    public UnableQuickClickTextView(Context context) {
        super(context);
    }

    public UnableQuickClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        // The wrapper is set even when the listener is null, so the text view becomes clickable
        // and rapid taps still toast.
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (clickGuard.isClickAllowed()) {
                    if (clickListener != null) {
                        // The delegate is passed this text view as its argument.
                        clickListener.onClick(UnableQuickClickTextView.this);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
