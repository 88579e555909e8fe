/*
 * Redraws the relevant screen's grid by notifying the activity's adapter, doing nothing while that
 * adapter is still null.
 */
package com.ralladex.androidmarket;

class RelevantAdapterRefreshRunnable implements Runnable
{
    final DetailedRelevantActivity activity;

    RelevantAdapterRefreshRunnable(DetailedRelevantActivity activity)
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
