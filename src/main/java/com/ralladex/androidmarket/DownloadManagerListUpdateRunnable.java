/*
 * Replaces the activity's recommended list with a parsed list on the UI thread and redraws its
 * adapter; an empty list leaves the previous recommendations on screen.
 */
package com.ralladex.androidmarket;

import java.util.List;

class DownloadManagerListUpdateRunnable implements Runnable
{
    final DownloadManagerResponseListener parent;
    private final List list;

    DownloadManagerListUpdateRunnable(DownloadManagerResponseListener parent, List list)
    {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void run()
    {
        if (!list.isEmpty())
        {
            parent.activity.recommendedList.clear();
            parent.activity.recommendedList.addAll(list);

            parent.activity.recommendedAdapter.notifyDataSetChanged();
        }
    }
}
