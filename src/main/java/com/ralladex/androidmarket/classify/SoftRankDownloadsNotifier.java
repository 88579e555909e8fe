/*
 * Redraws the rank screen's list through activity.adapter, which is read at run time, so an
 * adapter created later is still picked up; run it on the main thread, as notifyDataSetChanged
 * requires.
 */
package com.ralladex.androidmarket.classify;

/**
 * Refresh notifier - updates the adapter if it exists
 */
class SoftRankDownloadsNotifier implements Runnable {
    final MainSoftWareRankActivity activity;
    
    SoftRankDownloadsNotifier(MainSoftWareRankActivity activity) {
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
