/*
 * Timer step for the banner carousel: unless the activity is paused, it advances the shared
 * bannerIndex and posts the page change to the UI thread.
 */
package com.ralladex.androidmarket;

class BannerAutoScrollTask implements Runnable {
    final MainBoutiqueActivity activity;

    BannerAutoScrollTask(MainBoutiqueActivity mainBoutiqueActivity) {
        this.activity = mainBoutiqueActivity;
    }

    @Override
    public void run() {
        if (!this.activity.paused) {
            this.activity.bannerIndex.incrementAndGet();
            this.activity.runOnUiThread(new BannerPageSwitchTask(this));
        }
    }
}
