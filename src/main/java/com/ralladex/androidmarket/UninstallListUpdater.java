/*
 * Runs on the UI thread to replace the activity's app list and its package-to-index map with the
 * loaded list, then refreshes the adapter.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.model.AppInfo;

import java.util.List;

class UninstallListUpdater implements Runnable {
    final PackageLoadThread loader;
    private final List packages;

    UninstallListUpdater(PackageLoadThread loader, List packages) {
        this.loader = loader;
        this.packages = packages;
    }

    @Override
    public void run() {
        loader.activity.installedApps.clear();
        loader.activity.installedMap.clear();

        for (int i = 0; i < packages.size(); i++) {
            AppInfo appInfo = (AppInfo) packages.get(i);
            // The map records each package's position in installedApps; for a duplicate package
            // name, the later index wins.
            loader.activity.installedMap.put(appInfo.getPackageName(), i);
            loader.activity.installedApps.add(appInfo);

        }

        loader.activity.installedAdapter.notifyDataSetChanged();
    }
}
