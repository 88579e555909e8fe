/*
 * Click handler that opens DownloadManagerActivity, using the boutique activity itself as the
 * launching context.
 */
package com.ralladex.androidmarket;

import android.content.Intent;
import android.view.View;

class DownloadManagerClickListener implements View.OnClickListener {
    final MainBoutiqueActivity activity;

    DownloadManagerClickListener(MainBoutiqueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, DownloadManagerActivity.class));
    }
}
