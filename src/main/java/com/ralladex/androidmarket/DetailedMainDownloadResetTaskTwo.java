package com.ralladex.androidmarket;

class DetailedMainDownloadResetTaskTwo implements Runnable {

    final DetailedMainActivity activity;

    DetailedMainDownloadResetTaskTwo(DetailedMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Same reset as DetailedMainDownloadResetTask: idle label and default button background.
        activity.downloadButton.setText("下载");
        activity.downloadButton.setBackgroundResource(R.drawable.selector_public_btn);
    }
}
