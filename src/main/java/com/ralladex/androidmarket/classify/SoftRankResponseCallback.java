package com.ralladex.androidmarket.classify;

import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.model.HttpResponse;

/**
 * Response callback - receives network response for software rank list
 */
class SoftRankResponseCallback implements NetworkCallback {
    final MainSoftWareRankActivity activity;
    private final int action;
    private final boolean refresh;
    
    SoftRankResponseCallback(MainSoftWareRankActivity activity, int action, boolean refresh) {
        this.activity = activity;
        this.action = action;
        this.refresh = refresh;
    }
    
    @Override
    public void onStart(int type) {
    }
    
    /**
     * runOnUiThread hands the work to the UI thread, where Android requires view changes. action
     * and refresh go along so the updater knows whether to replace or append.
     */
    @Override
    public void onSuccess(int type, HttpResponse resp, Object tag) {
        activity.runOnUiThread(new SoftRankDataUpdater(this, resp, action, refresh));
    }
    
    @Override
    public void onFailure(int type, HttpResponse resp, Object tag) {
        activity.runOnUiThread(new SoftRankFailUpdater(this, action));
    }
}
