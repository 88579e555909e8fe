/*
 * Closes the download manager screen on a click; its onClick makes the same single finish call as
 * the back listener.
 */
package com.ralladex.androidmarket;

import android.view.View;

class DownloadManagerCloseClickListener implements View.OnClickListener
{
    final DownloadManagerActivity activity;

    DownloadManagerCloseClickListener(DownloadManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
