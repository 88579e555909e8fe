/*
 * notifyDataSetChanged makes the list bind its rows again. The null check skips the call before
 * the first new search has set resultAdapter.
 */
package com.ralladex.androidmarket;

/**
 * Redraws the result rows after a package was installed or removed, or downloads were added or
 * deleted.
 */
class SearchInstallRefreshRunnable implements Runnable {
    final SearchActivity activity;

    SearchInstallRefreshRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.resultAdapter != null) {
            activity.resultAdapter.notifyDataSetChanged();
        }
    }
}
