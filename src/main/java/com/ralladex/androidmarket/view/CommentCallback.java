package com.ralladex.androidmarket.view;

import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.model.HttpResponse;

class CommentCallback implements NetworkCallback {
    final GameDetailFragment fragment;
    /**
     * The tag passed to loadComments: 0 means a fresh load, and any other value appends. It is
     * handed on unchanged to CommentRunnable.
     */
    private final int page;

    CommentCallback(GameDetailFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    public void onStart(int code) {
    }

    public void onSuccess(int code, HttpResponse response,
            Object extra) {
        fragment.activity.runOnUiThread(new CommentRunnable(this,
                response, page));
    }

    public void onFailure(int code, HttpResponse response,
            Object extra) {
        // On failure, the list is still shown and the loading state cleared, so comments loaded
        // earlier stay.
        fragment.activity.runOnUiThread(new ShowCommentsRunnable(this));
    }
}
