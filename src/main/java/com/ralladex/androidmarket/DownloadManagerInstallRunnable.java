package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.util.CommonUtil;

class DownloadManagerInstallRunnable implements Runnable
{
    final DownloadManagerActivity activity;

    DownloadManagerInstallRunnable(DownloadManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Reloads the lists: a finished or installed download moves to another group, and a
        // restarted one is a new record.
        if (null != activity.adapter)
        {
            CommonUtil.log("Updata", "-----Install");

            activity.refreshData();
        }
    }
}
