/*
 * Shows the game classification failure state: spinner and list hidden, no-result panel shown with
 * the fail image. headTip and reloadButton are left as earlier updates set them, so the retry
 * button stays usable unless a prior 102 hid it.
 */
package com.ralladex.androidmarket.classify;

import android.view.View;

import com.ralladex.androidmarket.R;

/**
 * Failure updater - updates UI when network request fails
 */
class GameClassifyFailUpdater implements Runnable {
    /**
     * Only its activity field is used.
     */
    final GameClassifyResponseCallback wrapper;
    
    GameClassifyFailUpdater(GameClassifyResponseCallback wrapper) {
        this.wrapper = wrapper;
    }
    
    @Override
    public void run() {
        wrapper.activity.progressBar.setVisibility(View.GONE);
        wrapper.activity.noResultLayout.setVisibility(View.VISIBLE);
        wrapper.activity.tipImage.setBackgroundResource(R.drawable.get_data_fail);
        wrapper.activity.listView.setVisibility(View.GONE);
    }
}
