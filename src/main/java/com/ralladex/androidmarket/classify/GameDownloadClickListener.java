/*
 * Opens DownloadManagerActivity on top of MainGameActivity when the view it is attached to is
 * clicked.
 */
package com.ralladex.androidmarket.classify;

import android.content.Intent;
import android.view.View;

import com.ralladex.androidmarket.DownloadManagerActivity;

/**
 * Download management click listener - opens download manager activity
 */
class GameDownloadClickListener implements View.OnClickListener {
    final MainGameActivity activity;
    
    GameDownloadClickListener(MainGameActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // The activity itself is the Context, so no extra flags are needed to start the new
        // screen.
        Intent intent = new Intent(activity, DownloadManagerActivity.class);
        activity.startActivity(intent);
    }
}
