/*
 * Receives the result of a comment-list request and hands it to the UI thread. A success posts a
 * CommentRunnable carrying the response and the load tag; a failure posts a ShowCommentsRunnable.
 */
package com.ralladex.androidmarket.view;

import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.model.HttpResponse;

class CommentCallback implements NetworkCallback {
    final GameDetailFragment fragment;
    /**
     * 0 means a fresh load that replaces the list; any other value appends. The tag is passed on
     * unchanged to CommentRunnable.
     */
    private final int tag;

    CommentCallback(GameDetailFragment fragment, int tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    public void onStart(int type) {
    }

    public void onSuccess(int type, HttpResponse response,
            Object extra) {
        fragment.activity.runOnUiThread(new CommentRunnable(this,
                response, tag));
    }

    public void onFailure(int type, HttpResponse response,
            Object extra) {
        fragment.activity.runOnUiThread(new ShowCommentsRunnable(this));
    }
}
