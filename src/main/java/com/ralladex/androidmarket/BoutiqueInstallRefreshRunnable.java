/*
 * Runnable that redraws MainBoutiqueActivity's list from its current data; post it to the UI
 * thread, where adapters must be notified.
 */
package com.ralladex.androidmarket;

class BoutiqueInstallRefreshRunnable implements Runnable {
    final MainBoutiqueActivity activity;

    BoutiqueInstallRefreshRunnable(MainBoutiqueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.boutiqueAdapter.notifyDataSetChanged();
    }
}
