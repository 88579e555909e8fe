/*
 * Shows the failure outcome of a boutique list request: the load-more footer or the refresh header
 * gets a failure message, then the empty view and progress indicator are updated as in the other
 * refresh tasks. It reaches the activity through two parent hops, RefreshErrorDispatchTask and
 * then RefreshCallback.
 */
package com.ralladex.androidmarket;

import android.view.View;

import com.ralladex.androidmarket.model.HttpResponse;

class RefreshErrorUiTask implements Runnable {
    final RefreshErrorDispatchTask parent;
    private final HttpResponse response;
    private final boolean isLoadMore;

    RefreshErrorUiTask(RefreshErrorDispatchTask refreshErrorDispatchTask, HttpResponse httpResponse, boolean isLoadMore) {
        this.parent = refreshErrorDispatchTask;
        this.response = httpResponse;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void run() {
        if (this.response != null) {
            int status = this.response.getStatus();
            if (this.isLoadMore) {
                // Only status 102 switches load-more off; any other status, or a null response,
                // keeps it on so the footer can be tried again.
                if (status == 102) {
                    this.parent.parent.activity.boutiqueListView.setLoadMoreState(false, "没有找到你想要的数据");
                } else {
                    this.parent.parent.activity.boutiqueListView.setLoadMoreState(true, "没有找到你想要的数据");
                }
            } else {
                this.parent.parent.activity.boutiqueListView.onRefreshComplete("获取失败");
            }
        } else if (this.isLoadMore) {
            this.parent.parent.activity.boutiqueListView.setLoadMoreState(true, "没有找到你想要的数据");
        } else {
            this.parent.parent.activity.boutiqueListView.onRefreshComplete("获取失败");
        }
        // The empty view reflects the list as it stands, since a failure never clears
        // boutiqueList.
        if (this.parent.parent.activity.boutiqueList.isEmpty()) {
            this.parent.parent.activity.noResultView.setVisibility(View.VISIBLE);
        } else {
            this.parent.parent.activity.noResultView.setVisibility(View.GONE);
        }
        this.parent.parent.activity.hideProgress();
    }
}
