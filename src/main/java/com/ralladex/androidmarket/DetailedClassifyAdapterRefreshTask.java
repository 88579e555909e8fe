/*
 * Runnable that tells the category list adapter to redraw from its current data.
 */
package com.ralladex.androidmarket;

class DetailedClassifyAdapterRefreshTask implements Runnable {

    final DetailedClassifyActivity activity;

    DetailedClassifyAdapterRefreshTask(DetailedClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The adapter is only created by a successful replacing load, so it can still be null
        // here.
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
