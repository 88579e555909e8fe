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
        // Only redraws the list. Unlike the delete task, it reloads no data.
        if (null != activity.adapter)
        {
            CommonUtil.log("Updata", "-----Install");

            activity.adapter.notifyDataSetChanged();
        }
    }
}
