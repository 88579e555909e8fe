// Stand-in for the download manager library (small working replacement): record store/query.
package com.mozillaonline.providers.downloads;

import android.content.Context;

import java.util.Collection;
import java.util.List;

/**
 * Reads the download records (live objects of the shared Engine). The boolean arguments are
 * accepted and not used.
 */
public class a_2 {

    private final Engine engine;

    public a_2(Context context) {
        engine = Engine.get(context);
    }

    /** All records, oldest first; never null. */
    public List<b> a(boolean all) {
        return engine.all();
    }

    /** The record whose key g (else package f) is key; status is not used. Null if none. */
    public b a(String key, int status) {
        return engine.byKey(key);
    }

    /** The record with id c. */
    public b b(int id) {
        return engine.byId(id);
    }

    /** The record with download URL g. */
    public b b(String url) {
        return engine.byUrl(url);
    }

    /** Finished (successful) records. */
    public Collection<b> c(boolean all) {
        return engine.finished(true);
    }

    /** Records not finished yet (pending, running, paused, waiting, failed). */
    public Collection<b> d(boolean all) {
        return engine.finished(false);
    }
}
