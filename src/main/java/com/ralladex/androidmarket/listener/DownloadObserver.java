/*
 * Callbacks that ObserverRegistry delivers to each registered observer that is still reachable.
 */
package com.ralladex.androidmarket.listener;

import com.mozillaonline.providers.downloads.DownloadInfo;

public interface DownloadObserver {

    /**
     * Not called when the array is null or empty.
     */
    public void onDownloadsChanged(DownloadInfo[] downloads);

    public void onPackageInstalled(String packageName);

    public void onStatusChanged(String packageName, int status);
}
