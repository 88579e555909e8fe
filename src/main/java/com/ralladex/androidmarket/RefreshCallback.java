/*
 * Network callback for boutique list requests that moves every event onto the UI thread, carrying
 * the load-more and pull-refresh flags to the task it posts: start goes to RefreshCancelTask,
 * success to RefreshResultHandler and failure to RefreshErrorDispatchTask.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.model.HttpResponse;

class RefreshCallback implements NetworkCallback {
    final MainBoutiqueActivity activity;
    private final boolean isRefresh;
    private final boolean isLoadMore;

    /**
     * Argument order is load-more then refresh, the reverse of the field declarations.
     */
    RefreshCallback(MainBoutiqueActivity mainBoutiqueActivity, boolean isLoadMore, boolean isRefresh) {
        this.activity = mainBoutiqueActivity;
        this.isLoadMore = isLoadMore;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onStart(int requestId) {
        this.activity.runOnUiThread(new RefreshCancelTask(this, this.isLoadMore));
    }

    @Override
    public void onSuccess(int requestId, HttpResponse response, Object extras) {
        this.activity.runOnUiThread(new RefreshResultHandler(this, response, this.isLoadMore, this.isRefresh));
    }

    @Override
    public void onFailure(int requestId, HttpResponse response, Object extras) {
        this.activity.runOnUiThread(new RefreshErrorDispatchTask(this, response, this.isLoadMore));
    }
}
