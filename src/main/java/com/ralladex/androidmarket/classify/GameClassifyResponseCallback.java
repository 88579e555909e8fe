/*
 * Receives game classification network results and moves the UI work onto the UI thread with
 * runOnUiThread. A success is wrapped in GameClassifyDataUpdater together with the response, and a
 * failure runs GameClassifyFailUpdater. The start notice is ignored.
 */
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
    public void onStart(int type) {
    }
    
    @Override
    public void onSuccess(int type, HttpResponse resp, Object tag) {
        // No status check here; the updater chooses between the list and the empty panel from the
        // response status.
        activity.runOnUiThread(new GameClassifyDataUpdater(this, resp));
    }
    
    @Override
    public void onFailure(int type, HttpResponse resp, Object tag) {
        activity.runOnUiThread(new GameClassifyFailUpdater(this));
    }
}
