/*
 * Tells the update list adapter to redraw its rows, doing nothing while updateAdapter is still
 * null before a list response creates it.
 */
package com.ralladex.androidmarket;

class UpdataListRedrawRunnable implements Runnable {
    final UpdataListActivity activity;

    UpdataListRedrawRunnable(UpdataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.updateAdapter != null) {
            activity.updateAdapter.notifyDataSetChanged();
        }
    }
}
