/*
 * Runnable that returns DetailedMainActivity's download button to its idle label and look; it
 * touches views, so it must run on the UI thread.
 */
package com.ralladex.androidmarket;

class DetailedMainUninstallResetTask implements Runnable {

    final DetailedMainActivity activity;

    DetailedMainUninstallResetTask(DetailedMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Same reset as DetailedMainDownloadResetTask: idle label and default button background.
        activity.downloadButton.setText("下载");
        activity.downloadButton.setBackgroundResource(R.drawable.selector_public_btn);
    }
}
