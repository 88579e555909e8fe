package com.ralladex.androidmarket.classify;

import com.ralladex.androidmarket.common.util.LoadMoreListener;

/**
 * More items listener - called when more items are requested
 */
class RecommendMoreListener implements LoadMoreListener {
    final MainSoftWareRecommendActivity activity;
    
    RecommendMoreListener(MainSoftWareRecommendActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLoadMore() {
        // The 1 only has to be nonzero, because the updaters treat any nonzero page as an append.
        activity.loadPage(1, false);
    }
}
