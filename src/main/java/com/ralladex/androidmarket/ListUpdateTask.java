/*
 * Applies a freshly parsed banner list to the activity on the UI thread.
 */
package com.ralladex.androidmarket;

import java.util.List;

class ListUpdateTask implements Runnable {
    final ListResponseListener parent;
    private final List banners;

    ListUpdateTask(ListResponseListener listResponseListener, List list) {
        this.parent = listResponseListener;
        this.banners = list;
    }

    @Override
    public void run() {
        // An empty result is ignored, so the existing banners survive a bad fetch.
        if (!this.banners.isEmpty()) {
            int bannerSize = this.banners.size();
            // Dots are rebuilt first so their count matches the new banners before the adapter
            // redraws.
            this.parent.activity.updateDots(bannerSize);
            this.parent.activity.bannerList.clear();
            this.parent.activity.bannerList.addAll(this.banners);
            this.parent.activity.bannerAdapter.notifyDataSetChanged();
        }
    }
}
