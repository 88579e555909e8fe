/*
 * Makes the same two view changes as WithdrawButtonRefreshRunnable, restoring the download label
 * and background, so it too belongs on the UI thread.
 */
package com.ralladex.androidmarket;

class WithdrawButtonResetRunnable implements Runnable {
    final WithdrawActivity activity;

    WithdrawButtonResetRunnable(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.downButton.setText("下载");
        activity.downButton
                .setBackgroundResource(R.drawable.selector_public_btn);
    }
}
