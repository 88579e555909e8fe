// Stand-in for the download manager library (small working replacement): the engine behind the
// controller (providers.a_2) and the store (downloads.a_2). It really downloads over HTTP on a
// background thread, keeps the records in memory and in files/downloads.json, and tells the
// listeners of downloads.e on the main thread. It also does what the app expects of the library's
// service: a finished download is announced with the broadcast come.market.app.install ("path")
// and ObserverRegistry.notifyStatusChanged(url, 8).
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
 * k, l and h in place, and starting an app again reuses its record.
 */
public final class Engine {

    private static final Map<Context, Engine> instances = new WeakHashMap<Context, Engine>();

    final Context context;
    private final List<b> records = new ArrayList<b>();
    private final Map<b, Worker> workers = new HashMap<b, Worker>();
    /** The last stopped worker of a record, which its next worker waits for. */
    private final Map<b, Worker> stoppedWorkers = new HashMap<b, Worker>();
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

    public synchronized List<b> all() {
        return new ArrayList<b>(records);
    }

    public synchronized List<b> finished(boolean done) {
        List<b> list = new ArrayList<b>();
        for (b r : records) {
            if ((r.h == 200) == done) {
                list.add(r);
            }
        }
        return list;
    }

    public synchronized b byId(int id) {
        for (b r : records) {
            if (r.c == id) {
                return r;
            }
        }
        return null;
    }

    public synchronized b byUrl(String url) {
        for (b r : records) {
            if (r.g != null && r.g.equals(url)) {
                return r;
            }
        }
        return null;
    }

    /** By download URL, else by package name. */
    public synchronized b byKey(String key) {
        b r = byUrl(key);
        if (r == null) {
            for (b item : records) {
                if (item.f != null && item.f.equals(key)) {
                    return item;
                }
            }
        }
        return r;
    }

    // ---- control

    public synchronized void start(int mode, String url, int id, int versionCode, String name, String pkg, String iconUrl) {
        b r = new b();
        for (b old : new ArrayList<b>(records)) {
            if (old.c == id || (old.g != null && old.g.equals(url))) {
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
        r.c = id;
        r.d = name;
        r.e = iconUrl;
        r.f = pkg;
        r.g = url;
        r.j = new File(dir, id + ".apk").getAbsolutePath();
        r.n = versionCode;
        r.o = mode;
        r.k = 0;
        r.l = 0;
        records.add(r);
        run(r);
    }

    public synchronized void pause(int id) {
        b r = byId(id);
        if (r != null && (r.h == 190 || r.h == 192 || r.h == 195)) {
            stop(r);
            r.h = 193;
            r.m = 1;
            save();
            changed(r);
        }
    }

    public synchronized void resume(int mode, int id) {
        b r = byId(id);
        if (r != null && r.h != 200 && !workers.containsKey(r)) {
            r.o = mode;
            run(r);
        }
    }

    public synchronized void restart(int mode, b r) {
        if (r != null) {
            stop(r);
            r.k = 0;
            r.l = 0;
            r.o = mode;
            run(r);
        }
    }

    public synchronized void remove(int id) {
        b r = byId(id);
        if (r != null) {
            stop(r);
            records.remove(r);
            stoppedWorkers.remove(r);
            new File(r.j).delete();
            save();
            changed(r);
        }
    }

    /** Starts Wi-Fi-only downloads that wait for the network once Wi-Fi is there. */
    synchronized void checkWaiting() {
        if (wifi()) {
            for (b r : records) {
                if (r.h == 195 && !workers.containsKey(r)) {
                    run(r);
                }
            }
        }
    }

    private boolean wifi() {
        return "WIFI".equals(NetworkUtils.getNetworkType(context));
    }

    private void run(b r) {
        r.m = 0;
        if (r.o == 2 && !wifi()) {
            r.h = 195;
        } else {
            r.h = 190;
            stop(r);
            Worker worker = new Worker(r, stoppedWorkers.remove(r));
            workers.put(r, worker);
            worker.start();
        }
        save();
        changed(r);
    }

    private void stop(b r) {
        Worker worker = workers.remove(r);
        if (worker != null) {
            worker.stopped = true;
            stoppedWorkers.put(r, worker);
        }
    }

    // ---- notification

    private void changed(final b r) {
        main.post(new Runnable() {
            @Override
            public void run() {
                List<g> list;
                synchronized (e.listeners) {
                    list = new ArrayList<g>(e.listeners);
                }
                for (g listener : list) {
                    try {
                        listener.a(Collections.singletonList(r));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    private void finished(final b r) {
        main.post(new Runnable() {
            @Override
            public void run() {
                ObserverRegistry.notifyStatusChanged(r.g, com.mozillaonline.providers.b.a(r.h));
                Intent intent = new Intent("come.market.app.install");
                intent.putExtra("path", r.j);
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
            for (b r : records) {
                JSONObject o = new JSONObject();
                o.put("c", r.c).put("d", r.d).put("e", r.e).put("f", r.f).put("g", r.g).put("h", r.h)
                        .put("j", r.j).put("k", r.k).put("l", r.l).put("m", r.m).put("n", r.n).put("o", r.o);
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
                b r = new b();
                r.c = o.getInt("c");
                r.d = o.optString("d");
                r.e = o.optString("e");
                r.f = o.optString("f");
                r.g = o.optString("g");
                r.h = o.getInt("h");
                r.j = o.optString("j");
                r.k = o.getLong("k");
                r.l = o.getLong("l");
                r.m = o.getInt("m");
                r.n = o.getInt("n");
                r.o = o.getInt("o");
                // Nothing runs in a new process: pending or running downloads come back paused.
                if (r.h == 190 || r.h == 192) {
                    r.h = 193;
                    r.m = 1;
                }
                records.add(r);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Downloads one record's URL into its file j: resumes with a Range request when bytes are
     * there (appends on 206, starts over on 200), else starts from zero.
     */
    private class Worker extends Thread {
        final b r;
        final Thread previous;
        volatile boolean stopped;

        Worker(b r, Thread previous) {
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
                File file = new File(r.j);
                file.getParentFile().mkdirs();
                long have = r.k > 0 && file.exists() ? file.length() : 0;
                if (have == 0) {
                    file.delete();
                }
                conn = (HttpURLConnection) new URL(r.g).openConnection();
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
                        r.k = have;
                        r.l = length > 0 ? have + length : 0;
                        r.h = 192;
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
                        r.k += n;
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
                    if (r.l <= 0) {
                        r.l = r.k;
                    }
                    r.h = 200;
                    workers.remove(r);
                    save();
                    changed(r);
                    finished(r);
                }
            } catch (Exception ex) {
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
                    r.h = status;
                    workers.remove(r);
                    save();
                    changed(r);
                }
            }
        }
    }
}
