package com.ralladex.androidmarket;

/**
 * Redraws the result rows after downloads were added or deleted.
 */
class SearchDownloadRefreshRunnable implements Runnable {
    final SearchActivity activity;

    SearchDownloadRefreshRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.labelAdapter != null) {
            activity.labelAdapter.notifyDataSetChanged();
        }
    }
}
