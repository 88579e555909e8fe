/*
 * Retry button handler: refetches banners only when none are loaded, then reloads the current page
 * with both load-more and refresh flags off, so a non-empty result replaces boutiqueList.
 */
package com.ralladex.androidmarket;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final MainBoutiqueActivity activity;

    ReloadClickListener(MainBoutiqueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.bannerList.isEmpty()) {
            this.activity.loadBanners();
        }
        this.activity.loadBoutique(this.activity.pageNumber.get(), false, false);
    }
}
