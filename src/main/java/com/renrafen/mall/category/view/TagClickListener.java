/*
 * Click handler for one AutoChangeLineView tag button, which reports that tag's text to the
 * listener.
 */
package com.renrafen.mall.category.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
final class TagClickListener implements View.OnClickListener {
    final AutoChangeLineView.OnTagSelectedListener listener;
    final List tags;
    final int index;

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The text is read from the list by index at click time, so it reflects the list's
        // contents then. A null listener makes the click do nothing.
        if (listener != null) {
            listener.onTagSelected((String)tags.get(index));
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    TagClickListener(AutoChangeLineView.OnTagSelectedListener listener, List tags, int index) {
        this.listener = listener;
        this.tags = tags;
        this.index = index;
    }
}
