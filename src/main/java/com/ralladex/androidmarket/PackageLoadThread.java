/*
 * Builds the list of installed apps for UninstallActivity, each with its code size, on a
 * background thread and then hands the list to the UI thread. Each app's size query reports to one
 * shared PackageStatsObserver, which fills the shared list and counts down a shared counter. The
 * run method waits on the shared lock until that count reaches zero or a timeout passes. It then
 * posts the list update and the list display, in that order.
 */
package com.ralladex.androidmarket;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ralladex.androidmarket.common.util.PackageUtils;
import com.ralladex.androidmarket.model.AppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

class PackageLoadThread extends Thread {
    final UninstallActivity activity;
    /**
     * Read by isFinished, which also returns true once the thread is interrupted, even before run
     * ends.
     */
    private volatile boolean finished = false;

    PackageLoadThread(UninstallActivity activity) {
        this.activity = activity;
    }

    private synchronized void setFinished(boolean finished) {
        this.finished = finished;
    }

    public synchronized boolean isFinished() {
        return finished || isInterrupted();
    }

    @Override
    public void run() {

        PackageManager pm = activity.getPackageManager();
        List<AppInfo> temList = new ArrayList<AppInfo>();
        // The done flag and the lock are shared with the observer; done lets run skip the wait
        // when every callback arrived before it took the lock.
        AtomicBoolean done = new AtomicBoolean(false);
        Object lock = new Object();

        Map<String, ApplicationInfo> packageInfoMap = PackageUtils.getInstalledAppMap(activity
                .getApplicationContext());
        // With a null or empty map, no size queries run and no list update is posted; only the
        // final display step below happens.
        if (packageInfoMap != null && !packageInfoMap.isEmpty()) {

        	/*排除自己*/
            packageInfoMap.remove(activity.getApplicationContext()
                    .getPackageName());

            // The count is taken after this app's own package is removed, so it matches the number
            // of size queries sent.
            int count = packageInfoMap.size();
            AtomicInteger pending = new AtomicInteger(count);
            Set<String> packageNames = packageInfoMap.keySet();

            /** 计算出包大小 **/
            PackageStatsObserver observer = new PackageStatsObserver(this, packageInfoMap, pm, temList, pending, lock, done);
            for (String packageName : packageNames) {
                try {
                    PackageUtils.queryPackageSize(
                            activity.getApplicationContext(), packageName,
                            observer);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The done flag is checked under the same lock the observer uses to set it, so a
            // wake-up cannot slip in between the check and the wait.
            synchronized (lock) {
                if (!done.get()) {
                    try {
                        // waiting callbacks
                        int waitTime = count < 20 ? 10 : 10 + count / 5;
                        lock.wait(1000 * waitTime);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // After a timeout, the list holds only the apps whose callbacks had arrived by then.
            activity.runOnUiThread(new UninstallListUpdater(this, temList));


        }

        // Posted in every case, after the list update when there was one.
        activity.runOnUiThread(new UninstallScanRunnable(this));

        setFinished(true);
    }
}
