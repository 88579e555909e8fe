// Stand-in for the download manager library (small working replacement): change listener.
package com.mozillaonline.providers.downloads;

import java.util.Collection;

/**
 * Told on the main thread about every state change and (throttled) progress step; the argument
 * holds the changed records.
 */
public interface DownloadListener {

    void onDownloadsUpdated(Collection changed);
}
