// Stand-in for the download manager library (small working replacement): record store/query.
package com.mozillaonline.providers.downloads;

import android.content.Context;

import java.util.Collection;
import java.util.List;

/**
 * Reads the download records (live objects of the shared Engine). The boolean arguments are
 * accepted and not used.
 */
public class DownloadManager {

    private final Engine engine;

    public DownloadManager(Context context) {
        engine = Engine.get(context);
    }

    /** All records, oldest first; never null. */
    public List<DownloadInfo> all(boolean all) {
        return engine.all();
    }

    /** The record whose url (else package name) is key; status is not used. Null if none. */
    public DownloadInfo byKey(String key, int status) {
        return engine.byKey(key);
    }

    /** The record with this id. */
    public DownloadInfo byId(int id) {
        return engine.byId(id);
    }

    /** The record with this download URL. */
    public DownloadInfo byUrl(String url) {
        return engine.byUrl(url);
    }

    /** Finished (successful) records. */
    public Collection<DownloadInfo> finished(boolean all) {
        return engine.finished(true);
    }

    /** Records not finished yet (pending, running, paused, waiting, failed). */
    public Collection<DownloadInfo> unfinished(boolean all) {
        return engine.finished(false);
    }
}
