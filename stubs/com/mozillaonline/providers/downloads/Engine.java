// Stand-in for the download manager library (small working replacement): the engine behind the
// controller (DownloadController) and the record queries (DownloadManager). It really downloads
// over HTTP on a background thread, keeps the records in memory and in files/downloads.json, and
// tells the listeners of DownloadListeners on the main thread. It also does what the app expects of
// the library's service: a finished download is announced with the broadcast
// come.market.app.install ("path") and ObserverRegistry.notifyStatusChanged(url, 8).
package com.mozillaonline.providers.downloads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.ralladex.androidmarket.common.util.NetworkUtils;
import com.ralladex.androidmarket.listener.ObserverRegistry;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One engine per application context. Records are live objects: the download thread updates
 * currentBytes, totalBytes and status in place, and starting an app again reuses its record.
 */
public final class Engine {

    private static final Map<Context, Engine> instances = new WeakHashMap<Context, Engine>();

    final Context context;
    private final List<DownloadInfo> records = new ArrayList<DownloadInfo>();
    private final Map<DownloadInfo, Worker> workers = new HashMap<DownloadInfo, Worker>();
    /** The last stopped worker of a record, which its next worker waits for. */
    private final Map<DownloadInfo, Worker> stoppedWorkers = new HashMap<DownloadInfo, Worker>();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** The engine of this context's application; waiting Wi-Fi-only downloads are re-checked. */
    public static Engine get(Context context) {
        Engine engine;
        synchronized (Engine.class) {
            Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
            engine = instances.get(app);
            if (engine == null) {
                engine = new Engine(app);
                instances.put(app, engine);
            }
        }
        engine.checkWaiting();
        return engine;
    }

