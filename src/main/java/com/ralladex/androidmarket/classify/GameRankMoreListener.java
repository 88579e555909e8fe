/*
 * When the list asks for more rows, calls the rank activity's onLoad with 1 and refresh false.
 */
package com.ralladex.androidmarket.classify;

import com.ralladex.androidmarket.common.util.LoadMoreListener;

/**
 * Loads more items when they are requested
 */
class GameRankMoreListener implements LoadMoreListener {
    final MainGameRankActivity activity;
    
    GameRankMoreListener(MainGameRankActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLoadMore() {
        activity.onLoad(1, false);
    }
}
