/*
 * Task that tells boutiqueAdapter its data changed; it must run on the UI thread.
 */
package com.ralladex.androidmarket;

class NotifyAdapterRunnable implements Runnable {
    final MainBoutiqueActivity activity;

    NotifyAdapterRunnable(MainBoutiqueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.boutiqueAdapter.notifyDataSetChanged();
    }
}
