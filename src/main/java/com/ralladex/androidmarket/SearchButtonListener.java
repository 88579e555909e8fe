/*
 * Shows the progress bar, hides the no-result panel and starts a new search for the text in the
 * search box.
 */
package com.ralladex.androidmarket;

import android.view.View;

/**
 * 搜索 button: starts a new search (type 0, page 1) for the text of the search box.
 */
class SearchButtonListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchButtonListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.noResultLayout.setVisibility(View.GONE);
        // The text is trimmed, so leading or trailing spaces are never sent. Type 0 makes
        // SearchCallback replace the list.
        activity.search(0, activity.searchEdit.getText().toString().trim(), false);
    }
}
