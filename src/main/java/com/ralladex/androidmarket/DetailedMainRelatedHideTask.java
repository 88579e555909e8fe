/*
 * Runnable that hides the related-apps grid; it is posted when the related request fails.
 */
package com.ralladex.androidmarket;

import android.view.View;

class DetailedMainRelatedHideTask implements Runnable {

    final DetailedMainLoadCallback owner;

    DetailedMainRelatedHideTask(DetailedMainLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.relevantGrid.setVisibility(View.GONE);
    }
}
