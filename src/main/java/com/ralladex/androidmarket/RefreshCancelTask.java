/*
 * Ends an in-progress list request on the UI thread: closes the load-more footer or the
 * pull-refresh header depending on the mode, shows the empty view when boutiqueList has no items,
 * and hides the progress indicator.
 */
package com.ralladex.androidmarket;

import android.view.View;

class RefreshCancelTask implements Runnable {
    final RefreshCallback parent;
    private final boolean isLoadMore;

    RefreshCancelTask(RefreshCallback refreshCallback, boolean isLoadMore) {
        this.parent = refreshCallback;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void run() {
        if (this.isLoadMore) {
            // Load-more stays enabled, so the footer can be used again.
            this.parent.activity.boutiqueListView.setLoadMoreState(true, "刷新取消");
        } else {
            this.parent.activity.boutiqueListView.onRefreshComplete("获取取消");
        }
        if (this.parent.activity.boutiqueList.isEmpty()) {
            this.parent.activity.noResultView.setVisibility(View.VISIBLE);
        } else {
            this.parent.activity.noResultView.setVisibility(View.GONE);
        }
        this.parent.activity.hideProgress();
    }
}
