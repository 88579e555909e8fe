/*
 * Failure relay posted by RefreshCallback; it forwards the response and mode to RefreshErrorUiTask
 * through runOnUiThread, which runs the task immediately when called on the UI thread.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.model.HttpResponse;

class RefreshErrorDispatchTask implements Runnable {
    final RefreshCallback parent;
    private final HttpResponse response;
    private final boolean isLoadMore;

    RefreshErrorDispatchTask(RefreshCallback refreshCallback, HttpResponse httpResponse, boolean isLoadMore) {
        this.parent = refreshCallback;
        this.response = httpResponse;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void run() {
        this.parent.activity.runOnUiThread(new RefreshErrorUiTask(this, this.response, this.isLoadMore));
    }
}
