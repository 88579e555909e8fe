/*
 * Posted to the UI thread when package loading ends; it asks UninstallActivity to show its list.
 */
package com.ralladex.androidmarket;

class UninstallScanRunnable implements Runnable {
    final PackageLoadThread loader;

    UninstallScanRunnable(PackageLoadThread loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.activity.showList();
    }
}
