/*
 * Passes gallery selection changes on to the page indicator. Each selected position is wrapped in
 * an IndicatorUpdateTask and posted to the activity's main-looper handler with a 100 ms delay,
 * between instrumentation enter and exit hooks. Clearing the selection does nothing.
 */
package com.renrafen.mall.home.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GallerySelectListener implements AdapterView.OnItemSelectedListener {

    final PopLargeGalleryActivity activity;

    GallerySelectListener(PopLargeGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemSelectedEnter(view, position, this);
        activity.handler.postDelayed(new IndicatorUpdateTask(this, position), 100L);
        NBSActionInstrumentation.onItemSelectedExit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
