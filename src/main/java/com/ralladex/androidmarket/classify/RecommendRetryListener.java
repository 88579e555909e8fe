/*
 * On a retry tap, hides the no-result panel, shows the spinner and asks the recommend activity for
 * page 0 with refresh false.
 */
package com.ralladex.androidmarket.classify;

import android.view.View;

/**
 * Retry listener - retries loading when network fails
 */
class RecommendRetryListener implements View.OnClickListener {
    final MainSoftWareRecommendActivity activity;
    
    RecommendRetryListener(MainSoftWareRecommendActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // The panel is hidden before loading starts, so only the spinner shows until a reply
        // arrives.
        activity.noResultLayout.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.loadPage(0, false);
    }
}
