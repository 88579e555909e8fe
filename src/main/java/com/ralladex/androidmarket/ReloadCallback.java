/*
 * Pull-to-refresh handler: reloads the banners and restarts the boutique list at page 1 in refresh
 * mode, so RefreshResultHandler replaces the list rather than appending.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.util.RefreshListener;

class ReloadCallback implements RefreshListener {
    final MainBoutiqueActivity activity;

    ReloadCallback(MainBoutiqueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadBanners();
        this.activity.pageNumber.set(1);
        this.activity.loadBoutique(this.activity.pageNumber.get(), false, true);
    }
}
