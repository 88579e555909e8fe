/*
 * Receives the game-detail response and moves its handling to the UI thread. A success posts a
 * GameInfoRunnable with the response; a failure posts a NoOpRunnable, so a failed request leaves
 * the detail views as they were.
 */
package com.ralladex.androidmarket.view;

import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.model.HttpResponse;

class GameInfoCallback implements NetworkCallback {
    final GameDetailFragment fragment;

    GameInfoCallback(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onStart(int type) {
    }

    public void onSuccess(int type, HttpResponse response,
            Object tag) {
        fragment.activity.runOnUiThread(new GameInfoRunnable(this, response));
    }

    public void onFailure(int type, HttpResponse response,
            Object tag) {
        fragment.activity.runOnUiThread(new NoOpRunnable(this));
    }
}
