/*
 * Refreshes the download manager after an app is deleted: if the adapter exists, it notifies the
 * adapter, reloads the data, then shows the empty view only when the downloading, installed and
 * not-installed lists are all empty.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.util.CommonUtil;

class DownloadManagerDeleteRunnable implements Runnable
{
    final DownloadManagerActivity activity;

    DownloadManagerDeleteRunnable(DownloadManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if (null != activity.adapter)
        {
            CommonUtil.log("Updata", "-----doneDelApp");

            if (null != activity.adapter)
            {
                activity.adapter.notifyDataSetChanged();

                activity.refreshData();
                activity.toggleEmptyView(activity.downloadingList.isEmpty() && activity.installedList.isEmpty() && activity.notInstalledList.isEmpty());
            }
        }
    }
}