    private Engine(Context context) {
        this.context = context;
        load();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                checkWaiting();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    // ---- queries

    public synchronized List<DownloadInfo> all() {
        return new ArrayList<DownloadInfo>(records);
    }

    public synchronized List<DownloadInfo> finished(boolean done) {
        List<DownloadInfo> list = new ArrayList<DownloadInfo>();
        for (DownloadInfo r : records) {
            if ((r.status == 200) == done) {
                list.add(r);
            }
        }
        return list;
    }

    public synchronized DownloadInfo byId(int id) {
        for (DownloadInfo r : records) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    public synchronized DownloadInfo byUrl(String url) {
        for (DownloadInfo r : records) {
            if (r.url != null && r.url.equals(url)) {
                return r;
            }
        }
        return null;
    }

    /** By download URL, else by package name. */
    public synchronized DownloadInfo byKey(String key) {
        DownloadInfo r = byUrl(key);
        if (r == null) {
            for (DownloadInfo item : records) {
                if (item.packageName != null && item.packageName.equals(key)) {
                    return item;
                }
            }
        }
        return r;
    }

    // ---- control

    public synchronized void start(int mode, String url, int id, int versionCode, String name, String pkg, String iconUrl) {
        DownloadInfo r = new DownloadInfo();
        for (DownloadInfo old : new ArrayList<DownloadInfo>(records)) {
            if (old.id == id || (old.url != null && old.url.equals(url))) {
                stop(old);
                records.remove(old);
                r = old;
            }
        }
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        r.id = id;
        r.title = name;
        r.iconUrl = iconUrl;
        r.packageName = pkg;
        r.url = url;
        r.path = new File(dir, id + ".apk").getAbsolutePath();
        r.versionCode = versionCode;
        r.networkMode = mode;
        r.currentBytes = 0;
        r.totalBytes = 0;
        records.add(r);
        run(r);
    }

    public synchronized void pause(int id) {
        DownloadInfo r = byId(id);
        if (r != null && (r.status == 190 || r.status == 192 || r.status == 195)) {
            stop(r);
            r.status = 193;
            r.control = 1;
            save();
            changed(r);
        }
    }

    public synchronized void resume(int mode, int id) {
        DownloadInfo r = byId(id);
        if (r != null && r.status != 200 && !workers.containsKey(r)) {
            r.networkMode = mode;
            run(r);
        }
    }

    public synchronized void restart(int mode, DownloadInfo r) {
        if (r != null) {
            stop(r);
            r.currentBytes = 0;
            r.totalBytes = 0;
            r.networkMode = mode;
            run(r);
        }
    }

    public synchronized void remove(int id) {
        DownloadInfo r = byId(id);
        if (r != null) {
            stop(r);
            records.remove(r);
            stoppedWorkers.remove(r);
            new File(r.path).delete();
            save();
            changed(r);
        }
    }

    /** Starts Wi-Fi-only downloads that wait for the network once Wi-Fi is there. */
    synchronized void checkWaiting() {
        if (wifi()) {
            for (DownloadInfo r : records) {
                if (r.status == 195 && !workers.containsKey(r)) {
                    run(r);
                }
            }
        }
    }

    private boolean wifi() {
        return "WIFI".equals(NetworkUtils.getNetworkType(context));
    }

    private void run(DownloadInfo r) {
        r.control = 0;
        if (r.networkMode == 2 && !wifi()) {
            r.status = 195;
        } else {
            r.status = 190;
            stop(r);
            Worker worker = new Worker(r, stoppedWorkers.remove(r));
            workers.put(r, worker);
            worker.start();
        }
        save();
        changed(r);
    }

    private void stop(DownloadInfo r) {
        Worker worker = workers.remove(r);
        if (worker != null) {
            worker.stopped = true;
            stoppedWorkers.put(r, worker);
        }
    }

    // ---- notification

    private void changed(final DownloadInfo r) {
        main.post(new Runnable() {
            @Override
            public void run() {
                List<DownloadListener> list;
                synchronized (DownloadListeners.listeners) {
                    list = new ArrayList<DownloadListener>(DownloadListeners.listeners);
                }
                for (DownloadListener listener : list) {
                    try {
                        listener.onDownloadsUpdated(Collections.singletonList(r));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    private void finished(final DownloadInfo r) {
        main.post(new Runnable() {
            @Override
            public void run() {
                ObserverRegistry.notifyStatusChanged(r.url, com.mozillaonline.providers.DownloadStatus.translate(r.status));
                Intent intent = new Intent("come.market.app.install");
                intent.putExtra("path", r.path);
                context.sendBroadcast(intent);
            }
        });
    }

    // ---- persistence (files/downloads.json)

    private File dataFile() {
        return new File(context.getFilesDir(), "downloads.json");
    }

    private void save() {
        try {
            JSONArray array = new JSONArray();
            for (DownloadInfo r : records) {
                JSONObject o = new JSONObject();
                o.put("c", r.id).put("d", r.title).put("e", r.iconUrl).put("f", r.packageName).put("g", r.url).put("h", r.status)
                        .put("j", r.path).put("k", r.currentBytes).put("l", r.totalBytes).put("m", r.control).put("n", r.versionCode).put("o", r.networkMode);
                array.put(o);
            }
            OutputStream out = new FileOutputStream(dataFile());
            out.write(array.toString().getBytes("UTF-8"));
            out.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void load() {
        File file = dataFile();
        if (!file.exists()) {
            return;
        }
        try {
            InputStream in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                read += in.read(data, read, data.length - read);
            }
            in.close();
            JSONArray array = new JSONArray(new String(data, "UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                DownloadInfo r = new DownloadInfo();
                r.id = o.getInt("c");
                r.title = o.optString("d");
                r.iconUrl = o.optString("e");
                r.packageName = o.optString("f");
                r.url = o.optString("g");
                r.status = o.getInt("h");
                r.path = o.optString("j");
                r.currentBytes = o.getLong("k");
                r.totalBytes = o.getLong("l");
                r.control = o.getInt("m");
                r.versionCode = o.getInt("n");
                r.networkMode = o.getInt("o");
                // Nothing runs in a new process: pending or running downloads come back paused.
                if (r.status == 190 || r.status == 192) {
                    r.status = 193;
                    r.control = 1;
                }
                records.add(r);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Downloads one record's URL into its file path: resumes with a Range request when bytes are
     * there (appends on 206, starts over on 200), else starts from zero.
     */
    private class Worker extends Thread {
        final DownloadInfo r;
        final Thread previous;
        volatile boolean stopped;

        Worker(DownloadInfo r, Thread previous) {
            this.r = r;
            this.previous = previous;
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            try {
                if (previous != null) {
                    previous.join();
                }
                File file = new File(r.path);
                file.getParentFile().mkdirs();
                long have = r.currentBytes > 0 && file.exists() ? file.length() : 0;
                if (have == 0) {
                    file.delete();
                }
                conn = (HttpURLConnection) new URL(r.url).openConnection();
                if (have > 0) {
                    conn.setRequestProperty("Range", "bytes=" + have + "-");
                }
                int code = conn.getResponseCode();
                if (code != 200 && code != 206) {
                    fail(code >= 400 && code < 600 ? code : 494);
                    return;
                }
                if (code == 200) {
                    have = 0;
                }
                long length = conn.getContentLength();
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(file, code == 206);
                try {
                    synchronized (Engine.this) {
                        if (stopped) {
                            return;
                        }
                        r.currentBytes = have;
                        r.totalBytes = length > 0 ? have + length : 0;
                        r.status = 192;
                        save();
                        changed(r);
                    }
                    byte[] buffer = new byte[8192];
                    long last = System.currentTimeMillis();
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (stopped) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        r.currentBytes += n;
                        long now = System.currentTimeMillis();
                        if (now - last >= 300) {
                            last = now;
                            changed(r);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                synchronized (Engine.this) {
                    if (stopped) {
                        return;
                    }
                    if (r.totalBytes <= 0) {
                        r.totalBytes = r.currentBytes;
                    }
                    r.status = 200;
                    workers.remove(r);
                    save();
                    changed(r);
                    finished(r);
                }
            } catch (Exception ex) {
                // Any exception, a dropped connection included, fails the record at once with 495.
                // The Android download provider this library ports would instead wait and retry a
                // transient network error.
                fail(495);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        private void fail(int status) {
            synchronized (Engine.this) {
                if (!stopped) {
                    r.status = status;
                    workers.remove(r);
                    save();
                    changed(r);
                }
            }
        }
    }
}
