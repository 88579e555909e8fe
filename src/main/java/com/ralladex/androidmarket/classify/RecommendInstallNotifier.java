/*
 * Has the same body as RecommendDownloadsNotifier. It also accepts any
 * MainSoftWareRecommendActivity, including MainGameRecommendActivity, and has to run on the UI
 * thread.
 */
package com.ralladex.androidmarket.classify;

/**
 * Refresh notifier - updates the adapter if it exists
 */
class RecommendInstallNotifier implements Runnable {
    final MainSoftWareRecommendActivity activity;
    
    RecommendInstallNotifier(MainSoftWareRecommendActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Does nothing until a page 0 load has set the adapter.
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
