// Stand-in for the download manager library (small working replacement): listener registry.
package com.mozillaonline.providers.downloads;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of change listeners; Engine tells them on the main thread.
 */
public class DownloadListeners {

    static final List<DownloadListener> listeners = new ArrayList<DownloadListener>();

    /** Adds a listener; a second add of the same one is ignored. */
    public static void add(DownloadListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /** Removes a listener. */
    public static void remove(DownloadListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
