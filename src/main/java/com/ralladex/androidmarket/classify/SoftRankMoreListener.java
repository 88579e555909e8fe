package com.ralladex.androidmarket.classify;

import com.ralladex.androidmarket.common.util.LoadMoreListener;

/**
 * More items listener - called when more items are requested
 */
class SoftRankMoreListener implements LoadMoreListener {
    final MainSoftWareRankActivity activity;
    
    SoftRankMoreListener(MainSoftWareRankActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLoadMore() {
        // The 1 only has to be nonzero, because the updaters treat any nonzero page as an append.
        activity.loadPage(1, false);
    }
}
