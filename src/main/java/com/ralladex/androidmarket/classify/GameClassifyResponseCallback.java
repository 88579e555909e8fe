package com.ralladex.androidmarket.classify;

import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.model.HttpResponse;

/**
 * Response callback - receives network response for game classification data
 */
class GameClassifyResponseCallback implements NetworkCallback {
    final MainGameClassifyActivity activity;
    
    GameClassifyResponseCallback(MainGameClassifyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStart(int x) {
    }
    
    @Override
    public void onSuccess(int x, HttpResponse resp, Object obj) {
        // Both outcomes are handed to the UI thread, because the updaters change views.
        activity.runOnUiThread(new GameClassifyDataUpdater(this, resp));
    }
    
    @Override
    public void onFailure(int x, HttpResponse resp, Object obj) {
        activity.runOnUiThread(new GameClassifyFailUpdater(this));
    }
}
