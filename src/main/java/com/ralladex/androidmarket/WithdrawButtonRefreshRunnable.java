/*
 * Sets the download button back to the download label and the public button selector; since it
 * changes views, it has to run on the UI thread.
 */
package com.ralladex.androidmarket;

class WithdrawButtonRefreshRunnable implements Runnable {
    final WithdrawActivity activity;

    WithdrawButtonRefreshRunnable(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.downButton.setText("下载");
        activity.downButton
                .setBackgroundResource(R.drawable.selector_public_btn);

    }
}
