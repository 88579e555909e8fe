/*
 * Receives the related-apps response and hands it to the UI thread. A success posts a
 * RelatedRunnable with the response; a failure posts a HideRelatedRunnable, which hides the
 * related-apps grid.
 */
package com.ralladex.androidmarket.view;

import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.model.HttpResponse;

class RelatedCallback implements NetworkCallback {
    final GameDetailFragment fragment;

    RelatedCallback(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onStart(int type) {
    }

    public void onSuccess(int type, HttpResponse response,
            Object tag) {
        fragment.activity.runOnUiThread(new RelatedRunnable(this, response));
    }

    public void onFailure(int type, HttpResponse response,
            Object tag) {
        fragment.activity.runOnUiThread(new HideRelatedRunnable(this));
    }
}
