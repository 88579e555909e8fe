/*
 * Handles a failed recommended-list request. A first-page load (action 0) swaps the list for the
 * failure panel and closes the refresh header. A later-page load keeps the list and turns
 * load-more back on with a tap label, so the footer can trigger another attempt.
 */
package com.ralladex.androidmarket.classify;

import android.view.View;

import com.ralladex.androidmarket.R;

/**
 * Failure updater - updates UI when network request fails
 */
class RecommendFailUpdater implements Runnable {
    final RecommendResponseCallback wrapper;
    private final int action;
    
    RecommendFailUpdater(RecommendResponseCallback wrapper, int action) {
        this.wrapper = wrapper;
        this.action = action;
    }
    
    @Override
    public void run() {
        if (action == 0) {
            wrapper.activity.progressBar.setVisibility(View.GONE);
            wrapper.activity.noResultLayout.setVisibility(View.VISIBLE);
            wrapper.activity.tipImage.setBackgroundResource(R.drawable.get_data_fail);
            wrapper.activity.listView.setVisibility(View.GONE);
            // A failed pull-to-refresh (always page 0) closes its header too.
            wrapper.activity.listView.onRefreshComplete("获取失败");
        } else {
            // Only the footer changes; items, page and adapter stay as they were.
            wrapper.activity.listView.setLoadMoreState(true, "点击查看更多");
        }
    }
}
