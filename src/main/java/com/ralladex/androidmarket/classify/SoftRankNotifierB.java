package com.ralladex.androidmarket.classify;

/**
 * Refresh notifier - updates the adapter if it exists
 */
class SoftRankNotifierB implements Runnable {
    final MainSoftWareRankActivity activity;
    
    SoftRankNotifierB(MainSoftWareRankActivity activity) {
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
