package com.ralladex.androidmarket;

import com.ralladex.androidmarket.model.AppInfo;

import java.util.List;

class UninstallListUpdater implements Runnable {
    final PackageLoadThread activity;
    private final List packages;

    UninstallListUpdater(PackageLoadThread activity, List packages) {
        this.activity = activity;
        this.packages = packages;
    }

    @Override
    public void run() {
        // Both are rebuilt together so each map value is that entry's index in installedApps; a
        // repeated package name keeps the last index.
        activity.activity.installedApps.clear();
        activity.activity.installedMap.clear();

        for (int i = 0; i < packages.size(); i++) {
            AppInfo appInfo = (AppInfo) packages.get(i);
            activity.activity.installedMap.put(appInfo.getPackageName(), i);
            activity.activity.installedApps.add(appInfo);

        }

        activity.activity.installedAdapter.notifyDataSetChanged();
    }
}
