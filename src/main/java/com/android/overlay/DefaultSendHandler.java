package com.android.overlay;

import android.content.Intent;

/**
 * Send hands the report (header, device lines and message) to an e-mail app the user picks, then
 * closes the page.
 */
class DefaultSendHandler implements BugReportPage.ReportSender {

    private final BugReportPage page;

    DefaultSendHandler(BugReportPage page) {
        this.page = page;
    }

    @Override
    public void send() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, page.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, page.header.toString() + page.deviceInfo);
        page.getActivity().startActivity(Intent.createChooser(intent, "Send"));
        page.finish();
    }
}
