/*
 * Network callback for the related-apps request on the detail page. Success posts a task that
 * fills the related grid and failure posts one that hides it, both on the UI thread. onStart does
 * nothing.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.model.HttpResponse;

class DetailedMainLoadCallback implements NetworkCallback {

    final DetailedMainActivity activity;

    DetailedMainLoadCallback(DetailedMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(int key) {
    }

    @Override
    public void onSuccess(int key, HttpResponse response, Object obj) {
        activity.runOnUiThread(new DetailedMainRelatedTask(this, response));
    }

    @Override
    public void onFailure(int key, HttpResponse response, Object obj) {
        activity.runOnUiThread(new DetailedMainRelatedHideTask(this));
    }
}
