/*
 * Long-lived service that turns download deletions and package install or remove broadcasts into
 * background threads for the observers. The deletion path is reached only through
 * notifyDownloadsDeleted, which packs the records into the start intent for onStartCommand to
 * unpack. The package receiver is registered in onCreate and unregistered in onDestroy, so it
 * hears events only while the service runs. START_STICKY asks the system to recreate the service
 * after it is killed.
 */
package com.ralladex.androidmarket;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.mozillaonline.providers.downloads.DownloadInfo;

/**
 * Runs the observer notifications on their own threads: deleted downloads (extra "downloads")
 * → ActionBatchThread; an added package → ActionServiceThread (status event) and ActionThread;
 * a removed package → ActionThread.
 */
public class ActionService extends Service {

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private BroadcastReceiver packageReceiver;

    /** Tells the observers that these download records were deleted. */
    public static void notifyDownloadsDeleted(Context context, DownloadInfo[] downloads) {
        Intent intent = new Intent(context, ActionService.class);
        // Read back with getSerializableExtra and cast to Object[] in onStartCommand.
        intent.putExtra("downloads", downloads);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Package broadcasts carry package:<name> data, so the scheme-specific part is the
                // bare package name.
                String packageName = intent.getData().getSchemeSpecificPart();
                if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                    // Any added package, including one added as part of an update, gets the status
                    // thread; the flag check below decides the second thread.
                    new ActionServiceThread(ActionService.this, packageName, 1).start();
                }
                // An update (removed and added again, "replacing") leaves the package installed.
                if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    new ActionThread(ActionService.this, packageName).start();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent, and plain startService calls such as
        // MainPageActivity's carry no extra; neither starts a batch thread.
        if (intent != null && intent.hasExtra("downloads")) {
            new ActionBatchThread(this, (Object[]) intent.getSerializableExtra("downloads")).start();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(packageReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding is refused.
        return null;
    }
}
