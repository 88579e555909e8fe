package com.ralladex.androidmarket.classify;

import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.model.HttpResponse;

/**
 * Response callback - receives network response for recommended list
 */
class RecommendResponseCallback implements NetworkCallback {
    final MainSoftWareRecommendActivity activity;
    private final int page;
    private final boolean refresh;
    
    RecommendResponseCallback(MainSoftWareRecommendActivity activity, int page, boolean refresh) {
        this.activity = activity;
        this.page = page;
        this.refresh = refresh;
    }
    
    @Override
    public void onStart(int x) {
    }
    
    @Override
    public void onSuccess(int x, HttpResponse resp, Object obj) {
        // runOnUiThread hands the work to the UI thread, where Android requires view changes. page
        // and refresh go along so the updater knows whether to replace or append.
        activity.runOnUiThread(new RecommendDataUpdater(this, resp, page, refresh));
    }
    
    @Override
    public void onFailure(int x, HttpResponse resp, Object obj) {
        activity.runOnUiThread(new RecommendFailUpdater(this, page));
    }
}
