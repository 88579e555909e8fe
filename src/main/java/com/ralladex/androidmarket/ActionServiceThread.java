/*
 * Sends one status-change notification through ObserverRegistry for a single package name and
 * action type on its own thread; any exception is printed and the thread then ends.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.listener.ObserverRegistry;

class ActionServiceThread extends Thread {

    private final String packageName;
    private final int actionType;
    final ActionService service;

    ActionServiceThread(ActionService service, String packageName, int actionType) {
        this.service = service;
        this.packageName = packageName;
        this.actionType = actionType;
    }

    @Override
    public void run() {
        try {
            ObserverRegistry.notifyStatusChanged(packageName, actionType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
