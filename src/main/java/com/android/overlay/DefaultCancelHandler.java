package com.android.overlay;

/**
 * Cancel closes the report page without sending.
 */
class DefaultCancelHandler implements BugReportPage.ReportCanceller {

    private final BugReportPage page;

    DefaultCancelHandler(BugReportPage page) {
        this.page = page;
    }

    @Override
    public void cancel() {
        page.finish();
    }
}
