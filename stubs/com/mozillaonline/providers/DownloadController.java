// Stand-in for the download manager library (small working replacement): download controller.
package com.mozillaonline.providers;

import android.content.Context;

import com.mozillaonline.providers.downloads.Engine;

/**
 * Starts, pauses, resumes, restarts and removes downloads. A leading int mode is -1 for any
 * network or 2 for Wi-Fi only (waits with raw status 195 until Wi-Fi is there).
 */
public class DownloadController {

    private final Engine engine;

    public DownloadController(Context context) {
        engine = Engine.get(context);
    }

    /** Starts a download on any network. */
    public void start(String url, int id, int versionCode, String name, String pkg, String iconUrl) {
        engine.start(-1, url, id, versionCode, name, pkg, iconUrl);
    }

    /** Starts a download with a network mode. */
    public void start(int mode, String url, int id, int versionCode, String name, String pkg, String iconUrl) {
        engine.start(mode, url, id, versionCode, name, pkg, iconUrl);
    }

    /** Pauses download id. */
    public void pause(int id) {
        engine.pause(id);
    }

    /** Resumes download id (continues from the bytes there). */
    public void resume(int mode, int id) {
        engine.resume(mode, id);
    }

    /** Restarts download id from zero. */
    public void restart(int mode, int id) {
        engine.restart(mode, engine.byId(id));
    }

    /** Restarts the download of url from zero. */
    public void restart(int mode, String url) {
        engine.restart(mode, engine.byUrl(url));
    }

    /** Removes download id and deletes its file. */
    public void remove(int id) {
        engine.remove(id);
    }
}
