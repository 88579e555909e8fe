/*
 * Network callback for the version check: on success it hands the response to VersionCheckTask on
 * the UI thread, which may show the update dialog; start and failure are ignored.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.model.HttpResponse;

class MainPageUpdateListener implements NetworkCallback {
    final MainPageActivity activity;

    MainPageUpdateListener(MainPageActivity mainPageActivity) {
        this.activity = mainPageActivity;
    }

    @Override
    public void onStart(int requestId) {
    }

    @Override
    public void onSuccess(int requestId, HttpResponse response, Object extras) {
        this.activity.runOnUiThread(new VersionCheckTask(this, response));
    }

    @Override
    public void onFailure(int requestId, HttpResponse response, Object extras) {
    }
}
