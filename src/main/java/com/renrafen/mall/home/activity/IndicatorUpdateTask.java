/*
 * Carries a selected position from the handler's delayed callback to runOnUiThread, where
 * IndicatorRefreshRunnable redraws the indicator for it.
 */
package com.renrafen.mall.home.activity;

class IndicatorUpdateTask implements Runnable {

    final GallerySelectListener selectListener;
    final int position;

    IndicatorUpdateTask(GallerySelectListener listener, int pos) {
        selectListener = listener;
        position = pos;
    }

    @Override
    public void run() {
        selectListener.activity.runOnUiThread(new IndicatorRefreshRunnable(this));
    }
}
