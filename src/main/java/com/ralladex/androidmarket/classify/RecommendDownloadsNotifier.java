/*
 * Meant to be posted to the UI thread, where notifyDataSetChanged has to run. Because it takes
 * MainSoftWareRecommendActivity, it also accepts the subclass MainGameRecommendActivity.
 */
package com.ralladex.androidmarket.classify;

/**
 * Refresh notifier - updates the adapter if it exists
 */
class RecommendDownloadsNotifier implements Runnable {
    final MainSoftWareRecommendActivity activity;
    
    RecommendDownloadsNotifier(MainSoftWareRecommendActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Nothing happens until a page 0 load has created the adapter.
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
