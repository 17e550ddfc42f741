/*
 * Redraws the indicator through the task's listener and activity, marking the position modulo the
 * image count, so position 7 of 5 images marks dot 2.
 */
package com.renrafen.mall.home.activity;

class IndicatorRefreshRunnable implements Runnable {

    private final IndicatorUpdateTask updateTask;

    IndicatorRefreshRunnable(IndicatorUpdateTask task) {
        updateTask = task;
    }

    @Override
    public void run() {
        updateTask.selectListener.activity.indicator.setImageBitmap(updateTask.selectListener.activity.createIndicatorBitmap(updateTask.selectListener.activity.imageUrls.size(), updateTask.position % updateTask.selectListener.activity.imageUrls.size()));
    }
}
