/*
 * Runnable that redraws the category list from its current data, skipping the call while no
 * adapter exists yet.
 */
package com.ralladex.androidmarket;

class DetailedClassifyNotifyTask implements Runnable {

    final DetailedClassifyActivity activity;

    DetailedClassifyNotifyTask(DetailedClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
