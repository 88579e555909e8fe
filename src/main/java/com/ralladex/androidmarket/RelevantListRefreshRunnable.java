/*
 * Redraws the relevant screen's grid by notifying its adapter if one exists; its run matches that
 * of RelevantAdapterRefreshRunnable.
 */
package com.ralladex.androidmarket;

class RelevantListRefreshRunnable implements Runnable
{
    final DetailedRelevantActivity activity;

    RelevantListRefreshRunnable(DetailedRelevantActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if (null != activity.adapter)
        {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
