package com.ralladex.androidmarket;

import com.ralladex.androidmarket.listener.ObserverRegistry;
import com.mozillaonline.providers.downloads.DownloadInfo;

/**
 * Runs the download-change notification on its own thread.
 */
class ActionBatchThread extends Thread
{
    final ActionService service;
    private final Object[] objects;

    ActionBatchThread(ActionService service, Object[] allDownloads)
    {
        this.service = service;
        objects = allDownloads;
    }

    @Override
    public void run()
    {
        try
        {
            // arraycopy into DownloadInfo[] throws ArrayStoreException if any element is not a
            // DownloadInfo. That is caught below, and then no one is notified.
            DownloadInfo[] list = new DownloadInfo[objects.length];
            System.arraycopy(objects, 0, list, 0, objects.length);

            ObserverRegistry.notifyDownloadsChanged(list);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
