// Stand-in for the download manager library (small working replacement): listener registry.
package com.mozillaonline.providers.downloads;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of change listeners; Engine tells them on the main thread.
 */
public class e {

    static final List<g> listeners = new ArrayList<g>();

    /** Adds a listener; a second add of the same one is ignored. */
    public static void a(g listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /** Removes a listener. */
    public static void b(g listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
