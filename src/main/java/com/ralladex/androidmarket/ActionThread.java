package com.ralladex.androidmarket;

import com.ralladex.androidmarket.listener.ObserverRegistry;

class ActionThread extends Thread {
    final ActionService service;
    private final String command;

    ActionThread(ActionService service, String str) {
        super();
        this.service = service;
        this.command = str;
    }

    @Override
    public void run() {
        try {
            ObserverRegistry.notifyPackageInstalled(this.command);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
