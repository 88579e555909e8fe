package com.ralladex.androidmarket;

import android.text.TextUtils;

import com.ralladex.androidmarket.common.util.CommonUtil;
import com.mozillaonline.providers.downloads.DownloadInfo;

import java.util.List;

/**
 * Pushes every download record to taskHelper, keyed by the record's url, then notifies for that
 * key.
 */
class DownloadManagerProgressRunnable implements Runnable
{
    final DownloadManagerActivity activity;

    DownloadManagerProgressRunnable(DownloadManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Nothing is pushed until an adapter exists, even though only taskHelper is used below.
        if (null != activity.adapter)
        {
            CommonUtil.log("downChange");

            List downList = activity.downloadManager.all(true);

            if (!downList.isEmpty())
            {
                for (int i = 0; i < downList.size(); i++)
                {
                    DownloadInfo info = (DownloadInfo) downList.get(i);

                    if (info != null)
                    {
                        String downloadUrl = info.url;

                        // Records with an empty download URL are skipped, as is everything while
                        // taskHelper is null. Each record is stored before refresh, so listeners
                        // read the new value.
                        if (!TextUtils.isEmpty(downloadUrl) && activity.taskHelper != null)
                        {
                            activity.taskHelper.updateInfo(downloadUrl, info);
                            activity.taskHelper.refresh(downloadUrl);
                        }
                    }
                }
            }
        }
    }
}
