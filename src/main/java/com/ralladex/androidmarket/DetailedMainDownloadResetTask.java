/*
 * Runnable that puts the detail page's download button back to its initial label and the shared
 * button background.
 */
package com.ralladex.androidmarket;

class DetailedMainDownloadResetTask implements Runnable {

    final DetailedMainActivity activity;

    DetailedMainDownloadResetTask(DetailedMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.downloadButton.setText("下载");
        activity.downloadButton.setBackgroundResource(R.drawable.selector_public_btn);
    }
}
