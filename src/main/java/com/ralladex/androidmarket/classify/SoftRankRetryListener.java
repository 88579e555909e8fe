/*
 * On a retry tap, shows the spinner, hides the no-result panel and asks the rank activity for page
 * 0 with refresh false.
 */
package com.ralladex.androidmarket.classify;

import android.view.View;

/**
 * Retry listener - retries loading when network fails
 */
class SoftRankRetryListener implements View.OnClickListener {
    final MainSoftWareRankActivity activity;
    
    SoftRankRetryListener(MainSoftWareRankActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // The spinner stays visible until a reply updater hides it.
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.noResultLayout.setVisibility(View.GONE);
        activity.loadPage(0, false);
    }
}
