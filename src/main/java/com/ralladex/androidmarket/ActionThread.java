/*
 * Background thread that reports a finished package installation to ObserverRegistry away from the
 * caller's thread; any exception from that notification is printed and swallowed, so the thread
 * always ends quietly.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.listener.ObserverRegistry;

class ActionThread extends Thread {
    final ActionService service;
    private final String packageName;

    ActionThread(ActionService service, String packageName) {
        super();
        this.service = service;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        try {
            ObserverRegistry.notifyPackageInstalled(this.packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
