/*
 * Switches the classification screen from loading to the failure state by hiding the spinner and
 * list and showing the no-result panel with the fail image. It leaves headTip and reloadButton
 * untouched, so they keep whatever an earlier update set.
 */
package com.ralladex.androidmarket.classify;

import android.view.View;

import com.ralladex.androidmarket.R;

/**
 * Failure updater - updates UI when the classification network request fails
 */
class ClassifyFailUpdater implements Runnable {
    /**
     * Used only to reach the activity's views; nothing else on the callback is read.
     */
    final ClassifyCallback parent;
    
    ClassifyFailUpdater(ClassifyCallback parent) {
        this.parent = parent;
    }
    
    @Override
    public void run() {
        parent.activity.progressBar.setVisibility(View.GONE);
        parent.activity.noResultLayout.setVisibility(View.VISIBLE);
        parent.activity.tipImage.setBackgroundResource(R.drawable.get_data_fail);
        parent.activity.listView.setVisibility(View.GONE);
    }
}
