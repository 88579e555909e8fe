/*
 * Uses searchKey, which SearchCallback saved from the last search, rather than the box text.
 * Editing the box after a failure therefore does not change what is reloaded.
 */
package com.ralladex.androidmarket;

import android.view.View;

/**
 * Reload button of the failure panel: repeats the search for the current keyword from page 1.
 */
class SearchReloadListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchReloadListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.noResultLayout.setVisibility(View.GONE);
        activity.search(0, activity.searchKey, false);
    }
}
