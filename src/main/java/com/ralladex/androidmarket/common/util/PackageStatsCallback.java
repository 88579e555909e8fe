/*
 * Callback for PackageUtils.queryPackageSize, invoked once per query on that method's worker
 * thread.
 */
package com.ralladex.androidmarket.common.util;

import android.content.pm.PackageStats;

/**
 * Receives the size of one package from PackageUtils.queryPackageSize.
 */
public interface PackageStatsCallback {
	void onGetStatsCompleted(PackageStats pStats, boolean succeeded);
}
