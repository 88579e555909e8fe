package com.ralladex.androidmarket.classify;

import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.model.HttpResponse;

/**
 * Response callback - receives network response for software rank list
 */
class SoftRankResponseCallback implements NetworkCallback {
    final MainSoftWareRankActivity activity;
    private final int page;
    private final boolean refresh;
    
    SoftRankResponseCallback(MainSoftWareRankActivity activity, int page, boolean refresh) {
        this.activity = activity;
        this.page = page;
        this.refresh = refresh;
    }
    
    @Override
    public void onStart(int x) {
    }
    
    /**
     * runOnUiThread hands the work to the UI thread, where Android requires view changes. page and
     * refresh go along so the updater knows whether to replace or append.
     */
    @Override
    public void onSuccess(int x, HttpResponse resp, Object obj) {
        activity.runOnUiThread(new SoftRankDataUpdater(this, resp, page, refresh));
    }
    
    @Override
    public void onFailure(int x, HttpResponse resp, Object obj) {
        activity.runOnUiThread(new SoftRankFailUpdater(this, page));
    }
}
