/*
 * Notifies updateAdapter that its data changed so the list view rebinds; a null adapter, before
 * any list response has arrived, is skipped.
 */
package com.ralladex.androidmarket;

class UpdataListRefreshRunnable implements Runnable {
    final UpdataListActivity activity;

    UpdataListRefreshRunnable(UpdataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.updateAdapter != null) {
            activity.updateAdapter.notifyDataSetChanged();
        }
    }
}
