package com.ralladex.androidmarket.classify;

import android.view.View;

/**
 * Reloads data when there is no data in the current page
 */
class GameRankRetryListener implements View.OnClickListener {
    final MainGameRankActivity activity;
    
    GameRankRetryListener(MainGameRankActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.noResultLayout.setVisibility(View.GONE);
        // Page 0 without refresh reloads the first page, so the list is replaced, not appended to.
        activity.onLoad(0, false);
    }
}
