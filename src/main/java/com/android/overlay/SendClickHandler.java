package com.android.overlay;

import android.view.View;

/**
 * The report page's Send button: runs the page's send action.
 */
class SendClickHandler implements View.OnClickListener {

    private final BugReportPage page;

    SendClickHandler(BugReportPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.sendAction.send();
    }
}
