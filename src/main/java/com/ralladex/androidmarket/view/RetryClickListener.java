/*
 * Tapping the no-result view shows the progress bar and re-issues the requests for the fragment's
 * tab. Channel 0 reloads the detail and related apps; any other channel does a fresh comment load
 * with tag 0.
 */
package com.ralladex.androidmarket.view;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final GameDetailFragment fragment;

    RetryClickListener(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.noResultLayout.setVisibility(View.GONE);
        if (fragment.channelId == 0) {
            fragment.loadDetail();
            fragment.loadRelevantApps();
        } else {
            fragment.loadComments(0);
        }
    }
}
