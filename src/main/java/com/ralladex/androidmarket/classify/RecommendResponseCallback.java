package com.ralladex.androidmarket.classify;

import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.model.HttpResponse;

/**
 * Response callback - receives network response for recommended list
 */
class RecommendResponseCallback implements NetworkCallback {
    final MainSoftWareRecommendActivity activity;
    private final int action;
    private final boolean refresh;
    
    RecommendResponseCallback(MainSoftWareRecommendActivity activity, int action, boolean refresh) {
        this.activity = activity;
        this.action = action;
        this.refresh = refresh;
    }
    
    @Override
    public void onStart(int type) {
    }
    
    @Override
    public void onSuccess(int type, HttpResponse resp, Object tag) {
        // runOnUiThread hands the work to the UI thread, where Android requires view changes.
        // action and refresh go along so the updater knows whether to replace or append.
        activity.runOnUiThread(new RecommendDataUpdater(this, resp, action, refresh));
    }
    
    @Override
    public void onFailure(int type, HttpResponse resp, Object tag) {
        activity.runOnUiThread(new RecommendFailUpdater(this, action));
    }
}
