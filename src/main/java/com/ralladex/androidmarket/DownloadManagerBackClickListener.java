/*
 * Closes the download manager screen when the back control is pressed, by calling finish on the
 * activity given at construction.
 */
package com.ralladex.androidmarket;

import android.view.View;

class DownloadManagerBackClickListener implements View.OnClickListener
{
    final DownloadManagerActivity activity;

    DownloadManagerBackClickListener(DownloadManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
