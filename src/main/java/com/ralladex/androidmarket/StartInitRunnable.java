/*
 * Reads the isFirstCome preference, defaulting to false; only when it is false does it store
 * isDelete as true, and in every case it then calls goToMain.
 */
package com.ralladex.androidmarket;

class StartInitRunnable implements Runnable {
    final StartActivity activity;

    StartInitRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Boolean isFirstCome = activity.preferenceHelper
                .getBoolean("isFirstCome", new Boolean[] { false });
        if (!isFirstCome) {
            // 删除过程
            activity.preferenceHelper.putBoolean("isDelete", true);
        }
        activity.goToMain();
    }
}
