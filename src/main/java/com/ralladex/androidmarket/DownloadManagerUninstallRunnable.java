/*
 * After an uninstall, redraws the download manager list by notifying its adapter, skipping when
 * the adapter is null; unlike the delete path it does not reload the data.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.util.CommonUtil;

class DownloadManagerUninstallRunnable implements Runnable
{
    final DownloadManagerActivity activity;

    DownloadManagerUninstallRunnable(DownloadManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if (null != activity.adapter)
        {
            CommonUtil.log("Updata", "Uninstall");

            activity.adapter.notifyDataSetChanged();
        }
    }
}
