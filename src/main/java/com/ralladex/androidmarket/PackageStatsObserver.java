/*
 * Receives each package-size result for PackageLoadThread and turns a package found in the shared
 * map into an AppInfo with label, icon and code size, appended to the shared list. The succeeded
 * flag is not checked. Each callback counts down the shared pending counter, even when building
 * the entry throws. The callback that brings the count to zero or below sets the done flag and
 * wakes the thread waiting on the shared lock.
 */
package com.ralladex.androidmarket;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;

import com.ralladex.androidmarket.common.util.PackageStatsCallback;
import com.ralladex.androidmarket.model.AppInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

class PackageStatsObserver implements PackageStatsCallback {
    final PackageLoadThread loader;
    private final Map packageInfoMap;
    private final PackageManager packageManager;
    private final List temList;
    private final AtomicInteger pending;
    private final Object lock;
    private final AtomicBoolean done;

    PackageStatsObserver(PackageLoadThread loader, Map packageInfoMap, PackageManager packageManager, List temList, AtomicInteger pending, Object lock, AtomicBoolean done) {
        this.loader = loader;
        this.packageInfoMap = packageInfoMap;
        this.packageManager = packageManager;
        this.temList = temList;
        this.pending = pending;
        this.lock = lock;
        this.done = done;
    }

    @Override
    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
        try {
            // Appending an empty string turns a null package name into the text "null", so the
            // lookup still runs and simply finds nothing.
            ApplicationInfo info = (ApplicationInfo) packageInfoMap
                    .get(pStats.packageName + "");
            // A package missing from the map adds no entry but is still counted down below.
            if (info != null) {
                String packageName = info.packageName;
                String label = (String) info.loadLabel(packageManager);
                Drawable icon = info.loadIcon(packageManager);

                AppInfo appInfo = new AppInfo();
                // 应用名称
                appInfo.setName(label);
                // 应用包名称
                appInfo.setPackageName(packageName);
                // 图标
                appInfo.setIcon(icon);
                // The entry joins the list before its size is set; list order follows the order in
                // which callbacks arrive.
                temList.add(appInfo);
                // 包大小
                appInfo.setSize(pStats.codeSize);


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The flag is set and waiters are notified inside the lock, so the loader's
            // check-then-wait under that lock cannot miss this signal.
            if (pending.decrementAndGet() <= 0) {
                synchronized (lock) {
                    done.set(true);
                    lock.notifyAll();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
