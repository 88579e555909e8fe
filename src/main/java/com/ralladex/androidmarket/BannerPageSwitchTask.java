/*
 * UI-thread half of auto-scroll: moves the banner pager to the bannerIndex that
 * BannerAutoScrollTask has just incremented.
 */
package com.ralladex.androidmarket;

class BannerPageSwitchTask implements Runnable {
    final BannerAutoScrollTask parent;

    BannerPageSwitchTask(BannerAutoScrollTask bannerAutoScrollTask) {
        this.parent = bannerAutoScrollTask;
    }

    @Override
    public void run() {
        this.parent.activity.bannerPager.setCurrentItem(this.parent.activity.bannerIndex.get());
    }
}
