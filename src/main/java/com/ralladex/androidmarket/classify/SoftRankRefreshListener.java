package com.ralladex.androidmarket.classify;

import com.ralladex.androidmarket.common.util.RefreshListener;

/**
 * Refresh listener - called when user refreshes the list
 */
class SoftRankRefreshListener implements RefreshListener {
    final MainSoftWareRankActivity activity;
    
    SoftRankRefreshListener(MainSoftWareRankActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh() {
        // Page 0 with refresh set, so every reply calls onRefreshComplete.
        activity.loadPage(0, true);
    }
}
