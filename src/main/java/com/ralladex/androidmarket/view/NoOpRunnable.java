/*
 * Posted on the UI thread after a failed detail request; the detail views stay as they were.
 */
package com.ralladex.androidmarket.view;

class NoOpRunnable implements Runnable {
    final GameInfoCallback parent;

    NoOpRunnable(GameInfoCallback callback) {
        this.parent = callback;
    }

    public void run() {
    }
}
