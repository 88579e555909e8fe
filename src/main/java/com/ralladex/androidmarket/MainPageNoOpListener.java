/*
 * Network callback whose start, success and failure handlers all do nothing, so a request made
 * with it has no visible effect on the main page.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.model.HttpResponse;

class MainPageNoOpListener implements NetworkCallback {
    final MainPageActivity activity;

    MainPageNoOpListener(MainPageActivity mainPageActivity) {
        this.activity = mainPageActivity;
    }

    @Override
    public void onStart(int requestId) {
    }

    @Override
    public void onSuccess(int requestId, HttpResponse response, Object extras) {
    }

    @Override
    public void onFailure(int requestId, HttpResponse response, Object extras) {
    }
}
