/*
 * Redraws the rank list through activity.adapter, which is read when run rather than when built;
 * post it to the main thread, where notifyDataSetChanged must be called.
 */
package com.ralladex.androidmarket.classify;

/**
 * Refresh notifier - updates the adapter if it exists
 */
class SoftRankInstallNotifier implements Runnable {
    final MainSoftWareRankActivity activity;
    
    SoftRankInstallNotifier(MainSoftWareRankActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Does nothing before a page 0 load has created the adapter.
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
