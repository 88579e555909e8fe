package com.ralladex.androidmarket.classify;

import com.ralladex.androidmarket.common.util.RefreshListener;

/**
 * Refreshes the list
 */
class GameRankRefreshListener implements RefreshListener {
    final MainGameRankActivity activity;
    
    GameRankRefreshListener(MainGameRankActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh() {
        // Page 0 with refresh set, so every reply ends the refresh state.
        activity.onLoad(0, true);
    }
}
