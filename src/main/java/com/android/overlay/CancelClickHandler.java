package com.android.overlay;

import android.view.View;

/**
 * The report page's Cancel button: runs the page's cancel action.
 */
class CancelClickHandler implements View.OnClickListener {

    private final BugReportPage page;

    CancelClickHandler(BugReportPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.cancelAction.cancel();
    }
}
