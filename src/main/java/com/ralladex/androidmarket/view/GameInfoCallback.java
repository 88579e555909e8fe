package com.ralladex.androidmarket.view;

import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.model.HttpResponse;

/**
 * Handles the detail request. Results are posted to the UI thread because the runnable sets an
 * adapter on a view.
 */
class GameInfoCallback implements NetworkCallback {
    final GameDetailFragment fragment;

    GameInfoCallback(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onStart(int code) {
    }

    public void onSuccess(int code, HttpResponse response,
            Object extra) {
        fragment.activity.runOnUiThread(new GameInfoRunnable(this, response));
    }

    public void onFailure(int code, HttpResponse response,
            Object extra) {
        // A failed detail request changes nothing on screen.
        fragment.activity.runOnUiThread(new NoOpRunnable(this));
    }
}
