/*
 * On a retry tap, puts the game classification screen back into loading and calls the activity's
 * loadData.
 */
package com.ralladex.androidmarket.classify;

import android.view.View;

/**
 * Retry click listener - retries loading when network fails
 */
class GameClassifyRetryListener implements View.OnClickListener {
    final MainGameClassifyActivity activity;
    
    GameClassifyRetryListener(MainGameClassifyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // The spinner is shown before loading starts, so it stays up until a reply hides it.
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.noResultLayout.setVisibility(View.GONE);
        activity.loadData();
    }
}
